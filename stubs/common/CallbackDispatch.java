// Stand-in for two merged CameraX parts: a live-data observable (target: its live data) and, as kind 14, the
// recorder's encoder-setup callback (target: the setup task), which logs the outcome.
package common;

import futures.FutureUtils;
import toolkit.LogUtil;

public class CallbackDispatch implements FutureUtils.Callback {
    public final Object target;

    public CallbackDispatch(int kind, Object target, Object session, boolean flag) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object encoder) {
        LogUtil.debug("Recorder", "VideoEncoder is created. " + encoder);
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.warn("Recorder", "VideoEncoder Setup error: " + error);
    }
}
