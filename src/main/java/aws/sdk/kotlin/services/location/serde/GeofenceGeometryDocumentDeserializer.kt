/*
 * Reads a geofence geometry object from a streaming Deserializer into a GeofenceGeometry by
 * filling a builder one member at a time. It declares descriptors for four known members and then
 * loops over each member index the deserializer reports. A circle goes to
 * deserializeCircleDocument, the geobuf blob is read as bytes, and the multi-polygon and polygon
 * shapes go through nested list readers. Members not declared in the descriptor are skipped. The
 * builder is corrected and built only after the object is exhausted.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGeofenceGeometryDocument(deserializer: Deserializer): GeofenceGeometry {
    val builder = GeofenceGeometry.Builder()
    // The four named descriptors are registered in OBJ_DESCRIPTOR, and the field(...) calls give
    // each one the index that the when below matches on. Adding a member therefore needs both a
    // descriptor and a branch.
    val CIRCLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Circle"))
    val GEOBUF_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("Geobuf"))
    val MULTIPOLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiPolygon"))
    // Element descriptors for the nested levels carry no serial name because list elements are
    // unnamed. MultiPolygon nests three list levels below its own list, and Polygon nests two.
    val MULTIPOLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val MULTIPOLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val MULTIPOLYGON_C2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Polygon"))
    val POLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(CIRCLE_DESCRIPTOR)
        field(GEOBUF_DESCRIPTOR)
        field(MULTIPOLYGON_DESCRIPTOR)
        field(POLYGON_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which breaks the labelled
        // loop. Any unrecognised index falls to skipValue, so the stream moves past that member's
        // value before the next lookup.
        loop@while(true) {
            when(findNextFieldIndex()) {
                CIRCLE_DESCRIPTOR.index -> builder.circle = deserializeCircleDocument(deserializer)
                GEOBUF_DESCRIPTOR.index -> builder.geobuf = deserializeByteArray()
                MULTIPOLYGON_DESCRIPTOR.index -> builder.multiPolygon = deserializer.deserializeList(MULTIPOLYGON_DESCRIPTOR) {
                    // There are four list levels: polygons, rings, points and coordinates. For
                    // example, [[[[1.0,2.0]]]] yields one polygon holding one ring, which holds
                    // one point of two doubles.
                    val col0 = mutableListOf<List<List<List<Double>>>>()
                    while (hasNextElement()) {
                        val el0 = deserializer.deserializeList(MULTIPOLYGON_C0_DESCRIPTOR) {
                                    val col1 = mutableListOf<List<List<Double>>>()
                        while (hasNextElement()) {
                            val el1 = deserializer.deserializeList(MULTIPOLYGON_C1_DESCRIPTOR) {
                                        val col2 = mutableListOf<List<Double>>()
                        while (hasNextElement()) {
                            val el2 = deserializer.deserializeList(MULTIPOLYGON_C2_DESCRIPTOR) {
                                        val col3 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // A null coordinate is consumed with deserializeNull and is not added.
                            // An input point such as [1.0,null] therefore comes out as a
                            // one-element list.
                            if(nextHasValue()) {
                                val el3 = deserializeDouble()
                                col3.add(el3)
                            } else deserializeNull()
                        }
                        col3
                            }
                            col2.add(el2)
                        }
                        col2
                            }
                            col1.add(el1)
                        }
                        col1
                            }
                        col0.add(el0)
                    }
                    col0
                }
                // This follows the same pattern one level shallower, with rings, points and
                // coordinates.
                POLYGON_DESCRIPTOR.index -> builder.polygon = deserializer.deserializeList(POLYGON_DESCRIPTOR) {
                    val col0 = mutableListOf<List<List<Double>>>()
                    while (hasNextElement()) {
                        val el0 = deserializer.deserializeList(POLYGON_C0_DESCRIPTOR) {
                                    val col1 = mutableListOf<List<Double>>()
                        while (hasNextElement()) {
                            val el1 = deserializer.deserializeList(POLYGON_C1_DESCRIPTOR) {
                                        val col2 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            if(nextHasValue()) {
                                val el2 = deserializeDouble()
                                col2.add(el2)
                            } else deserializeNull()
                        }
                        col2
                            }
                            col1.add(el1)
                        }
                        col1
                            }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after every member has been read and before build. A member absent from the input keeps
    // whatever value the builder already holds.
    builder.correctErrors()
    return builder.build()
}
