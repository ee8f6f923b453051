/*
 * A Comparable whose every comparison returns zero, so all instances rank as equal.
 */
package org.lwjgl;

public class ComparableItem implements Comparable {

    @Override
    public int compareTo(Object other) {
        return 0;
    }
}
