package q7;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * Stand-in for the billing library's immutable list, whose iterator is a c4_2.
 */
public class e4_2 extends AbstractList<Object> {

    private final Object[] items;

    public e4_2(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }

    @Override
    public Iterator<Object> iterator() {
        return new c4_2(this);
    }
}
