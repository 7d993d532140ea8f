/*
 * Writes a geofence shape as a JSON object with up to four forms: a nested circle, a binary Geobuf
 * value, a polygon and a multipolygon. Each inner level of the nested lists is written by calling
 * serializeList on the same serializer. Elements therefore land inside their enclosing array in
 * iteration order.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the four keys that deserializeGeofenceGeometryDocument reads. A null member is left out.
 */
internal fun serializeGeofenceGeometryDocument(serializer: Serializer, input: GeofenceGeometry) {
    val CIRCLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Circle"))
    val GEOBUF_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("Geobuf"))
    val MULTIPOLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiPolygon"))
    // The element descriptors carry no JSON name because list elements have no key.
    val MULTIPOLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val MULTIPOLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val MULTIPOLYGON_C2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Polygon"))
    // The polygon element descriptors, like the multipolygon ones, serve only to open nested
    // arrays.
    val POLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CIRCLE_DESCRIPTOR)
        field(GEOBUF_DESCRIPTOR)
        field(MULTIPOLYGON_DESCRIPTOR)
        field(POLYGON_DESCRIPTOR)
    }
    // Nothing in this block limits output to one shape. Every non-null member is written, in the
    // order circle, geobuf, multipolygon, polygon.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The circle is written as a nested object by serializeCircleDocument.
        input.circle?.let { field(CIRCLE_DESCRIPTOR, it, ::serializeCircleDocument) }
        input.geobuf?.let { field(GEOBUF_DESCRIPTOR, it) }
        // Four lists deep, with one serializeList call per inner level.
        input.multiPolygon?.let { it0 ->
            listField(MULTIPOLYGON_DESCRIPTOR) {
                // Each outer element opens its own array, so an empty inner list is written as []
                // rather than dropped.
                for (el0 in it0) {
                    serializer.serializeList(MULTIPOLYGON_C0_DESCRIPTOR) {
                        for (el1 in el0) {
                            serializer.serializeList(MULTIPOLYGON_C1_DESCRIPTOR) {
                                for (el2 in el1) {
                                    // The deepest level writes doubles directly with
                                    // serializeDouble, so a single point in a multipolygon comes
                                    // out as [[[[0.0,1.0]]]], four arrays deep.
                                    serializer.serializeList(MULTIPOLYGON_C2_DESCRIPTOR) {
                                        for (el3 in el2) {
                                            serializeDouble(el3)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The polygon has three levels: an outer list, its inner lists, then lists of doubles. For
        // example, a list holding one list of three points is written as
        // [[[0.0,0.0],[1.0,0.0],[0.0,0.0]]].
        input.polygon?.let { it0 ->
            listField(POLYGON_DESCRIPTOR) {
                for (el0 in it0) {
                    serializer.serializeList(POLYGON_C0_DESCRIPTOR) {
                        for (el1 in el0) {
                            serializer.serializeList(POLYGON_C1_DESCRIPTOR) {
                                for (el2 in el1) {
                                    // Coordinates go out exactly as stored, with no check on how
                                    // many doubles each point holds.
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
