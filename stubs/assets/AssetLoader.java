// Stand-in for the scene-view library's asset reader (twin of minified i3.t_2): an asset's bytes in a buffer.
package assets;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import kotlin.io.ByteStreamsKt;

public final class AssetLoader {
    public static ByteBuffer loadBuffer(AssetManager assets, String path) {
        try (InputStream input = assets.open(path)) {
            return ByteBuffer.wrap(ByteStreamsKt.readBytes(input));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
