/*
 * Reads one JSON object into a DevicePosition by registering six field descriptors in an object
 * descriptor and looping over the fields the deserializer reports. Each known field sets one
 * builder member: scalars and timestamps are read directly, the accuracy struct is handed to
 * deserializePositionalAccuracyDocument, and the position list and properties map are filled
 * element by element. Unknown fields are skipped, and the builder is finalized only after the
 * object ends.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DevicePosition
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public fun deserializeDevicePositionDocument(deserializer: Deserializer): DevicePosition {
    val builder = DevicePosition.Builder()
    val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val POSITIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("PositionProperties"))
    val RECEIVEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ReceivedTime"))
    val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))
    // Registering each descriptor here is what gives it the index that findNextFieldIndex results
    // are compared against below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCURACY_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(POSITIONPROPERTIES_DESCRIPTOR)
        field(RECEIVEDTIME_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index means the object has no more fields; any index not listed, such as an
            // unrecognized key, falls to skipValue, so extra keys are ignored.
            when (findNextFieldIndex()) {
                // The nested object is read with the same deserializer, so the struct loop resumes
                // after its closing brace.
                ACCURACY_DESCRIPTOR.index -> builder.accuracy = deserializePositionalAccuracyDocument(deserializer)
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                POSITION_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<Double>()
                    deserializer.deserializeList(POSITION_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null element is consumed and dropped rather than stored, so
                            // [1.5, null, 2.5] yields a list of two doubles.
                            val el0 = if (nextHasValue()) { 
                                deserializeDouble()
                            }
                            else {
                                deserializeNull()
                                continue
                            }
                            
                            col0.add(el0)
                        }
                    }
                    // The list replaces any earlier value, so if Position appears twice the later
                    // one wins.
                    builder.position = col0
                }
                POSITIONPROPERTIES_DESCRIPTOR.index -> {
                    val map0 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(POSITIONPROPERTIES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key1 = key()
                            // An entry whose value is null is consumed and left out of the map
                            // entirely, so its key is absent rather than mapped to null.
                            val value1 = if (nextHasValue()) { 
                                deserializeString()
                            }
                            else {
                                deserializeNull()
                                continue
                            }
                            
                            map0[key1] = value1
                        }
                    }
                    builder.positionProperties = map0
                }
                // Both timestamps are parsed as ISO 8601 strings, not as epoch numbers.
                RECEIVEDTIME_DESCRIPTOR.index -> builder.receivedTime = deserializeInstant(TimestampFormat.ISO_8601)
                SAMPLETIME_DESCRIPTOR.index -> builder.sampleTime = deserializeInstant(TimestampFormat.ISO_8601)
                null -> break@loop
                else -> skipValue()
            }
        }
        // correctErrors runs only after every field has been read, and build follows it.
        builder.correctErrors()
        return builder.build()
    }
}
