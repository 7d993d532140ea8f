/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): a JSON
 * reader. kotlinx-serialization-json parses the payload into an element tree, which is walked
 * with one shared cursor: the innermost open structure, list or map is positioned at the value
 * that the next read consumes. Unknown keys are skipped whole; a null is seen by nextHasValue
 * without being consumed; timestamps are ISO 8601 strings and blobs base64 strings. An empty
 * payload reads as an object without fields.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.ReadScope
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Base64

/** Index reported for a key that no descriptor of the object names. */
private const val UNKNOWN_FIELD = -2

class JsonDeserializer(payload: ByteArray) : Deserializer {
    // The document, or null for an empty payload.
    private val document: JsonElement? = parseJson(payload)
    private var documentRead = false

    // The open scopes, innermost last.
    private val scopes = ArrayList<Scope>()

    /** Consumes the value at the cursor: the document itself while no scope is open. */
    private fun takeValue(): JsonElement? {
        val scope = scopes.lastOrNull() ?: run {
            if (documentRead) throw DeserializationException("The JSON document was already read")
            documentRead = true
            return document
        }
        return scope.take()
    }

    private fun <S : Scope> open(scope: S): S = scope.also { scopes.add(it) }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator =
        open(StructScope(expectObject(takeValue()), descriptor))

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator =
        open(ListScope(expectArray(takeValue())))

    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator =
        open(MapScope(expectObject(takeValue())))

    private abstract inner class Scope : ReadScope {
        /** The value this scope is positioned at. */
        abstract fun current(): JsonElement

        /** Moves past the current value. */
        abstract fun advance()

        fun take(): JsonElement = current().also { advance() }

        override fun end() {
            val at = scopes.lastIndexOf(this)
            if (at >= 0) {
                while (scopes.size > at) scopes.removeAt(scopes.size - 1)
            }
        }

        fun nextHasValue(): Boolean = current() !is JsonNull

        fun deserializeNull() {
            val value = take()
            if (value !is JsonNull) throw DeserializationException("Expected null but found $value")
        }

        fun deserializeString(): String = stringOf(take())

        fun deserializeInt(): Int = numberOf(take(), "an integer").toIntOrNull()
            ?: throw DeserializationException("Expected an integer")

        fun deserializeDouble(): Double = numberOf(take(), "a number").toDoubleOrNull()
            ?: throw DeserializationException("Expected a number")

        fun deserializeBoolean(): Boolean {
            val value = take()
            if (value is JsonPrimitive && !value.isString && value !is JsonNull) {
                value.content.toBooleanStrictOrNull()?.let { return it }
            }
            throw DeserializationException("Expected a boolean but found $value")
        }

        fun deserializeByteArray(): ByteArray = try {
            Base64.getDecoder().decode(stringOf(take()))
        } catch (ex: IllegalArgumentException) {
            throw DeserializationException("Expected a base64 string", ex)
        }

        fun deserializeInstant(format: TimestampFormat): Instant {
            val text = stringOf(take())
            return when (format) {
                TimestampFormat.ISO_8601 -> try {
                    Instant(OffsetDateTime.parse(text).toInstant())
                } catch (ex: DateTimeParseException) {
                    throw DeserializationException("Expected an ISO 8601 timestamp but found \"$text\"", ex)
                }
            }
        }
    }

    private inner class StructScope(obj: JsonObject, private val descriptor: SdkObjectDescriptor) : Scope(), FieldIterator {
        private val members = obj.entries.toList()
        private var position = -1
        private var pending = false

        override fun current(): JsonElement {
            if (!pending) throw DeserializationException("No field value to read")
            return members[position].value
        }

        override fun advance() {
            pending = false
        }

        override fun findNextFieldIndex(): Int? {
            // A value that was not read is passed over.
            position++
            if (position >= members.size) {
                pending = false
                end()
                return null
            }
            pending = true
            val name = members[position].key
            val at = descriptor.fields.indexOfFirst { it.jsonName == name }
            return if (at >= 0) at else UNKNOWN_FIELD
        }

        override fun skipValue() {
            take()
        }
    }

    private inner class ListScope(array: JsonArray) : Scope(), ElementIterator {
        private val elements: List<JsonElement> = array
        private var position = 0

        override fun current(): JsonElement {
            if (position >= elements.size) throw DeserializationException("No list element left to read")
            return elements[position]
        }

        override fun advance() {
            position++
        }

        override fun hasNextElement(): Boolean {
            if (position < elements.size) return true
            end()
            return false
        }
    }

    private inner class MapScope(obj: JsonObject) : Scope(), EntryIterator {
        private val entries = obj.entries.toList()
        private var position = 0

        override fun current(): JsonElement {
            if (position >= entries.size) throw DeserializationException("No map entry left to read")
            return entries[position].value
        }

        override fun advance() {
            position++
        }

        override fun hasNextEntry(): Boolean {
            if (position < entries.size) return true
            end()
            return false
        }

        override fun key(): String {
            if (position >= entries.size) throw DeserializationException("No map entry left to read")
            return entries[position].key
        }
    }
}

/** Parses a payload as JSON; an empty (or blank) payload gives null. */
internal fun parseJson(payload: ByteArray): JsonElement? {
    val text = payload.decodeToString()
    if (text.isBlank()) return null
    return try {
        Json.parseToJsonElement(text)
    } catch (ex: IllegalArgumentException) {
        // kotlinx-serialization reports malformed JSON with a SerializationException, an
        // IllegalArgumentException.
        throw DeserializationException("The payload is not valid JSON: ${ex.message}", ex)
    }
}

// A missing document (an empty payload) reads as an empty object or array.
private fun expectObject(value: JsonElement?): JsonObject = when (value) {
    null -> JsonObject(emptyMap())
    is JsonObject -> value
    else -> throw DeserializationException("Expected a JSON object but found $value")
}

private fun expectArray(value: JsonElement?): JsonArray = when (value) {
    null -> JsonArray(emptyList())
    is JsonArray -> value
    else -> throw DeserializationException("Expected a JSON array but found $value")
}

private fun stringOf(value: JsonElement): String {
    if (value is JsonPrimitive && value.isString) return value.content
    throw DeserializationException("Expected a string but found $value")
}

private fun numberOf(value: JsonElement, what: String): String {
    if (value is JsonPrimitive && !value.isString && value !is JsonNull) return value.content
    throw DeserializationException("Expected $what but found $value")
}
