// Stand-in for the end of kotlin-stdlib's buildList (of mesh vertices), under this name.
package builders;

import collections.VertexList;
import lists.IndexList;

public final class VertexArrayFactory {
    public static VertexList createVertexList(IndexList list) {
        return new VertexList(list);
    }
}
