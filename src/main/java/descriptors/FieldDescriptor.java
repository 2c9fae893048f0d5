/*
 * Value object pairing a field name with a map from annotation type to annotation instance; equals
 * and hashCode both use the name and the map.
 */
package descriptors;

import builders.FieldDescriptorBuilder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    /** Create a new Builder instance. */
    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }

    /** Create a FieldDescriptor with no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Returns null when no entry for that type is stored; a stored value that is not an Annotation
     * throws ClassCastException.
     */
    public final Annotation getAnnotation(Class<?> type) {
        return (Annotation) this.properties.get(type);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name)
                && this.properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with no properties gives 0 + 97 * 31 = 3007.
        return this.properties.hashCode() + this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{"
                + "name=" + this.name + ", "
                + "properties=" + this.properties.values()
                + "}";
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        // The given map is kept as is, so later changes through the caller's reference affect
        // lookups, equals and hashCode.
        this.properties = properties;
    }
}
