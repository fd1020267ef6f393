/*
 * Predicate that accepts an Item exactly when its id equals the id fixed at construction, for use
 * in lookups and filters.
 */
package app.ui;

import java.util.function.Predicate;

import model.Item;

/**
 * Matches an Item whose id equals targetId.
 */
public final class IdMatcher implements Predicate<Item> {

    public final int targetId;

    public IdMatcher(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Item another) {
        return this.targetId == another.id;
    }
}
