/*
 * Holds two mutable ints; the no-argument constructor leaves both zero.
 */
package app.ui;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public IntPair() {
    }
}
