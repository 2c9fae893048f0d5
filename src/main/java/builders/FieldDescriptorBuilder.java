/*
 * Collects annotations for one named field in a map keyed by annotation type, so a later
 * annotation of the same type replaces the earlier one, and builds a FieldDescriptor from them.
 */
package builders;

import descriptors.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Builds a FieldDescriptor whose properties are annotations keyed by their type. */
public final class FieldDescriptorBuilder {
    private final String name;
    private Map<Class<?>, Object> properties = null;

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }

    public FieldDescriptorBuilder withProperty(Annotation value) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put(value.annotationType(), value);
        return this;
    }

    public FieldDescriptor build() {
        // A copy, so further withProperty calls leave built descriptors unchanged.
        return new FieldDescriptor(
                name,
                properties == null
                        ? Collections.emptyMap()
                        : Collections.unmodifiableMap(new HashMap<>(properties)));
    }
}
