/*
 * Wraps one int index, set in the constructor and never changed.
 */
package photoframe.ui;

public final class IndexHolder implements b2.c_2 {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
