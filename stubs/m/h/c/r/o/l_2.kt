// Stand-in for the Firebase Realtime Database's path type under tv.MainActivity's short name: t() appends a child path.
package m.h.c.r.o

class l_2 private constructor(val segments: List<String>) {
    constructor(path: String) : this(path.split('/').filter { it.isNotEmpty() })

    fun isEmpty(): Boolean = segments.isEmpty()

    fun t(child: l_2): l_2 = l_2(segments + child.segments)
}
