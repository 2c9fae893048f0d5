/*
 * Checks that FieldDescriptor's builder stores annotations so that getAnnotation finds each one by
 * its annotation type and returns null for an absent type. Equality and hash code depend on both
 * the name and the stored properties: a descriptor built the same way again is equal, while one
 * with another name, or one from of with no properties, is not. toString shows the name and the
 * property list.
 */
package descriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import org.junit.Test;

public class FieldDescriptorTest {
    @Retention(RetentionPolicy.RUNTIME) @interface Tag { int value(); }
    @Retention(RetentionPolicy.RUNTIME) @interface Encoding { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @interface Other {}

    /**
     * Both annotations have runtime retention, so getAnnotations on this class returns the two
     * instances that built feeds to withProperty.
     */
    @Tag(3) @Encoding("zigzag") private static final class Annotated {}

    private static FieldDescriptor built(String name) {
        Annotation[] annotations = Annotated.class.getAnnotations();
        return FieldDescriptor.builder(name).withProperty(annotations[0]).withProperty(annotations[1]).build();
    }

    @Test
    public void builtDescriptorAnswersEachAnnotationByType() {
        FieldDescriptor descriptor = built("id");

        // The descriptor returns the very annotation instance it was given, not a copy.
        assertSame(Annotated.class.getAnnotation(Tag.class), descriptor.getAnnotation(Tag.class));
        assertEquals("zigzag", ((Encoding) descriptor.getAnnotation(Encoding.class)).value());
        assertNull(descriptor.getAnnotation(Other.class));
        assertEquals(built("id"), descriptor);
        assertEquals(built("id").hashCode(), descriptor.hashCode());
        // Same annotations but another name, so the name takes part in equality.
        assertNotEquals(built("name"), descriptor);
        assertTrue(descriptor.toString().startsWith("FieldDescriptor{name=id, properties=["));
    }

    @Test
    public void plainDescriptorHasNoProperties() {
        FieldDescriptor descriptor = FieldDescriptor.of("id");

        assertNull(descriptor.getAnnotation(Tag.class));
        assertEquals("FieldDescriptor{name=id, properties=[]}", descriptor.toString());
        // Same name but no properties, so the properties take part in equality.
        assertNotEquals(built("id"), descriptor);
    }
}
