// Stand-in for kotlin-stdlib's listOf(element) and buildList's end, under this name; hands on to kotlin-stdlib.
package builders;

import collections.VertexList;
import kotlin.collections.CollectionsKt;
import lists.IndexList;

import java.util.List;

public final class VertexArrayFactory {
    public static VertexList createVertexList(IndexList list) {
        return new VertexList(list);
    }

    public static List toList(Object element) {
        return CollectionsKt.listOf(element);
    }
}
