/*
 * Reads a PlaceGeometry JSON object whose only known key, Point, holds an array of numbers
 * collected into a list of Double. Other keys are skipped, and the builder is corrected and built
 * once the object ends. The Place reader calls it with its shared deserializer, so it starts at
 * the Geometry value and stops right after it.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PlaceGeometry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePlaceGeometryDocument(deserializer: Deserializer): PlaceGeometry {
    val builder = PlaceGeometry.Builder()
    val POINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Point"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POINT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // Null elements are read and dropped, so [12.5, null, 41.0] becomes [12.5, 41.0].
                POINT_DESCRIPTOR.index -> builder.point = deserializer.deserializeList(POINT_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeDouble()
                            col0.add(el0)
                        } else deserializeNull()
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
