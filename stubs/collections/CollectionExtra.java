// Stand-in for kotlin-stdlib's Collection.addAll(Iterable); hands on to it.
package collections;

import kotlin.collections.CollectionsKt;

import java.util.Collection;

public final class CollectionExtra {
    public static boolean addAll(Collection collection, Iterable items) {
        return CollectionsKt.addAll(collection, items);
    }
}
