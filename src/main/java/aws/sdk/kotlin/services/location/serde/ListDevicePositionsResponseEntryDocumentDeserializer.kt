/*
 * Turns one JSON object into a ListDevicePositionsResponseEntry through its builder. Five field
 * descriptors are registered in an object descriptor, and the struct loop asks for each next
 * field's index and sends it to a builder setter. Accuracy goes to the positional-accuracy reader,
 * Position becomes a list of doubles, PositionProperties becomes a string map, and SampleTime
 * becomes an instant. Fields are set in whatever order they appear, and correctErrors runs only
 * after the loop ends, just before build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one device position of a ListDevicePositions page. Timestamps are ISO 8601.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeListDevicePositionsResponseEntryDocument(deserializer: Deserializer): ListDevicePositionsResponseEntry {
    val builder = ListDevicePositionsResponseEntry.Builder()
    // The descriptors are rebuilt on every call. Each when branch below matches the index its
    // descriptor gets once registered in OBJ_DESCRIPTOR, so a descriptor that is registered but
    // has no branch falls to skipValue.
    val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val POSITIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("PositionProperties"))
    val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCURACY_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(POSITIONPROPERTIES_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader shares this deserializer and consumes the whole Accuracy
                // object before the loop asks for the next field.
                ACCURACY_DESCRIPTOR.index -> builder.accuracy = deserializePositionalAccuracyDocument(deserializer)
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                // For example, a Position of [-122.3, null, 47.6] yields the two-element list
                // [-122.3, 47.6].
                POSITION_DESCRIPTOR.index -> builder.position = deserializer.deserializeList(POSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // For example, {"a": "x", "b": null} yields a one-entry map a=x. If a key repeats,
                // the later value overwrites the earlier one.
                POSITIONPROPERTIES_DESCRIPTOR.index -> builder.positionProperties = deserializer.deserializeMap(POSITIONPROPERTIES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value drops the whole entry, key included.
                        val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        map0[k0] = v0
                    }
                    map0
                }
                SAMPLETIME_DESCRIPTOR.index -> builder.sampleTime = deserializeInstant(TimestampFormat.ISO_8601)
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the whole object has been read, so it sees the last value of any field
    // the JSON repeated.
    builder.correctErrors()
    return builder.build()
}
