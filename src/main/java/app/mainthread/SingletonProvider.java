/*
 * Provider whose get builds a new DefaultSettings on every call; the nested holder gives one
 * shared provider, created when the holder class is first used.
 */
package app.mainthread;

import inject.Provider;

public final class SingletonProvider implements Provider {

    public static final class SingletonHolder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public final Object get() {
        return new DefaultSettings();
    }
}
