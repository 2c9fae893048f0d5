// Stand-in for merged stateless lambdas: CameraX's encoder factory (builds nothing here: no codec runs) and a
// pigeon reply that ignores its answer.
package codec;

public class SharedHandler {
    public void reply(Object reply) {
    }
}
