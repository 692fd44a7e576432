/*
 * Wraps a provider so that its delegate is called once and the result is cached for all later get
 * calls, with double-checked locking on this instance.
 */
package app.di;

import inject.Provider;

import lazy.Lazy;

public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // Already cached providers are returned as they are, so a provider is never wrapped twice.
        return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<>(delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // Fast path: once instance is set, reading the volatile field needs no lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // If the delegate's own get re-entered this provider and cached a different
                    // object, the two results conflict and a circular dependency is reported.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". This is likely "
                                + "due to a circular dependency.");
                    }
                    instance = result;
                    // After caching, the delegate is no longer needed, so its reference is
                    // dropped.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
