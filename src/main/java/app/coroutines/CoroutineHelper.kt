/*
 * Starts suspend blocks on the calling thread without dispatching, using internal
 * kotlinx.coroutines APIs that the file-level suppression makes reachable. launchCoroutine reports
 * every outcome through a completion continuation. runInScope instead returns the result, returns
 * COROUTINE_SUSPENDED, or throws, after moving the scope coroutine toward completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 在当前线程直接执行挂起函数[block], 执行期间使用[completion]的线程上下文, 结果回调给[completion].
 */
internal fun <T> launchCoroutine(
    block: suspend T.() -> Any?,
    value: T,
    completion: Continuation<Any?>
) {
    // Lets installed debug probes track the coroutine by wrapping the completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The completion's thread context is installed only while the block runs up to its first
        // suspension or return, and it is restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(value, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (t: Throwable) {
        // A synchronous throw is delivered to the completion as a failure rather than propagated.
        actualCompletion.resumeWith(Result.failure(t))
        return
    }
    // When the block suspended, the completion is resumed later by the block itself, so resuming
    // here would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result))
    }
}

/**
 * 在[ScopeCoroutine]中直接执行挂起函数[coroutine], 挂起或需等待子协程时返回[COROUTINE_SUSPENDED],
 * 否则返回结果或抛出异常.
 */
internal fun <T, R> ScopeCoroutine<T>.runInScope(
    receiver: R,
    coroutine: suspend R.() -> T
): Any? {
    val wrapper = try {
        // 执行挂起函数的代码
        coroutine.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // 有可能异常，所以这边包装了一下
        CompletedExceptionally(e)
    }
    if (wrapper === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(wrapper)
    // The block has finished but child coroutines are still running, so the caller is told to
    // suspend and the scope resumes once they complete.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    // Unwraps the job's internal state box to give the plain result value.
    return state.unboxState()
}
