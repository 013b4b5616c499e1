/*
 * Holds two untyped values that are fixed at construction.
 */
package app.codec.core;

public class Pair {

    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
