// Stand-in for the scene-view library's default renderable-builder step, which adds nothing.
package nodes;

public final class RenderMode {
    public static final RenderMode DEFAULT = new RenderMode();
}
