/*
 * Reads a JSON object into a TimeZone model, copying the "Name" string and the "Offset" integer
 * into a builder and ignoring every other key. The field descriptors are created on each call and
 * registered on one object descriptor, and the struct reader matches each incoming key against
 * them by index.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TimeZone
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTimeZoneDocument(deserializer: Deserializer): TimeZone {
    val builder = TimeZone.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))

    val OFFSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Offset"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(OFFSET_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // A null index means the object has no more fields and ends the loop; a key matching
            // neither descriptor falls to skipValue, so reading moves past its value.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OFFSET_DESCRIPTOR.index -> builder.offset = deserializeInt()
                null -> break
                else -> skipValue()
            }
        }
    }
    // Keys missing from the JSON leave their builder properties unset; correctErrors runs on the
    // builder before build creates the model.
    builder.correctErrors()
    return builder.build()
}
