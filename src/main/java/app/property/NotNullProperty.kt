/*
 * Delegate for a non-null property that is assigned after construction. Reading it before the
 * first write throws IllegalStateException, and the message names the property.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
