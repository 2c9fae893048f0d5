// Stand-in for AndroidX LiveData: holds the observers that observe it forever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData {
    public final List<Observer> observers = new ArrayList<>();

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void observeForever(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
