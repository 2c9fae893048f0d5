// Stand-in for kotlin-stdlib's IntRange: first and last, both included.
package ranges;

public class IntRange {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);
    public final int first, last, step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
