package m7;

import u7.l_2;

import v7.i_2;

/**
 * Base class for a context key that is derived from a base key and casts matching elements.
 */
public abstract class b_2 implements g_2.c_2 {
    private final l_2 safeCast;
    private final g_2.c_2 baseKey;

    public b_2(g_2.c_2 baseKey, l_2 safeCast) {
        i_2.e(baseKey, "baseKey");
        i_2.e(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A key derived from another derived key shares that key's base key
        this.baseKey = baseKey instanceof b_2 ? ((b_2) baseKey).baseKey : baseKey;
    }

    /**
     * True for this key itself or its base key. With B, D1 built on B and D2 built on D1, D2
     * matches D2 and B but not D1.
     */
    public final boolean a(g_2.c_2 key) {
        i_2.e(key, "key");
        return key == this || baseKey == key;
    }

    /**
     * The cast is left entirely to the safeCast function given at construction.
     */
    public final g_2.b_2 b(g_2.b_2 element) {
        i_2.e(element, "element");
        return (g_2.b_2) safeCast.g(element);
    }
}
