@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * Never full: a new element replaces the stored one, so a send never has to wait for space.
 */
internal class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractSendChannel<E>(onUndeliveredElement) {
    // Guards every read and write of [value]
    @JvmField
    val lock = ReentrantLock()

    // The conflated element waiting to be received, or EMPTY
    @JvmField
    var value: Any? = EMPTY

    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false
    override val isBufferAlwaysEmpty: Boolean get() = false
    override val isBufferEmpty: Boolean
        get() = lock.withLock { value === EMPTY }

    @Suppress("UNCHECKED_CAST")
    override fun offerInternal(element: E): Any {
        // A receiver taken under the lock is resumed only after the lock is released, below.
        val receive = lock.withLock {
            // does not override the value of a closed channel, stays closed
            closedForSend?.let { return it }
            if (value === EMPTY) {
                // an empty buffer may have receivers waiting for the element
                while (true) {
                    // A receiver whose resume fails is skipped and the next one tried; a Closed
                    // token ends the offer with that token.
                    val waiting = takeFirstReceiveOrPeekClosed() ?: break
                    if (waiting is Closed<*>) return waiting
                    if (waiting.tryResumeReceive(element) != null) return@withLock waiting
                }
            }
            // no receiver took it: replace the stored element, reporting the dropped one
            var undeliveredElementException: UndeliveredElementException? = null
            val prev = value
            if (prev !== EMPTY) {
                val onUndelivered = onUndeliveredElement
                if (onUndelivered != null) undeliveredElementException = onUndelivered.callUndeliveredElementCatchingException(prev as E, null)
            }
            value = element
            // Thrown only after the new element is stored, so the offer's element is kept even
            // when handling the old one failed.
            undeliveredElementException?.let { throw it }
            return OFFER_SUCCESS
        }
        // the receiver is resumed outside the lock
        receive.completeResume(element)
        return receive.getOfferResult()
    }

    override fun pollInternal(): Any? {
        return lock.withLock {
            val prev = value
            // An empty buffer gives the Closed token after close, otherwise POLL_FAILED.
            if (prev === EMPTY) return closedForSend ?: POLL_FAILED
            value = EMPTY
            prev
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun closeLocked(closed: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            // drop the stored element, reporting it as undelivered
            val prev = value
            if (prev !== EMPTY) {
                val onUndelivered = onUndeliveredElement
                if (onUndelivered != null) undeliveredElementException = onUndelivered.callUndeliveredElementCatchingException(prev as E, null)
            }
            value = EMPTY
        }
        // The buffer is emptied under the lock before the base close runs; a handler failure waits
        // until that close is done.
        super.closeLocked(closed)
        undeliveredElementException?.let { throw it } // throw exception at the end if there was one
    }

    /**
     * Holds [lock] so queueing a send is ordered against offerInternal and closeLocked.
     */
    override fun enqueueSend(send: SendElement<in E>): Boolean = lock.withLock { super.enqueueSend(send) }

    override fun describeBuffer(): String = lock.withLock { "(value=$value)" }
}
