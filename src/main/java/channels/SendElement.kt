package channels

import kotlinx.coroutines.internal.h_2

internal abstract class SendElement<E> : h_2(), SendOperation<E> {
    // always reports a successful offer
    override fun getOfferResult(): Any = OFFER_SUCCESS

    // handler to invoke for an element that was not delivered; none by default
    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null

    /**
     * Called for a send still queued when the channel closes.
     */
    abstract fun resumeSendClosed(closed: Closed<*>)
}
