// Stand-in for Filament's view: its camera and viewport, nothing drawn.
package com.google.android.filament;

public class View {
    private final Camera camera = new Camera();
    private Viewport viewport = new Viewport(0, 0, 0, 0);

    public Camera getCamera() {
        return camera;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public Viewport getViewport() {
        return viewport;
    }
}
