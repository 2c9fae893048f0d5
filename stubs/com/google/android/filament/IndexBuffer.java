// Stand-in for Filament's index buffer: keeps its count, type and the indices uploaded.
package com.google.android.filament;

import java.nio.Buffer;

/**
 * setBuffer only keeps the buffer object, where Filament uploads its contents to the GPU.
 */
public class IndexBuffer {
    public final int indexCount;
    public final Builder.IndexType type;
    public Buffer buffer;

    IndexBuffer(int indexCount, Builder.IndexType type) {
        this.indexCount = indexCount;
        this.type = type;
    }

    public void setBuffer(Engine engine, Buffer buffer) {
        this.buffer = buffer;
    }

    public static class Builder {
        public enum IndexType { USHORT, UINT }

        private int indexCount;
        private IndexType type = IndexType.USHORT;

        public Builder indexCount(int indexCount) {
            this.indexCount = indexCount;
            return this;
        }

        public Builder bufferType(IndexType type) {
            this.type = type;
            return this;
        }

        public IndexBuffer build(Engine engine) {
            return new IndexBuffer(indexCount, type);
        }
    }
}
