/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * reading side of serialization. A Deserializer has one cursor; structures, lists and maps are
 * read at that cursor through iterators, and nested readers handed the same deserializer read the
 * value the enclosing iterator is positioned at.
 */
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator
}

interface FieldIterator {
    /**
     * The index of the next field's descriptor, an index matching no descriptor for a name that
     * is not registered, or null once the object has no more fields.
     */
    fun findNextFieldIndex(): Int?

    /** Consumes the current field's value, however deeply nested. */
    fun skipValue()

    fun deserializeString(): String
    fun deserializeInt(): Int
    fun deserializeDouble(): Double
    fun deserializeBoolean(): Boolean
    fun deserializeByteArray(): ByteArray
    fun deserializeInstant(format: TimestampFormat): Instant
}

interface ElementIterator {
    fun hasNextElement(): Boolean

    /** False when the next element is null; the null is not consumed. */
    fun nextHasValue(): Boolean

    /** Consumes a null element. */
    fun deserializeNull()
    fun deserializeString(): String
    fun deserializeDouble(): Double
}

interface EntryIterator {
    fun hasNextEntry(): Boolean
    fun key(): String

    /** False when the current entry's value is null; the null is not consumed. */
    fun nextHasValue(): Boolean

    /** Consumes a null value. */
    fun deserializeNull()
    fun deserializeString(): String
}

class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** Implemented by iterators that must be closed when the block reading them ends. */
internal interface ReadScope {
    /** Leaves this scope, consuming whatever of its value was not read. */
    fun end()
}

@PublishedApi
internal fun endScope(iterator: Any) {
    (iterator as? ReadScope)?.end()
}

/** Runs block on iterator, then leaves its scope, consuming whatever of its value was not read. */
@PublishedApi
internal inline fun <I : Any, T> readScope(iterator: I, block: I.() -> T): T {
    try {
        return iterator.block()
    } finally {
        endScope(iterator)
    }
}

/** Reads one structure at the cursor; the whole object is consumed when block returns. */
inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    readScope(deserializeStruct(descriptor), block)

/** Reads one list at the cursor; the whole array is consumed when block returns. */
inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
    readScope(deserializeList(descriptor), block)

/** Reads one map at the cursor; the whole object is consumed when block returns. */
inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T =
    readScope(deserializeMap(descriptor), block)
