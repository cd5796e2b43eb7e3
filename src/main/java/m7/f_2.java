/*
 * Starts a suspending block with a receiver as a new coroutine whose result goes to the given
 * completion.
 */
package m7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class f_2 {
    // Creates the coroutine for the block and resumes it right away
    public static final void a(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // intercepted wraps the new continuation with the interceptor from the completion's
        // context, if there is one, so the first step runs where that dispatcher decides; resuming
        // with Unit begins the block.
        Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        continuation.resumeWith(Unit.INSTANCE);
    }
}
