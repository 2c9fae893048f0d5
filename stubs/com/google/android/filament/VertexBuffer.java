// Stand-in for Filament's vertex buffer: keeps its layout and the buffers uploaded to each slot.
package com.google.android.filament;

import java.nio.Buffer;
import java.util.EnumMap;
import java.util.Map;

public class VertexBuffer {
    public enum VertexAttribute { POSITION, TANGENTS, COLOR, UV0 }

    public enum AttributeType { FLOAT2, FLOAT3, FLOAT4 }

    public final int vertexCount;
    /** Each attribute's buffer slot. */
    public final Map<VertexAttribute, Integer> slots;
    public final Buffer[] buffers;

    VertexBuffer(Builder builder) {
        vertexCount = builder.vertexCount;
        slots = builder.slots;
        buffers = new Buffer[builder.bufferCount];
    }

    public void setBufferAt(Engine engine, int bufferIndex, Buffer buffer, int destOffsetInBytes, int count) {
        // Keeps only the buffer object and ignores the offset and count Filament uses to place the
        // data.
        buffers[bufferIndex] = buffer;
    }

    public static class Builder {
        private int bufferCount, vertexCount;
        private final Map<VertexAttribute, Integer> slots = new EnumMap<>(VertexAttribute.class);

        public Builder bufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
            return this;
        }

        public Builder vertexCount(int vertexCount) {
            this.vertexCount = vertexCount;
            return this;
        }

        /**
         * Records only the slot; the type, offset and stride that Filament reads vertices by are
         * dropped.
         */
        public Builder attribute(VertexAttribute attribute, int bufferIndex, AttributeType type, int byteOffset, int byteStride) {
            slots.put(attribute, bufferIndex);
            return this;
        }

        public Builder normalized(VertexAttribute attribute) {
            return this;
        }

        public VertexBuffer build(Engine engine) {
            return new VertexBuffer(this);
        }
    }
}
