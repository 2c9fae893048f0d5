// Stand-in for the list that kotlin-stdlib's buildList hands back (of mesh vertices).
package collections;

import java.util.ArrayList;
import java.util.Collection;

public class VertexList extends ArrayList<Object> {
    public VertexList(Collection<?> items) {
        super(items);
    }

    public int getSize() {
        return size();
    }
}
