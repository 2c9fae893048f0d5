// Stand-in for R8's enum unboxing: an unboxed value is ordinal + 1 (0 is null).
package enums;

public final class States {
    private States() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
