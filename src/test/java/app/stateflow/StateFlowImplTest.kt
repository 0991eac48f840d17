/*
 * Checks StateFlowImpl with a single collector. Writes between yields reach it conflated to the
 * last one, an equal write and a failed compareAndSet emit nothing, null is a valid value, and
 * cancelling empties the subscription count.
 */
package app.stateflow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateFlowImplTest {

    @Test
    fun collectIsConflatedAndCompareAndSetChecksExpected() = runBlocking {
        val flow = StateFlowImpl(0)
        val seen = mutableListOf<Any?>()
        // UNDISPATCHED runs the collector until it first suspends, so it has already seen 0 and
        // subscribed before the next assert.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { seen += it } }
        assertEquals(listOf<Any?>(0), seen)
        assertEquals(1, flow.subscriptionCount.value)

        flow.value = 1
        flow.value = 2
        flow.value = 3
        // runBlocking's single thread lets the collector run only here, so of 1, 2 and 3 it sees
        // just 3.
        yield()
        assertEquals(listOf<Any?>(0, 3), seen)

        flow.value = 3
        yield()
        assertEquals(listOf<Any?>(0, 3), seen)

        assertFalse(flow.compareAndSet(1, 5))
        assertEquals(3, flow.value)
        assertTrue(flow.compareAndSet(3, 4))
        yield()
        assertEquals(listOf<Any?>(0, 3, 4), seen)

        flow.value = null
        yield()
        assertEquals(listOf<Any?>(0, 3, 4, null), seen)

        job.cancel()
        job.join()
        assertEquals(0, flow.subscriptionCount.value)
    }
}
