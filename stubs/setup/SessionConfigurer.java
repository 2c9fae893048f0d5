// Stand-in for CameraX's encoder-session configuration: the session (standing for its encoder's input surface)
// is provided to the request and becomes READY; the future completes with it.
package setup;

import camera.ClockSource;
import deferred.DeferredFuture;
import encoding.EncoderSession;
import media.EncoderInfo;
import recording.EncoderConfig;
import surface.SurfaceOrder;

public class SessionConfigurer implements DeferredFuture.Resolver {
    private final EncoderSession session;
    private final SurfaceOrder request;

    public SessionConfigurer(EncoderSession session, SurfaceOrder request, ClockSource clockSource,
            EncoderInfo encoderInfo, EncoderConfig encoderConfig) {
        this.session = session;
        this.request = request;
    }

    @Override
    public void attachCompleter(DeferredFuture completer) {
        if (!request.provide(session)) {
            throw new IllegalStateException("SurfaceRequest is already serviced");
        }
        session.state = 4;
        completer.complete(session);
    }
}
