// Stand-in for Filament's engine (a renderer: nothing is drawn); it holds the renderables the scene builds.
package com.google.android.filament;

public class Engine {
    public enum Backend { DEFAULT }

    private final RenderableManager renderableManager = new RenderableManager();

    public static Engine create(Backend backend) {
        return new Engine();
    }

    /** Frees all that the engine holds. */
    public void destroy() {
        renderableManager.renderables.clear();
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }
}
