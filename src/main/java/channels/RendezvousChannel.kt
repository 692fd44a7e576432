@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractSendChannel<E>(onUndeliveredElement) {
    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false
    /**
     * No buffer: an element goes straight to a waiting receiver or is queued as a send.
     */
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true

    // Returns OFFER_SUCCESS or the Closed token
    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // no receiver is waiting: append the element to the queue as a buffered send
                    val node = BaseChannel.BufferedSend(element)
                    var blocking: SendOperation<*>? = null
                    // Stops at a SendOperation tail instead of appending after it; if the append
                    // does not succeed, the tail is read again.
                    while (true) {
                        val previous = queue.m()
                        if (previous is SendOperation<*>) {
                            blocking = previous
                            break
                        }
                        if (previous.h(node, queue)) {
                            break
                        }
                    }
                    // An element queued with no receiver still counts as a successful offer.
                    if (blocking == null) return OFFER_SUCCESS
                    if (blocking is Closed<*>) return blocking
                    // otherwise a receiver showed up meanwhile: retry
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    // Resumes queued senders; [receive] is null, a single Send or an ArrayList of them
    @Suppress("UNCHECKED_CAST")
    override fun resumeSenders(receive: Any?, closed: Closed<*>) {
        var exception: UndeliveredElementException? = null
        val onUE = onUndeliveredElement // undelivered element handler
        // Walks the list from the end, so senders are handled in reverse of the order they were
        // collected.
        if (receive is ArrayList<*>) {
            for (i in receive.indices.reversed()) {
                val resume = receive[i] as Send
                if (resume is BaseChannel.BufferedSend<*>) { // ignore buffered sends, but handle their onUndeliveredElement if needed
                    // The previous exception is passed along and replaced by the result; the last
                    // one is thrown only after every sender is handled.
                    exception = if (onUE == null) null else onUE.callUndeliveredElementCatchingException(resume.element as E, exception)
                } else {
                    resume.resumeSendClosed(closed)
                }
            }
        } else if (receive != null) {
            val resume = receive as Send
            if (resume is BaseChannel.BufferedSend<*>) { // ignore buffered sends, but handle their onUndeliveredElement if needed
                exception = if (onUE == null) null else onUE.callUndeliveredElementCatchingException(resume.element as E, exception)
            } else {
                resume.resumeSendClosed(closed)
            }
        }
        exception?.let { throw it } // rethrow undelivered element handler exception
    }
}
