package channels

import com.android.billingclient.api.m0_2
import com.google.android.gms.internal.ads.zv1
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.k_2

/**
 * Never full: a new element replaces the stored one, so a send never has to wait for space.
 */
internal class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractSendChannel<E>(onUndeliveredElement) {
    // Guards every read and write of [value]
    @JvmField
    val lock = ReentrantLock()

    // The conflated element waiting to be received, or the empty marker k_2.f
    @JvmField
    var value: Any? = k_2.f

    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false
    override val isBufferAlwaysEmpty: Boolean get() = false
    override val isBufferEmpty: Boolean
        get() = lock.withLock { value === k_2.f }

    @Suppress("UNCHECKED_CAST")
    override fun offerInternal(element: E): Any {
        // A receiver taken under the lock is resumed only after the lock is released, below.
        val receive = lock.withLock {
            // does not override the value of a closed channel, stays closed
            closedForSend?.let { return it }
            if (value === k_2.f) {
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
            var undeliveredElementException: zv1? = null
            val prev = value
            if (prev !== k_2.f) {
                val onUndelivered = onUndeliveredElement
                if (onUndelivered != null) undeliveredElementException = m0_2.h(onUndelivered, prev as E, null)
            }
            value = element
            // Thrown only after the new element is stored, so the offer's element is kept even
            // when handling the old one failed.
            undeliveredElementException?.let { throw it }
            return k_2.g
        }
        // the receiver is resumed outside the lock
        receive.completeResume(element)
        return receive.getOfferResult()
    }

    override fun pollInternal(): Any? {
        return lock.withLock {
            val prev = value
            // An empty buffer gives the Closed token after close, otherwise k_2.i.
            if (prev === k_2.f) return closedForSend ?: k_2.i
            value = k_2.f
            prev
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun closeLocked(closed: Boolean) {
        var undeliveredElementException: zv1? = null
        lock.withLock {
            // drop the stored element, reporting it as undelivered
            val prev = value
            if (prev !== k_2.f) {
                val onUndelivered = onUndeliveredElement
                if (onUndelivered != null) undeliveredElementException = m0_2.h(onUndelivered, prev as E, null)
            }
            value = k_2.f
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
