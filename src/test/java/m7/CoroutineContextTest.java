/*
 * Checks coroutine-context behaviour built on the Kotlin coroutine interfaces: looking up and
 * removing an element by key, a key wrapped around a base key together with a cast function,
 * starting a block that hands its result to a completion continuation, and an empty context that
 * plus, fold, get and minusKey leave unchanged.
 */
package m7;

import static org.junit.Assert.*;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Two separate anonymous keys compare by identity, so OTHER is a key that no Element here is
     * built with.
     */
    static final CoroutineContext.Key<Element> KEY = new CoroutineContext.Key<Element>() {};
    static final CoroutineContext.Key<Element> OTHER = new CoroutineContext.Key<Element>() {};

    /**
     * Every Element is built with KEY, the key the tests look it up by.
     */
    static class Element extends a_2 {
        Element() { super(KEY); }
    }

    static class DerivedKey extends b_2 {
        DerivedKey(CoroutineContext.Key base) {
            // The cast function returns the element only when it is an Element and null for
            // anything else; the cast checks below rely on this.
            super(base, element -> element instanceof Element ? element : null);
        }
    }

    @Test
    public void elementIsFoundByItsKeyAndRemovedByMinusKey() {
        Element element = new Element();
        assertSame(element, element.get(KEY));
        assertNull(element.get(OTHER));
        assertNull(element.minusKey(KEY).get(KEY));
        assertSame(element, element.minusKey(OTHER));
    }

    @Test
    public void derivedKeyMatchesItselfAndBaseKeyOnlyAndCastsThroughSafeCast() {
        DerivedKey first = new DerivedKey(KEY);
        // second wraps first rather than KEY, and the assertions expect it to match itself and KEY
        // but not first.
        DerivedKey second = new DerivedKey(first);
        assertTrue(second.a(second));
        assertTrue(second.a(KEY));
        assertFalse(second.a(first));
        Element element = new Element();
        assertSame(element, first.b(element));
        // An anonymous element built with OTHER is not an Element, so the cast function yields
        // null.
        assertNull(first.b(new a_2(OTHER) {}));
    }

    @Test
    public void startCoroutineRunsBlockAndResumesCompletionWithResult() {
        // A one-slot array, because the anonymous continuation may only capture effectively final
        // locals but must still record the value.
        Object[] result = new Object[1];
        Continuation<Object> completion = new Continuation<Object>() {
            public CoroutineContext getContext() { return h_2.m; }
            public void resumeWith(Object value) { result[0] = value; }
        };
        // The block ignores its continuation and returns receiver plus "!", so "run" must reach
        // the completion as "run!".
        Function2<Object, Object, Object> block = (receiver, continuation) -> receiver + "!";
        f_2.a(block, "run", completion);
        assertEquals("run!", result[0]);
    }

    @Test
    public void emptyContextIsNeutral() {
        Element element = new Element();
        assertSame(element, h_2.m.plus(element));
        // The fold function throws, so this assertion also shows that the empty context visits no
        // element and returns the initial value as it is.
        assertEquals("initial", h_2.m.fold("initial", (acc, e) -> { throw new AssertionError(); }));
        assertNull(h_2.m.get(KEY));
        assertSame(h_2.m, h_2.m.minusKey(KEY));
    }
}
