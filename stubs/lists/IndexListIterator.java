// Stand-in for the iterator of kotlin-stdlib's list builder: hands each call on to the list's own iterator.
package lists;

import java.util.ListIterator;

public class IndexListIterator<E> implements ListIterator<E> {
    private final ListIterator<E> items;

    IndexListIterator(ListIterator<E> items) {
        this.items = items;
    }

    public boolean hasNext() { return items.hasNext(); }
    public E next() { return items.next(); }
    public boolean hasPrevious() { return items.hasPrevious(); }
    public E previous() { return items.previous(); }
    public int nextIndex() { return items.nextIndex(); }
    public int previousIndex() { return items.previousIndex(); }
    public void remove() { items.remove(); }
    public void set(E item) { items.set(item); }
    public void add(E item) { items.add(item); }
}
