// Stand-in for Play services Tasks under the short names tv.activities.SplashScreen uses: i_2 Task, d OnCompleteListener,
// c OnCanceledListener, e OnFailureListener, k_2.a the main-thread executor.
package m.h.b.d.n

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

typealias i_2<T> = com.google.android.gms.tasks.Task<T>
typealias d<T> = com.google.android.gms.tasks.OnCompleteListener<T>
typealias c = com.google.android.gms.tasks.OnCanceledListener
typealias e = com.google.android.gms.tasks.OnFailureListener

object k_2 {
    @JvmField
    val a: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
