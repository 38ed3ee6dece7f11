/*
 * Checks the NotNullProperty delegate. Reading before any write throws IllegalStateException
 * naming the property, and later reads return the value written last.
 */
package app.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

import org.junit.Test;

// Java, in the delegate's package: the Kotlin class is private to its file.
public class NotNullPropertyTest {

    /**
     * Built by hand so the delegate can be called directly; its name "title" is what the expected
     * error message quotes.
     */
    private final KProperty<?> property = new MutablePropertyReference0Impl(Object.class, "title", "getTitle()Ljava/lang/String;", 0);

    @Test
    public void throwsBeforeTheFirstWriteThenReturnsTheLastValue() {
        NotNullProperty<String> delegate = new NotNullProperty<>();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> delegate.getValue(null, property));
        assertEquals("Property title should be initialized before get.", e.getMessage());

        // Two writes then one read: the read must return the second value.
        delegate.setValue(null, property, "first");
        delegate.setValue(null, property, "second");
        assertEquals("second", delegate.getValue(null, property));
    }
}
