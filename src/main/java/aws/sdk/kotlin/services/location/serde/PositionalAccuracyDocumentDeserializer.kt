/*
 * Reads a PositionalAccuracy JSON object, taking Horizontal as a Double and skipping any other
 * key, then corrects and builds the result once the object ends.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PositionalAccuracy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePositionalAccuracyDocument(deserializer: Deserializer): PositionalAccuracy {
    val builder = PositionalAccuracy.Builder()
    val HORIZONTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Horizontal"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HORIZONTAL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // If Horizontal is absent, horizontal stays unset on the builder. If it appears
                // more than once, the last value wins.
                HORIZONTAL_DESCRIPTOR.index -> builder.horizontal = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
