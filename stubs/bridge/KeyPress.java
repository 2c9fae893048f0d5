// Stand-in for Flutter's KeyboardMap.KeyPair: a physical key and its logical key.
package bridge;

public class KeyPress {
    public final long physicalKey;
    public final long logicalKey;

    public KeyPress(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
