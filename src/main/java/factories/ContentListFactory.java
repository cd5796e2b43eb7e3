package factories;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

import s6.c_2;
import u6.b_2;
import u6.k_2;

public class ContentListFactory extends t6.a_2 {

    @Override
    public g6.a_2 a() {
        return new g6.a_2();
    }

    @Override
    public Collection b(c_2 source) {
        Collection<i6.a_2> items = new LinkedList<>();
        // Builds one item per key; an empty key set yields an empty list.
        for (String key : (Set<String>) source.i()) {
            i6.a_2 item = new i6.a_2();

            // The source must be a g6.a_2, or the cast throws on the first key.
            g6.a_2 contentSource = (g6.a_2) source;
            k_2.c(item, contentSource.v());
            k_2.a(source, item, key);
            b_2.a(contentSource.y(), item);

            items.add(item);
            item.r(source.c());
        }
        return items;
    }
}
