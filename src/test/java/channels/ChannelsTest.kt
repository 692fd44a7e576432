/*
 * Coroutine tests for ConflatedChannel, RendezvousChannel and produce, covering delivery order,
 * handoff to a waiting receiver, closing, undelivered-element callbacks and awaitClose.
 */
package channels

import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelsTest {
    @Test
    fun conflatedKeepsTheLatestElement() = runBlocking<Unit> {
        val channel = ConflatedChannel<Int>(null)
        channel.send(1)
        channel.send(2)
        assertEquals(2, channel.receive())
        // Conflation keeps only the newest element, so 1 is dropped and poll then finds nothing.
        assertNull(channel.poll())
    }

    @Test
    fun rendezvousHandsToAWaitingReceiverOrQueuesTheSender() = runBlocking<Unit> {
        val channel = RendezvousChannel<Int>(null)
        // UNDISPATCHED runs the receiver up to its suspension, so trySend finds it waiting and
        // hands 1 over.
        val waiting = async(start = UNDISPATCHED) { channel.receive() }
        assertTrue(channel.trySend(1))
        assertEquals(1, waiting.await())
        // With no receiver both sends return, and the values come out in order, so the senders'
        // elements are queued.
        channel.send(2)
        channel.send(3)
        assertEquals(2, channel.receive())
        assertEquals(3, channel.receive())
    }

    @Test
    fun awaitCloseReturnsWhenTheChannelCloses() = runBlocking<Unit> {
        var closed = false
        val producer = produce(RendezvousChannel<Int>(null)) {
            trySend(1)
            awaitClose { closed = true }
        }
        assertEquals(1, producer.channel.receive())
        // Closing from outside ends awaitClose, which then runs its block.
        producer.channel.close()
        producer.join()
        assertTrue(closed)
    }

    @Test
    fun replacedQueuedAndDroppedElementsAreReportedUndelivered() {
        val undelivered = mutableListOf<Int>()
        val conflated = ConflatedChannel<Int> { undelivered += it }
        conflated.trySend(1)
        conflated.trySend(2)
        // Replacing 1 with 2 reports 1 as undelivered at once.
        assertEquals(listOf(1), undelivered)
        conflated.close()
        assertFalse(conflated.trySend(3))
        val rendezvous = RendezvousChannel<Int> { undelivered += it }
        rendezvous.trySend(4)
        rendezvous.close()
        // Close reports what each channel still held: 2 from the conflated one and 4 queued in the
        // rendezvous one; the refused 3 is not reported.
        assertEquals(listOf(1, 2, 4), undelivered)
    }

    @Test
    fun closeWakesAWaitingReceiver() = runBlocking<Unit> {
        val channel = ConflatedChannel<Int>(null)
        val waiting = async(start = UNDISPATCHED) { runCatching { channel.receive() } }
        channel.close()
        assertTrue(waiting.await().exceptionOrNull() is ClosedReceiveChannelException)
    }

    @Test
    fun awaitCloseThrowsOutsideTheProducerAndRunsOnCancel() = runBlocking<Unit> {
        var ran = false
        val producer = produce(RendezvousChannel<Int>(null)) { awaitClose { ran = true } }
        yield()
        // awaitClose called outside the producer throws IllegalStateException, while cancelling
        // still runs the producer's own block.
        assertTrue(runCatching { producer.awaitClose {} }.exceptionOrNull() is IllegalStateException)
        producer.cancel()
        producer.join()
        assertTrue(ran)
    }
}
