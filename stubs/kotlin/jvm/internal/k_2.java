// Stand-in for the coroutines library's channel tokens; a plain instance serves as a lock object.
package kotlin.jvm.internal;

public class k_2 {
    public static final Object f = new k_2("EMPTY");
    public static final Object g = new k_2("OFFER_SUCCESS");
    public static final Object h = new k_2("OFFER_FAILED");
    public static final Object i = new k_2("POLL_FAILED");

    private final String name;

    public k_2() {
        this("LOCK");
    }

    private k_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
