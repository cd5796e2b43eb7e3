package m7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for a context key that is derived from a base key and casts matching elements.
 */
public abstract class b_2 implements CoroutineContext.Key {
    private final Function1 safeCast;
    private final CoroutineContext.Key baseKey;

    public b_2(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A key derived from another derived key shares that key's base key
        this.baseKey = baseKey instanceof b_2 ? ((b_2) baseKey).baseKey : baseKey;
    }

    /**
     * True for this key itself or its base key. With B, D1 built on B and D2 built on D1, D2
     * matches D2 and B but not D1.
     */
    public final boolean a(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || baseKey == key;
    }

    /**
     * The cast is left entirely to the safeCast function given at construction.
     */
    public final CoroutineContext.Element b(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineContext.Element) safeCast.invoke(element);
    }
}
