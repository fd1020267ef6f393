package app.ui;

import java.util.function.Predicate;

import model.Item;

/**
 * Matches an Item whose id equals targetId. Any argument that is not an Item makes the cast throw
 * ClassCastException.
 */
public final class IdMatcher implements Predicate {

    public final int targetId;

    public IdMatcher(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Object another) {
        return this.targetId == ((Item) another).id;
    }
}
