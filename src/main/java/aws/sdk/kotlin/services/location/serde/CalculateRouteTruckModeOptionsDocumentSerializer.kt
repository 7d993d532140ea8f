/*
 * Writes truck routing options as a JSON object with two booleans and two nested objects. The
 * booleans are written as plain values. Dimensions go to serializeTruckDimensionsDocument and
 * weight goes to serializeTruckWeightDocument, and both write into the same serializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CalculateRouteTruckModeOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * With every member null the result is an empty object {}, since each write is guarded. A false
 * boolean is still written, because only null is skipped.
 */
internal fun serializeCalculateRouteTruckModeOptionsDocument(serializer: Serializer, input: CalculateRouteTruckModeOptions) {
    val AVOIDFERRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AvoidFerries"))
    val AVOIDTOLLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AvoidTolls"))
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Dimensions"))
    val WEIGHT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Weight"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVOIDFERRIES_DESCRIPTOR)
        field(AVOIDTOLLS_DESCRIPTOR)
        field(DIMENSIONS_DESCRIPTOR)
        field(WEIGHT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null options are skipped, so an unset member writes no key rather than a JSON null.
        input.avoidFerries?.let { field(AVOIDFERRIES_DESCRIPTOR, it) }
        input.avoidTolls?.let { field(AVOIDTOLLS_DESCRIPTOR, it) }
        // Dimensions and weight are nested objects written by their own document serializers.
        input.dimensions?.let { field(DIMENSIONS_DESCRIPTOR, it, ::serializeTruckDimensionsDocument) }
        // Weight is written last, after dimensions, which matches the descriptor order above.
        input.weight?.let { field(WEIGHT_DESCRIPTOR, it, ::serializeTruckWeightDocument) }
    }
}
