// Stand-in for the Google Maps snapshot-ready callback.
package snapshots;

public interface SnapshotHandler {
}
