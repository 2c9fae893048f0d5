// Stand-in for ARCore's Config: the session's settings, with ARCore's defaults.
package com.google.ar.core;

public class Config {
    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
    public enum FocusMode { FIXED, AUTO }
    public enum PlaneFindingMode { DISABLED, HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL }
    /**
     * Lacks ARCore's RAW_DEPTH_ONLY value.
     */
    public enum DepthMode { DISABLED, AUTOMATIC }
    public enum LightEstimationMode { DISABLED, AMBIENT_INTENSITY, ENVIRONMENTAL_HDR }
    public enum CloudAnchorMode { DISABLED, ENABLED }

    private UpdateMode updateMode = UpdateMode.BLOCKING;
    private FocusMode focusMode = FocusMode.FIXED;
    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;
    private DepthMode depthMode = DepthMode.DISABLED;
    private LightEstimationMode lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY;
    private CloudAnchorMode cloudAnchorMode = CloudAnchorMode.DISABLED;

    public Config(Session session) {
    }

    public UpdateMode getUpdateMode() { return updateMode; }
    public void setUpdateMode(UpdateMode mode) { updateMode = mode; }
    public FocusMode getFocusMode() { return focusMode; }
    public void setFocusMode(FocusMode mode) { focusMode = mode; }
    public PlaneFindingMode getPlaneFindingMode() { return planeFindingMode; }
    public void setPlaneFindingMode(PlaneFindingMode mode) { planeFindingMode = mode; }
    public DepthMode getDepthMode() { return depthMode; }
    public void setDepthMode(DepthMode mode) { depthMode = mode; }
    public LightEstimationMode getLightEstimationMode() { return lightEstimationMode; }
    public void setLightEstimationMode(LightEstimationMode mode) { lightEstimationMode = mode; }
    public CloudAnchorMode getCloudAnchorMode() { return cloudAnchorMode; }
    public void setCloudAnchorMode(CloudAnchorMode mode) { cloudAnchorMode = mode; }
}
