/*
 * Gives callers the Scheduler used to dispatch work.
 */
package app.mainthread;

public interface DispatcherProvider {
    Scheduler getDispatcher();
}
