// Stand-in for the scene-view library's anchor node: a node placed at its ARCore anchor's pose.
package anchor;

import com.google.android.filament.Engine;
import com.google.ar.core.Anchor;

import math.Vec3;
import nodes.SceneNode;

public class ArAnchorNode extends SceneNode {
    public Anchor anchor;

    public ArAnchorNode(Engine engine, Anchor anchor) {
        this.anchor = anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public Vec3 toWorld(Vec3 local) {
        float[] point = anchor.getPose().transformPoint(new float[] {local.x, local.y, local.z});
        return new Vec3(point[0], point[1], point[2]);
    }
}
