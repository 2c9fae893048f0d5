// Stand-in for Filament's renderable manager: keeps each renderable's primitives, box, visibility and shadows.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class RenderableManager {
    public enum PrimitiveType { TRIANGLES }

    public static class Primitive {
        public MaterialInstance material;
        public PrimitiveType type;
        public VertexBuffer vertices;
        public IndexBuffer indices;
        public int offset, count;
    }

    public static class Renderable {
        public final Primitive[] primitives;
        public final Box box = new Box();
        /**
         * Shadow casting starts on here, where Filament's builder leaves it off unless
         * castShadows(true) is called.
         */
        public boolean visible = true, castShadows = true, receiveShadows = true;

        public Renderable(int count) {
            primitives = new Primitive[count];
            for (int i = 0; i < count; i++) {
                primitives[i] = new Primitive();
            }
        }
    }

    /** Renderables by instance; an instance is its entity here. */
    public final Map<Integer, Renderable> renderables = new HashMap<>();

    /**
     * Returns the entity itself as its instance, where Filament hands out separate instance
     * numbers; 0 still means no renderable.
     */
    public int getInstance(int entity) {
        return renderables.containsKey(entity) ? entity : 0;
    }

    public int getPrimitiveCount(int instance) {
        return renderables.get(instance).primitives.length;
    }

    public void setMaterialInstanceAt(int instance, int primitive, MaterialInstance material) {
        renderables.get(instance).primitives[primitive].material = material;
    }

    public void getAxisAlignedBoundingBox(int instance, Box out) {
        copy(renderables.get(instance).box, out);
    }

    private static void copy(Box from, Box to) {
        System.arraycopy(from.center, 0, to.center, 0, 3);
        System.arraycopy(from.halfExtent, 0, to.halfExtent, 0, 3);
    }

    public void setCastShadows(int instance, boolean enabled) {
        renderables.get(instance).castShadows = enabled;
    }

    public void setReceiveShadows(int instance, boolean enabled) {
        renderables.get(instance).receiveShadows = enabled;
    }

    public static class Builder {
        private final Renderable renderable;

        public Builder(int count) {
            renderable = new Renderable(count);
        }

        public Builder boundingBox(Box box) {
            copy(box, renderable.box);
            return this;
        }

        public Builder material(int index, MaterialInstance material) {
            renderable.primitives[index].material = material;
            return this;
        }

        public Builder geometry(int index, PrimitiveType type, VertexBuffer vertices, IndexBuffer indices, int offset, int count) {
            Primitive primitive = renderable.primitives[index];
            primitive.type = type;
            primitive.vertices = vertices;
            primitive.indices = indices;
            primitive.offset = offset;
            primitive.count = count;
            return this;
        }

        public void build(Engine engine, int entity) {
            engine.getRenderableManager().renderables.put(entity, renderable);
        }
    }
}
