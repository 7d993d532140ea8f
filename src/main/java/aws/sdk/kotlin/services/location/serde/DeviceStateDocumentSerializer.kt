/*
 * Writes a DeviceState into a Serializer as one struct. Each call builds an object descriptor
 * covering all seven fields. Device id, sample time and position are written every time. Accuracy,
 * IPv4 address, Wi-Fi access points and cell signals are written only when non-null. Nested values
 * are handed to their own document serializers, so this function only controls field order and
 * presence.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeviceState
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun serializeDeviceStateDocument(serializer: Serializer, input: DeviceState) {
    // Registers every field descriptor so the serializer knows the struct's shape; registration
    // follows key name order, while the writes below use a different order.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCURACY_DESCRIPTOR)
        field(CELLSIGNALS_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(IPV4ADDRESS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
        field(WIFIACCESSPOINTS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(DEVICEID_DESCRIPTOR, input.deviceId)
        // The sample time is written as ISO 8601 text rather than as epoch seconds.
        field(SAMPLETIME_DESCRIPTOR, input.sampleTime, TimestampFormat.ISO_8601)
        listField(POSITION_DESCRIPTOR) {
            // Each coordinate is written as a double, keeping the input order; an empty list still
            // produces an empty Position array.
            for (el0 in input.position) {
                serializeDouble(el0)
            }
        }
        // Null optional values are left out of the output entirely, not written as explicit nulls.
        input.accuracy?.let { field(ACCURACY_DESCRIPTOR, it, ::serializePositionalAccuracyDocument) }
        input.ipv4Address?.let { field(IPV4ADDRESS_DESCRIPTOR, it) }
        input.wiFiAccessPoints?.let {
            listField(WIFIACCESSPOINTS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each access point is wrapped so the list writer can call
                    // serializeWiFiAccessPointDocument for that element.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeWiFiAccessPointDocument))
                }
            }
        }
        input.cellSignals?.let { field(CELLSIGNALS_DESCRIPTOR, it, ::serializeCellSignalsDocument) }
    }
}

/**
 * Descriptors live at file level, so they are created once; the kind says what value the field
 * holds, and the name gives its JSON key.
 */
private val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))

private val CELLSIGNALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CellSignals"))

private val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))

private val IPV4ADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Ipv4Address"))

private val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))

private val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))

private val WIFIACCESSPOINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("WiFiAccessPoints"))
