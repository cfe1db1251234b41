// Stand-in for Play services Tasks (Task, its listeners and TaskExecutors): a result that completes once;
// listeners run on the main looper unless given an executor.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnCompleteListener<in TResult> { fun onComplete(task: Task<TResult>) }

fun interface OnSuccessListener<in TResult> { fun onSuccess(result: TResult) }

fun interface OnCanceledListener { fun onCanceled() }

fun interface OnFailureListener { fun onFailure(e: Exception) }

object TaskExecutors {
    @JvmField
    val MAIN_THREAD: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/**
 * Unlike Play services, whose Task is abstract and completed through a TaskCompletionSource, this
 * class is concrete and any caller may complete it.
 */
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

    val isSuccessful: Boolean
        get() = synchronized(this) { complete && error == null }

    val isComplete: Boolean
        get() = synchronized(this) { complete }

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> =
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener)

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult> =
        whenDone(executor) { listener.onComplete(this) }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> =
        whenDone(TaskExecutors.MAIN_THREAD) { if (error == null) listener.onSuccess(value as TResult) }

    /** No stand-in task is ever canceled, so this listener never runs. */
    fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): Task<TResult> = this

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> =
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener)

    fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<TResult> =
        whenDone(executor) { error?.let { listener.onFailure(it) } }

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
        fun <T> done(result: T): Task<T> = Task<T>().also { it.complete(result, null) }
    }
}
