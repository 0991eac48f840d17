@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE", "ABSTRACT_MEMBER_NOT_IMPLEMENTED", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package app.stateflow

import kotlin.coroutines.CoroutineContext
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.NULL

public class StateFlowImpl(
        initialState: Any? // T | NULL
) : AbstractSharedFlow<Slot>(), MutableStateFlow<Any?>, CancellableFlow<Any?>, FusibleFlow<Any?> {

    /**
     * Null is boxed as NULL so the atomic never holds null, which lets collect use null to mean
     * "nothing emitted yet".
     */
    private val _state = atomic(initialState ?: NULL) // T | NULL

    /**
     * Even means no update is in progress. Odd means one updater is waking collectors, and other
     * updaters add 2 to ask it for another pass.
     */
    private var sequence = 0

    override var value: Any?
        get() = NULL.unbox(_state.value)
        set(value) { updateState(null, value ?: NULL) }

    /**
     * Boxing expect turns a null expectation into a comparison against NULL rather than an
     * unconditional set.
     */
    override fun compareAndSet(expect: Any?, update: Any?): Boolean =
            updateState(expect ?: NULL, update ?: NULL)

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> =
            fuseStateFlow(context, capacity, onBufferOverflow)

    override fun createSlot(): AbstractSharedFlowSlot<*> = Slot()
    override fun createSlotArray(size: Int): Array<out AbstractSharedFlowSlot<*>?> = arrayOfNulls<Slot>(size)

    override val replayCache: List<Any?> get() = listOf(value)
    override fun tryEmit(value: Any?): Boolean { this.value = value; return true }
    override fun resetReplayCache() { throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported") }

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            // State is never null, so the first cycle always emits.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            while (true) {
                // read the most recent state on every cycle
                val newState = _state.value
                // always check for cancellation
                currentCoroutineContext().ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.tryClaim())
                    slot.awaitPending() // only suspend for new values when needed
            }
        } finally {
            freeSlot(slot)
        }
    }

    private fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<Slot?>?
        synchronized(this) {
            val oldState = _state.value
            if (expectedState != null && oldState != expectedState) return false // CAS support
            // Equal values cause no wakeup, and a matching compareAndSet still returns true.
            if (oldState == newState) return true // Don't do anything if value is not changing
            _state.value = newState
            curSequence = sequence
            // Only the updater that turns the sequence odd runs the wakeup loop below.
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to notify, keep it odd
                // An odd sequence stays odd. Example: 5 becomes 7, and the firing thread sees 7
                // differ from its 5 and loops again.
                return true // updated
            }
            // Collectors are woken outside the lock, from this snapshot.
            curSlots = slots // read current reference to collectors under lock
        }
        /*
            Fire value signal and check for updates
         */
        while (true) {
            // Benign race on element read from array
            curSlots?.forEach {
                it?.wakeUp()
            }
            synchronized(this) {
                // check if sequence was updated while we were firing signal to collectors
                if (sequence == curSequence) { // nothing changed, we are done
                    // Example: a sequence of 5 with no concurrent update becomes 6.
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }
}
