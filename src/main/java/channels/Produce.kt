package channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi

public interface ProducerScope<in E> {
    fun trySend(element: E): Boolean

    fun invokeOnClose(handler: (Throwable?) -> Unit)
}

// The producer's coroutine is its own scope; it closes the channel when it completes or is cancelled
@OptIn(InternalCoroutinesApi::class)
internal class ProducerCoroutine<E>(context: CoroutineContext, @JvmField val channel: AbstractSendChannel<E>) :
    AbstractCoroutine<Unit>(context, true, true), ProducerScope<E> {
    override fun trySend(element: E): Boolean = channel.trySend(element)

    override fun invokeOnClose(handler: (Throwable?) -> Unit) = channel.invokeOnClose(handler)

    override fun onCompleted(value: Unit) {
        channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        channel.close(cause)
    }
}

internal fun <E> CoroutineScope.produce(channel: AbstractSendChannel<E>, block: suspend ProducerScope<E>.() -> Unit) =
    ProducerCoroutine(coroutineContext, channel).apply { start(CoroutineStart.DEFAULT, this, block) }
