package q7;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the iterator of the billing library's immutable list.
 */
public class c4_2 implements Iterator<Object> {

    private final e4_2 list;
    private int next;

    public c4_2(e4_2 list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.next < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.next++);
    }
}
