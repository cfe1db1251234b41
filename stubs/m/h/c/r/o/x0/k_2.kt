// Stand-in for the Firebase Realtime Database's path checks under tv.MainActivity's short names: b() checks a path
// from the root, a() a child path; a path may not hold . # $ [ ].
package m.h.c.r.o.x0

object k_2 {
    private val invalid = Regex("[.#$\\[\\]]")

    fun b(path: String) {
        if (invalid.containsMatchIn(path)) throw IllegalArgumentException("Invalid path: $path")
    }

    fun a(path: String) = b(path)
}
