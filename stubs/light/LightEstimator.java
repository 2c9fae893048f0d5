// Stand-in for the scene-view library's light estimator: a switch, nothing estimated.
package light;

public class LightEstimator {
    public boolean enabled = true;
}
