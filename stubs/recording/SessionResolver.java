// Stand-in for CameraX's encoder-session resolvers of the ready-to-release (0) and released (1) futures: the
// session keeps the returned future, which completes itself, so there is nothing more to attach.
package recording;

import deferred.DeferredFuture;
import encoding.EncoderSession;

public class SessionResolver implements DeferredFuture.Resolver {
    public SessionResolver(EncoderSession session, int kind) {
    }

    @Override
    public void attachCompleter(DeferredFuture completer) {
    }
}
