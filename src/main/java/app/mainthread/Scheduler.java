package app.mainthread;

public interface Scheduler {
}
