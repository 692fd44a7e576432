/*
 * Builds a Handler on the main looper at construction and keeps no reference to it.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public MainThreadHandler() {
        new Handler(Looper.getMainLooper());
    }
}
