package app.mainthread;

public abstract class BaseSettings {
}
