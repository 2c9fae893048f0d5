// Stand-in for the Flutter engine's answer to an incoming method call (minified O5.g_2): replies with the bytes
// of [result] (a, success), [code, message, details] (b, error) or none (c, not implemented).
package O5;

import P5.m_2;
import P5.p_2;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

public final class g_2 implements p_2 {
    private final m_2 codec;
    private final Consumer<ByteBuffer> reply;

    public g_2(m_2 codec, Consumer<ByteBuffer> reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void a(Object result) {
        reply.accept(codec.encodeMessage(Collections.singletonList(result)));
    }

    public void b(String code, String message, Object details) {
        reply.accept(codec.encodeMessage(Arrays.asList(code, message, details)));
    }

    public void c() {
        reply.accept(null);
    }
}
