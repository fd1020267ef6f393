/*
 * Holds only the id of a tapped button, fixed at construction.
 */
package model;

/**
 * An item whose button was tapped, known by that button's id.
 */
public class Item {

    public final int id;

    public Item(int id) {
        this.id = id;
    }
}
