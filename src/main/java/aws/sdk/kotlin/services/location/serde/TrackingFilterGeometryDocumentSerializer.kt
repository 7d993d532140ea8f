/*
 * Writes a TrackingFilterGeometry as a JSON object whose only key, "Polygon", holds a three-level
 * nested array of doubles. The outer list, each of its member lists and each of their member lists
 * become nested JSON arrays, so the model's list of lists of lists of Double maps one-to-one onto
 * the output.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TrackingFilterGeometry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTrackingFilterGeometryDocument(serializer: Serializer, input: TrackingFilterGeometry) {
    val POLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Polygon"))
    // These two descriptors carry no JSON name because they describe array elements, which have no
    // key.
    val POLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLYGON_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null polygon omits the key entirely and leaves {}, while an empty list still writes
        // "Polygon":[]; for example [[[1.0, 2.0]]] comes out as {"Polygon":[[[1.0,2.0]]]}.
        input.polygon?.let { it0 ->
            listField(POLYGON_DESCRIPTOR) {
                for (el0 in it0) {
                    // Each element is written in place as its own array inside the enclosing one.
                    serializer.serializeList(POLYGON_C0_DESCRIPTOR) {
                        for (el1 in el0) {
                            serializer.serializeList(POLYGON_C1_DESCRIPTOR) {
                                for (el2 in el1) {
                                    // The innermost values always come out as JSON numbers.
                                    serializeDouble(el2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
