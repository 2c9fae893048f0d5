// Stand-in for kotlin-stdlib's first, last, plus (the element appended) and single; hands on to them.
package collections;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ListUtils {
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static List plus(Object element, List list) {
        return CollectionsKt.plus(list, element);
    }

    public static Object single(Iterable items) {
        return CollectionsKt.single(items);
    }
}
