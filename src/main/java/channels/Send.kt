package channels

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.internal.h_2

// A queued sender
internal abstract class Send : h_2() {
    abstract fun resumeSendClosed(closed: Closed<*>)
}

// A waiting receiver, or the Closed token, that an offer hands its element to
internal interface SendOperation<in E> {
    fun getOfferResult(): Any
    fun tryResumeReceive(element: E): Any?
    fun completeResume(element: E)
}

internal object BaseChannel {
    // An element queued without a receiver
    class BufferedSend<out E>(@JvmField val element: E) : Send() {
        override fun resumeSendClosed(closed: Closed<*>) {}
    }
}

// The queue's last node once the channel is closed
internal class Closed<in E>(@JvmField val cause: Throwable?) : Send(), SendOperation<E> {
    val sendException: Throwable get() = cause ?: ClosedSendChannelException("Channel was closed")
    val receiveException: Throwable get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override fun getOfferResult(): Any = this
    override fun tryResumeReceive(element: E): Any? = this
    override fun completeResume(element: E) {}
    override fun resumeSendClosed(closed: Closed<*>) {}
}
