// Stand-in for kotlin-stdlib's list builder (inside buildList): a list whose list iterator is an IndexListIterator.
package lists;

import java.util.ArrayList;
import java.util.ListIterator;

public class IndexList<E> extends ArrayList<E> {
    @Override
    public ListIterator<E> listIterator(int index) {
        return new IndexListIterator<>(super.listIterator(index));
    }
}
