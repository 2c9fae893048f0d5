// Stand-in for Flutter's embedder key responder: keeps each synthesized event as {down ? 1 : 0, physical, logical, time}.
package bridge;

import java.util.ArrayList;
import java.util.List;

public class KeyResponder {
    public final List<long[]> sent = new ArrayList<>();

    public void sendKey(boolean isDown, long physicalKey, long logicalKey, long timestamp) {
        sent.add(new long[] {isDown ? 1 : 0, physicalKey, logicalKey, timestamp});
    }
}
