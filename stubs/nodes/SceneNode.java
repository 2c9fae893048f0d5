// Stand-in for the scene-view library's node: a name, child nodes, a local position and visibility.
package nodes;

import math.Vec3;

import java.util.Collections;
import java.util.Set;

public class SceneNode {
    public String name;
    public Set<SceneNode> children = Collections.emptySet();
    public SceneNode parent;
    public Vec3 position = new Vec3(0, 0, 0);
    public boolean visible = true;

    public String getName() {
        return name;
    }

    public void setChildren(Set<SceneNode> children) {
        for (SceneNode child : children) {
            child.parent = this;
        }
        this.children = children;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** A point local to this node, in world space: offset by the position, then by the parents. */
    public Vec3 toWorld(Vec3 local) {
        Vec3 point = new Vec3(position.x + local.x, position.y + local.y, position.z + local.z);
        return parent == null ? point : parent.toWorld(point);
    }

    public Vec3 getWorldPosition() {
        return toWorld(new Vec3(0, 0, 0));
    }
}
