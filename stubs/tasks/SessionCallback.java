// Stand-in for CameraX's encoder-session setup callback: a failed setup releases the session at once.
package tasks;

import encoding.EncoderSession;
import futures.FutureUtils;

public class SessionCallback implements FutureUtils.Callback {
    private final EncoderSession session;

    public SessionCallback(EncoderSession session, int kind) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
        session.state = 5;
        session.readyFuture.complete(null);
        session.releaseFuture.complete(null);
    }
}
