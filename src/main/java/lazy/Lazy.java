package lazy;

public interface Lazy<T> {
    T get();
}
