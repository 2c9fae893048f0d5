/*
 * Checks which values each kind of NativeValueCodec can carry, by encoding and then decoding
 * through the same codec instance. Kind 0, served by ArMessageCodec.get(), carries the bridge's
 * message types. Kind 1 carries EventType, and kinds 2 and 3 carry only standard message values.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;

public class NativeValueCodecTest {
    private static Object roundTrip(MessageCodec codec, Object value) {
        return codec.decodeMessage(codec.encodeMessage(value));
    }

    @Test
    public void everyKindZeroTypeReadsBackEqual() {
        // The decoded list compares equal only if each type compares by value. The Mesh indices
        // are written as Long so they read back as the same type.
        Vector3 position = new Vector3(1.5, -2, 3);
        Quaternion rotation = new Quaternion(0, 0.5, 0, 1);
        ArColor color = new ArColor(255, 128, 0, 255);
        List<Object> values = List.of(CodeEnum.SEARCHING_SURFACES, new HitResultMessage(position),
                new ScreenPointMessage(4, 5), position, rotation,
                new ObjectNode("node", "car.glb", color, position, rotation, position),
                new AddBoxNodeMessage("box", 1, 2, 3, color, position, rotation, position), color,
                new Bounds(1, 2, 3, 4, 5, 6, 0.5), new Mesh(List.of(List.of(0L, 1L, 2L)), List.of(position)),
                new Joint(12, true, position, rotation));
        assertEquals(values, roundTrip(ArMessageCodec.get(), values));
    }

    @Test
    public void eventTypeIsOfKindOne() {
        List<Object> values = List.of(EventType.FAILURE_REASON_CHANGED);
        assertEquals(values, roundTrip(new NativeValueCodec(1), values));
    }

    @Test
    public void aPayloadThatIsNotAListReadsAsNull() {
        // A hand-built buffer whose payload is not a list; the codec answers null rather than
        // throwing.
        ByteBuffer vector3OfAString = ByteBuffer.wrap(new byte[] {(byte) 132, 7, 1, 'x'});
        assertNull(ArMessageCodec.get().decodeMessage(vector3OfAString));
    }

    @Test
    public void kindsTwoAndThreeCarryOnlyStandardValues() {
        for (int kind : new int[] {2, 3}) {
            NativeValueCodec codec = new NativeValueCodec(kind);
            assertEquals(List.of(1L, "a"), roundTrip(codec, List.of(1L, "a")));
            // A bridge type that this codec kind does not know is refused at encoding time.
            assertThrows(IllegalArgumentException.class, () -> codec.encodeMessage(new Vector3(1, 2, 3)));
        }
    }
}
