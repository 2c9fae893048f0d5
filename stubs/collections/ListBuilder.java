// Stand-in for kotlin-stdlib's Array.asList and throwIndexOverflow; hands on to them.
package collections;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ListBuilder {
    public static List asList(Object[] items) {
        return ArraysKt.asList(items);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
