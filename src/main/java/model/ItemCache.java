/*
 * Each stream over entries walks a snapshot even while another thread clears the list, and
 * volatile lets the next tap see a reset of active.
 */
package model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The items tapped while the background shows its active colour. A timer thread empties it while
 * the UI thread adds to it, so both fields are safe to share between threads.
 */
public class ItemCache {

    public final List<Item> entries = new CopyOnWriteArrayList<>();
    public volatile boolean active;
}
