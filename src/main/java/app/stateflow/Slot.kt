@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.stateflow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES
import kotlinx.coroutines.internal.Symbol

private val PENDING = Symbol("PENDING")
private val CLAIMED = Symbol("CLAIMED")

class Slot : AbstractSharedFlowSlot<Any?>() {

    /**
     * Holds null when the slot is free, PENDING when it is allocated with no new value, CLAIMED
     * once a wakeup is signalled, or the suspended collector's continuation.
     */
    @Volatile
    private var _state: Any? = null

    companion object {
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            Slot::class.java, Any::class.java, "_state"
        )
    }

    private fun getUpdater() : AtomicReferenceFieldUpdater<Slot, Any?> {
        return stateUpdater
    }

    override fun allocateLocked(owner: Any?): Boolean {
        // Only a free (null) slot can be allocated.
        if (getUpdater().get(this) != null) return false // not free
        getUpdater().set(this, PENDING) // now pending
        return true // allocated
    }

    override fun freeLocked(owner: Any?): Array<Continuation<Unit>?> {
        // Setting null frees the slot. No continuation is handed back for resuming.
        getUpdater().set(this, null)
        return EMPTY_RESUMES // no waiters to resume
    }

    /**
     * The CAS succeeds only from PENDING. When wakeUp has already set CLAIMED, the collector
     * resumes at once without suspending.
     */
    suspend fun awaitPending(): Unit = suspendCancellableCoroutine sc@ { cont ->
        if (getUpdater().compareAndSet(this, PENDING, cont)) { // installed continuation, waiting for pending
            /*
             * Note: using CancellableContinuation here instead of allocating AwaiterCoroutine to
             * avoid clutter in stack traces when the actual wait is long.
             */
            return@sc
        }
        // CAS failed -- the state was already claimed, resume right away
        cont.resume(Unit)
    }

    fun wakeUp() {
        // Any CAS failure means the state changed meanwhile, so it is reread.
        while (true) { // CAS loop
            val state = getUpdater().get(this)
            when {
                state == null -> return // not waiting -- ignore
                state === CLAIMED -> return // already waken -- ignore
                state === PENDING -> if (getUpdater().compareAndSet(
                        this,
                        state,
                        CLAIMED
                    )
                ) return // wakeup scheduled, bail out
                else -> if (getUpdater().compareAndSet(
                        this,
                        state,
                        PENDING
                    )
                ) { // CAS to pending
                    // must CAS to PENDING before resuming, so that real waiter cannot grab it yet
                    // resume waiter
                    (state as CancellableContinuation<Unit>).resume(Unit)
                    // Resetting to PENDING before resuming lets the next awaitPending install
                    // itself again.
                    return
                }
            }
        }
    }

    /**
     * Resets to PENDING and reports whether a wakeup arrived. The !! assumes the slot is
     * allocated.
     */
    fun tryClaim(): Boolean = getUpdater().getAndSet(this, PENDING)!! === CLAIMED
}
