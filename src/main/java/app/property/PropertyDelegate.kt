package app.property

/** A read-write property delegate: Kotlin's own ReadWriteProperty under the name this package uses. */
typealias PropertyDelegate<T, V> = kotlin.properties.ReadWriteProperty<T, V>
