// Stand-in for kotlin-stdlib's Set.plus(element); hands on to it.
package collections;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class NodeSets {
    public static Set plus(Set set, Object element) {
        return SetsKt.plus(set, element);
    }
}
