// Stand-in for AndroidX LiveData (minified): holds the observers that observe it forever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class B_2 {
    /** androidx.lifecycle.Observer. */
    public interface Observer {
        void onChanged(Object value);
    }

    public final List<Observer> observers = new ArrayList<>();

    /** removeObserver. */
    public void j(Observer observer) {
        observers.remove(observer);
    }

    /** observeForever. */
    public void f(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
