package m7;

import java.io.Serializable;

import u7.p_2;

import v7.i_2;

/**
 * Coroutine context without any elements.
 */
public final class h_2 implements g_2, Serializable {
    /**
     * The single shared instance; the private constructor keeps code from creating others.
     */
    public static final h_2 m = new h_2();

    private h_2() {}

    /**
     * Adding any context to the empty one yields that context unchanged.
     */
    @Override
    public g_2 V(g_2 context) {
        i_2.e(context, "context");
        return context;
    }

    /**
     * There are no elements to fold, so operation is never called and initial comes back as is.
     */
    @Override
    public Object Z(Object initial, p_2 operation) {
        i_2.e(operation, "operation");
        return initial;
    }

    @Override
    public g_2.b_2 d(g_2.c_2 key) {
        // No key is ever found here.
        i_2.e(key, "key");
        return null;
    }

    @Override
    public g_2 h0(g_2.c_2 key) {
        // Removing any key leaves the context empty, so the same instance is returned.
        i_2.e(key, "key");
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
