/*
 * Writes a CalculateRouteCarModeOptions value as one struct through the given Serializer, with its
 * two booleans under the names AvoidFerries and AvoidTolls; the field descriptors are rebuilt on
 * every call and shared by the object descriptor and the field writes.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CalculateRouteCarModeOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCalculateRouteCarModeOptionsDocument(serializer: Serializer, input: CalculateRouteCarModeOptions) {
    val AVOIDFERRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AvoidFerries"))
    val AVOIDTOLLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AvoidTolls"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVOIDFERRIES_DESCRIPTOR)
        field(AVOIDTOLLS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is skipped, so avoidFerries = true with avoidTolls = null writes only
        // AvoidFerries.
        input.avoidFerries?.let { field(AVOIDFERRIES_DESCRIPTOR, it) }
        input.avoidTolls?.let { field(AVOIDTOLLS_DESCRIPTOR, it) }
    }
}
