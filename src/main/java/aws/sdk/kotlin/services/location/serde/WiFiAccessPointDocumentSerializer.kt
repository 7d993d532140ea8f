/*
 * Writes a WiFiAccessPoint as a JSON object with MacAddress and Rss keys.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.WiFiAccessPoint
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Both members are required and always written.
 */
internal fun serializeWiFiAccessPointDocument(serializer: Serializer, input: WiFiAccessPoint) {
    val MACADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MacAddress"))
    val RSS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Rss"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MACADDRESS_DESCRIPTOR)
        field(RSS_DESCRIPTOR)
    }
    // serializeStruct opens the object, runs this block to write the members, and closes the
    // object afterward.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys are written in call order, so the output looks like {"MacAddress":"…","Rss":-60}.
        field(MACADDRESS_DESCRIPTOR, input.macAddress)
        field(RSS_DESCRIPTOR, input.rss)
    }
}
