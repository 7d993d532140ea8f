/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): a JSON
 * writer. It builds a kotlinx-serialization-json element tree, in call order, and prints it
 * compactly: {"A":"x","B":[1.0,2.0]}. Timestamps are written as ISO 8601 strings, blobs as
 * base64 strings.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.format.DateTimeFormatter
import java.util.Base64

/**
 * Builds a kotlinx JSON element tree from serializer calls: each beginStruct, beginList or
 * mapField pushes a writer onto the open stack, and closing it pops it and adds its finished
 * element to the enclosing writer, or makes it the document; toByteArray prints that document only
 * once every writer is closed.
 */
class JsonSerializer : Serializer {
    // The containers still open, innermost last. A finished value goes into the innermost one, or
    // becomes the document when none is open.
    private val open = ArrayList<Container>()
    private var document: JsonElement? = null

    private abstract inner class Container {
        abstract fun add(value: JsonElement)
        abstract fun toElement(): JsonElement

        fun close() {
            check(open.lastOrNull() === this) { "A JSON container was closed out of order" }
            open.removeAt(open.size - 1)
            emit(toElement())
        }
    }

    private inner class ObjectWriter : Container(), StructSerializer, MapSerializer {
        private val members = LinkedHashMap<String, JsonElement>()
        private var pendingKey: String? = null

        override fun add(value: JsonElement) {
            val key = checkNotNull(pendingKey) { "A value was written inside an object without a key" }
            members[key] = value
            pendingKey = null
        }

        override fun toElement(): JsonElement = JsonObject(members)

        private fun put(descriptor: SdkFieldDescriptor, value: JsonElement) {
            pendingKey = keyOf(descriptor)
            add(value)
        }

        override fun field(descriptor: SdkFieldDescriptor, value: String) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Int) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Double) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Float) = put(descriptor, JsonPrimitive(value))

        // A blob travels in JSON as a base64 string.
        override fun field(descriptor: SdkFieldDescriptor, value: ByteArray) =
            put(descriptor, JsonPrimitive(Base64.getEncoder().encodeToString(value)))

        override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) =
            put(descriptor, JsonPrimitive(formatTimestamp(value, format)))

        override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
            // The nested serializer opens its own container, which lands under this key on close.
            pendingKey = keyOf(descriptor)
            value.serialize(this@JsonSerializer)
            pendingKey = null
        }

        override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
            pendingKey = keyOf(descriptor)
            serializeList(descriptor, block)
        }

        override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
            pendingKey = keyOf(descriptor)
            val map = ObjectWriter().also { open.add(it) }
            map.block()
            map.close()
        }

        override fun entry(key: String, value: String) {
            pendingKey = key
            add(JsonPrimitive(value))
        }

        override fun endStruct() = close()
    }

    private inner class ArrayWriter : Container(), ListSerializer {
        private val elements = ArrayList<JsonElement>()

        override fun add(value: JsonElement) {
            elements.add(value)
        }

        override fun toElement(): JsonElement = JsonArray(elements)

        override fun serializeString(value: String) = add(JsonPrimitive(value))
        override fun serializeDouble(value: Double) = add(JsonPrimitive(value))
        override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this@JsonSerializer)
        override fun endList() = close()
    }

    private fun emit(value: JsonElement) {
        val container = open.lastOrNull()
        if (container != null) {
            container.add(value)
        } else {
            check(document == null) { "The JSON document was already written" }
            document = value
        }
    }

    private fun keyOf(descriptor: SdkFieldDescriptor): String =
        requireNotNull(descriptor.jsonName) { "A field descriptor written as an object member needs a JsonSerialName" }

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = ObjectWriter().also { open.add(it) }

    override fun beginList(descriptor: SdkFieldDescriptor): ListSerializer = ArrayWriter().also { open.add(it) }

    /** The written document as compact UTF-8 JSON; no bytes when nothing was written. */
    fun toByteArray(): ByteArray {
        check(open.isEmpty()) { "A JSON container is still open" }
        val element = document ?: return ByteArray(0)
        return Json.encodeToString(JsonElement.serializer(), element).encodeToByteArray()
    }
}

/**
 * Only ISO 8601 is handled here, to match this stub's one-value TimestampFormat; the runtime's
 * timestamp formatting also covers epoch seconds and RFC 5322 dates.
 */
internal fun formatTimestamp(value: Instant, format: TimestampFormat): String = when (format) {
    TimestampFormat.ISO_8601 -> DateTimeFormatter.ISO_INSTANT.format(value.value)
}
