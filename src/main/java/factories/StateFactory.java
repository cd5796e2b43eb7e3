package factories;

import g6.c_2;

public class StateFactory extends t6.a_2 {

    /**
     * Returns a new instance on every call; nothing is shared.
     */
    @Override
    public c_2 a() {
        return new c_2();
    }
}
