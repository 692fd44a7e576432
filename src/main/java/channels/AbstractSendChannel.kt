@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.h_2
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmField internal val EMPTY = Symbol("EMPTY")
@JvmField internal val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
@JvmField internal val OFFER_FAILED = Symbol("OFFER_FAILED")
@JvmField internal val POLL_FAILED = Symbol("POLL_FAILED")

/**
 * A channel that sends and receives. Waiting receivers, queued senders and, once closed, the
 * Closed token stand in [queue]; every change to it holds the queue's monitor.
 */
@Suppress("UNCHECKED_CAST")
internal abstract class AbstractSendChannel<E>(@JvmField val onUndeliveredElement: ((E) -> Unit)?) {
    val queue = h_2()
    private var closeHandler: ((Throwable?) -> Unit)? = null

    abstract val isBufferAlwaysFull: Boolean
    abstract val isBufferFull: Boolean
    abstract val isBufferAlwaysEmpty: Boolean
    abstract val isBufferEmpty: Boolean

    val closedForSend: Closed<*>? get() = queue.m() as? Closed<*>

    // Returns OFFER_SUCCESS when a receiver took the element, OFFER_FAILED when none waits, or the Closed token
    open fun offerInternal(element: E): Any {
        while (true) {
            val receive = takeFirstReceiveOrPeekClosed() ?: return OFFER_FAILED
            if (receive.tryResumeReceive(element) != null) {
                receive.completeResume(element)
                return receive.getOfferResult()
            }
        }
    }

    // Returns a queued element, the Closed token, or POLL_FAILED when there is none
    open fun pollInternal(): Any? = synchronized(queue) {
        when (val first = queue.next) {
            is Closed<*> -> first
            is BaseChannel.BufferedSend<*> -> first.element.also { first.remove() }
            else -> POLL_FAILED
        }
    }

    fun takeFirstReceiveOrPeekClosed(): SendOperation<E>? = synchronized(queue) {
        val first = queue.next
        if (first is SendElement<*>) first.remove()
        first as? SendOperation<E>
    }

    // Queues a waiting receiver unless an element or the Closed token is there to take
    open fun enqueueSend(send: SendElement<in E>): Boolean = synchronized(queue) {
        val last = queue.m()
        last !is Send && isBufferEmpty && last.h(send, queue)
    }

    fun trySend(element: E): Boolean = offerInternal(element) === OFFER_SUCCESS

    fun send(element: E) {
        val result = offerInternal(element)
        if (result is Closed<*>) throw result.sendException
    }

    fun poll(): E? {
        val result = pollInternal()
        return if (result === POLL_FAILED) null else received(result)
    }

    suspend fun receive(): E {
        val result = pollInternal()
        if (result !== POLL_FAILED) return received(result)
        return suspendCancellableCoroutine { cont ->
            val receive = ReceiveElement(cont)
            while (!enqueueSend(receive)) {
                val polled = pollInternal()
                if (polled !== POLL_FAILED) {
                    cont.resumeWith(runCatching { received(polled) })
                    break
                }
            }
        }
    }

    private fun received(result: Any?): E = if (result is Closed<*>) throw result.receiveException else result as E

    fun close(cause: Throwable? = null): Boolean {
        val closed = Closed<E>(cause)
        val closedNow = synchronized(queue) { closedForSend == null && queue.m().h(closed, queue) }
        closeLocked(closedNow)
        return closedNow
    }

    // Wakes the waiting receivers, hands the queued senders to resumeSenders and runs the close handler
    open fun closeLocked(closed: Boolean) {
        if (!closed) return
        val token = closedForSend!!
        val waiting = ArrayList<h_2>()
        val handler = synchronized(queue) {
            while (queue.next !== token) waiting += queue.next.also { it.remove() }
            closeHandler.also { closeHandler = null }
        }
        waiting.filterIsInstance<SendElement<*>>().forEach { it.resumeSendClosed(token) }
        resumeSenders(waiting.filterIsInstanceTo(ArrayList<Send>()), token)
        handler?.invoke(token.cause)
    }

    open fun resumeSenders(receive: Any?, closed: Closed<*>) {
        (receive as List<Send>).forEach { it.resumeSendClosed(closed) }
    }

    // The handler runs once, when the channel closes, or at once if it is closed already
    fun invokeOnClose(handler: (Throwable?) -> Unit) {
        val closed = synchronized(queue) { closedForSend ?: null.also { closeHandler = handler } }
        closed?.let { handler(it.cause) }
    }

    open fun describeBuffer(): String = ""

    override fun toString(): String = "${javaClass.simpleName}${describeBuffer()}"

    @OptIn(InternalCoroutinesApi::class)
    private inner class ReceiveElement(private val cont: CancellableContinuation<E>) : SendElement<E>() {
        private var token: Any? = null

        override fun tryResumeReceive(element: E): Any? {
            val onCancel = onUndeliveredElement(element)
            token = cont.tryResume(element, null, onCancel?.let { { cause: Throwable, _: E, _: CoroutineContext -> it(cause) } })
            return token
        }

        override fun completeResume(element: E) = cont.completeResume(token!!)

        override fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? =
            this@AbstractSendChannel.onUndeliveredElement?.let { { _: Throwable -> it(element) } }

        override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.receiveException)
    }
}
