// Stand-in for AndroidX's LiveData observer.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
