// Stand-in for CameraX's SurfaceRequest: served once, with a surface or declined (no surface).
package surface;

public class SurfaceOrder {
    public Object surface;
    private boolean serviced;

    public synchronized boolean isServiced() {
        return serviced;
    }

    /** willNotProvideSurface. */
    public boolean decline() {
        return provide(null);
    }

    public synchronized boolean provide(Object surface) {
        if (serviced) {
            return false;
        }
        this.surface = surface;
        serviced = true;
        return true;
    }
}
