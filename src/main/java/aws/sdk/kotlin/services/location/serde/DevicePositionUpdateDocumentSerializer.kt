/*
 * Writes a DevicePositionUpdate as a JSON object with up to five fields, using descriptors built
 * per call. DeviceId, SampleTime and the Position list are written unconditionally, while Accuracy
 * and PositionProperties are written only when present. The accuracy struct is delegated to
 * serializePositionalAccuracyDocument.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DevicePositionUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

public fun serializeDevicePositionUpdateDocument(serializer: Serializer, input: DevicePositionUpdate) {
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

    // Fields are emitted in the order of the statements below, not the order they were registered
    // in OBJ_DESCRIPTOR.
    return serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(DEVICEID_DESCRIPTOR, input.deviceId)

        field(SAMPLETIME_DESCRIPTOR, input.sampleTime, TimestampFormat.ISO_8601)

        // Position is iterated without a null check, so the list is always written, each double in
        // its stored order.
        listField(POSITION_DESCRIPTOR) {
            for(el0 in input.position) {
                serializeDouble(el0)
            }
        }
        // A null accuracy produces no Accuracy key at all instead of a JSON null.
        input.accuracy?.let {field(ACCURACY_DESCRIPTOR, it, ::serializePositionalAccuracyDocument)}

        input.positionProperties?.let { map0 ->
            mapField(POSITIONPROPERTIES_DESCRIPTOR) {
                for((key0, value0) in map0) {
                    // Each map entry is written as a string key with a string value, following the
                    // map's own iteration order.
                    entry(key0, value0)
                }
            }
        }
    }
}
