// Stand-in for the Google Maps event listener (the map controller that hears camera, click and shape events).
package mapevents;

public interface MapEventListener {
}
