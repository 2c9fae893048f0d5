// Stand-in for the scene-view library's plane renderer: a switch and its plane nodes, nothing drawn.
package planes;

import com.google.ar.core.Plane;

import java.util.HashMap;
import java.util.Map;

public class PlaneRenderer {
    public boolean enabled = true;
    public final Map<Plane, ?> planeNodes = new HashMap<>();
}
