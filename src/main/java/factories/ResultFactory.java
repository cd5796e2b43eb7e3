package factories;

import g6.d_2;

public class ResultFactory extends t6.a_2 {

    /**
     * Returns a new instance on every call; nothing is shared.
     */
    @Override
    public d_2 a() {
        return new d_2();
    }
}
