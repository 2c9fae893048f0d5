// Stand-in for CameraX's Observable.Observer: hears new data.
package camera;

public interface ChangeObserver {
    void onNewData(Object value);
}
