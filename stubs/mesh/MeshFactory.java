// Stand-in for the scene-view library's geometry base type.
package mesh;

public abstract class MeshFactory {
}
