// Stand-in for the Flutter engine's message codec interface (minified): turns messages into bytes and back.
package P5;

import java.nio.ByteBuffer;

public interface m_2 {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
