/*
 * Provides one fixed object given at construction; every get returns that same reference.
 */
package app.di;

import inject.Provider;

import lazy.Lazy;

public final class InstanceProvider<T> implements Provider, Lazy<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static InstanceProvider of(Object instance) {
        // Null is rejected here, so get never returns null for instances made through of.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        } else {
            return new InstanceProvider<>(instance);
        }
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
