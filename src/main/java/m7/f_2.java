package m7;

import k7.m_2;
import k7.s_2;

import u7.p_2;

import v7.i_2;

/**
 * Holds a static helper that builds a coroutine from a block and starts it at once.
 */
public abstract class f_2 {
    // Creates the coroutine for the block and resumes it right away
    public static final void a(p_2 block, Object receiver, d_2 completion) {
        i_2.e(block, "<this>");
        i_2.e(completion, "completion");
        d_2 continuation = n7.b_2.b(n7.b_2.a(block, receiver, completion));
        m_2.a_2 companion = m_2.m;
        continuation.f(m_2.a(s_2.a));
    }
}
