// Stand-in for the scene-view library's first-hit filter: the first hit whose trackable is in an allowed tracking
// state (a point also in an allowed orientation mode) and that the predicate accepts; else null.
package hittest;

import com.google.ar.core.HitResult;
import com.google.ar.core.Point;
import com.google.ar.core.Trackable;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Set;

public final class HitTester {
    public static HitResult hitTest(List<HitResult> hits, Set planeTypes, boolean point, boolean depthPoint,
            boolean instantPlacementPoint, Set trackingStates, Set orientationModes, boolean planePoseInPolygon,
            Object minCameraDistance, Function1 predicate) {
        for (HitResult hit : hits) {
            Trackable trackable = hit.getTrackable();
            if (trackingStates.contains(trackable.getTrackingState())
                    && (!(trackable instanceof Point) || orientationModes.contains(((Point) trackable).getOrientationMode()))
                    && (predicate == null || (Boolean) predicate.invoke(hit))) {
                return hit;
            }
        }
        return null;
    }
}
