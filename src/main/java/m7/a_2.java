package m7;

import u7.p_2;

import v7.i_2;

/**
 * Base class for a coroutine context element that is bound to a fixed key.
 */
public abstract class a_2 implements g_2.b_2 {
    /**
     * Fixed at construction; getKey always returns this same key.
     */
    private final g_2.c_2 key;

    public a_2(g_2.c_2 key) {
        i_2.e(key, "key");
        this.key = key;
    }

    @Override
    public g_2 V(g_2 context) {
        // All context operations delegate to the shared defaults in g_2.b_2.a_2, so a subclass
        // only has to supply its key.
        return g_2.b_2.a_2.d(this, context);
    }

    @Override
    public Object Z(Object initial, p_2 operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override
    public g_2.b_2 d(g_2.c_2 key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public g_2.c_2 getKey() {
        return key;
    }

    @Override
    public g_2 h0(g_2.c_2 key) {
        return g_2.b_2.a_2.c(this, key);
    }
}
