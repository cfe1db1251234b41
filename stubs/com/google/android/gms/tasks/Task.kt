// Stand-in for Play services Tasks (Task and its listeners): a result that completes once; listeners
// run on the main looper unless given an executor. Short names are the ones the callers use.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnCompleteListener<in TResult> { fun a(task: Task<TResult>) }

fun interface OnCanceledListener { fun d() }

fun interface OnFailureListener { fun b(e: Exception) }

class Task<out TResult> {
    private var complete = false
    private var value: Any? = null
    private var error: Exception? = null
    private val waiting = ArrayList<Runnable>()

    @Suppress("UNCHECKED_CAST")
    val result: TResult
        get() = synchronized(this) {
            check(complete) { "Task is not yet complete" }
            error?.let { throw RuntimeException(it) }
            value as TResult
        }

    /** isSuccessful */
    fun p(): Boolean = synchronized(this) { complete && error == null }

    /** isComplete */
    fun o(): Boolean = synchronized(this) { complete }

    /** Runs the listener once the task completes; the code's short forms of this call (`c {..}`, `b(..)` of tv.activities.SplashScreen, `c(executor, ..)`) take this name. */
    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> =
        addOnCompleteListener(MAIN, listener)

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult> =
        whenDone(executor) { listener.a(this) }

    /** On success, hands the finished task to the listener. */
    fun a(listener: OnCompleteListener<TResult>): Task<TResult> =
        whenDone(MAIN) { if (error == null) listener.a(this) }

    /** No stand-in task is ever canceled, so this listener never runs. */
    fun a(executor: Executor, listener: OnCanceledListener): Task<TResult> = this

    fun e(listener: OnFailureListener): Task<TResult> = e(MAIN, listener)

    fun e(executor: Executor, listener: OnFailureListener): Task<TResult> =
        whenDone(executor) { error?.let { listener.b(it) } }

    private fun whenDone(executor: Executor, block: () -> Unit): Task<TResult> {
        val run = Runnable { executor.execute(block) }
        synchronized(this) { if (!complete) { waiting.add(run); return this } }
        run.run()
        return this
    }

    /** Completes the task with a result or an error; used by the stand-ins that produce tasks. */
    fun complete(result: Any?, exception: Exception?) {
        val ready = synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true
            value = result
            error = exception
            ArrayList(waiting).also { waiting.clear() }
        }
        ready.forEach { it.run() }
    }

    companion object {
        private val MAIN = Executor { Handler(Looper.getMainLooper()).post(it) }

        fun <T> done(result: T): Task<T> = Task<T>().also { it.complete(result, null) }
    }
}
