/*
 * Reads one JSON object into a Place by walking its keys and sending each known key to the
 * matching builder property. Each key is tied to a field descriptor, and the when dispatch matches
 * on that descriptor's index. Nested Geometry and TimeZone objects go to their own document
 * readers on the same deserializer, while the two string lists are collected inline. Unknown keys
 * are skipped, and the builder is corrected and built only after the object ends.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.Place
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * A key missing from the input leaves its builder property unset. A key seen twice keeps its last
 * value, since each branch just assigns.
 */
fun deserializePlaceDocument(deserializer: Deserializer): Place {
    val builder = Place.Builder()
    // Each descriptor pairs a JSON key with the kind of value expected under it, and the loop
    // below matches keys to these descriptors by index.
    val ADDRESSNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AddressNumber"))
    val CATEGORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Categories"))
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Country"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val INTERPOLATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Interpolated"))
    val LABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Label"))
    val MUNICIPALITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Municipality"))
    val NEIGHBORHOOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Neighborhood"))
    val POSTALCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PostalCode"))
    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Region"))
    val STREET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Street"))
    val SUBMUNICIPALITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SubMunicipality"))
    val SUBREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SubRegion"))
    val SUPPLEMENTALCATEGORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SupplementalCategories"))
    val TIMEZONE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeZone"))
    val UNITNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UnitNumber"))
    val UNITTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UnitType"))
    // findNextFieldIndex reports keys by the index they have in this descriptor set, so every
    // field the loop handles is listed here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDRESSNUMBER_DESCRIPTOR)
        field(CATEGORIES_DESCRIPTOR)
        field(COUNTRY_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
        field(INTERPOLATED_DESCRIPTOR)
        field(LABEL_DESCRIPTOR)
        field(MUNICIPALITY_DESCRIPTOR)
        field(NEIGHBORHOOD_DESCRIPTOR)
        field(POSTALCODE_DESCRIPTOR)
        field(REGION_DESCRIPTOR)
        field(STREET_DESCRIPTOR)
        field(SUBMUNICIPALITY_DESCRIPTOR)
        field(SUBREGION_DESCRIPTOR)
        field(SUPPLEMENTALCATEGORIES_DESCRIPTOR)
        field(TIMEZONE_DESCRIPTOR)
        field(UNITNUMBER_DESCRIPTOR)
        field(UNITTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs once per key until findNextFieldIndex returns null at the end of the object.
        loop@while(true) {
            when(findNextFieldIndex()) {
                ADDRESSNUMBER_DESCRIPTOR.index -> builder.addressNumber = deserializeString()
                // Null entries are consumed with deserializeNull and dropped, so ["a", null, "b"]
                // yields the two-element list ["a", "b"], and an empty array yields an empty list
                // rather than null.
                CATEGORIES_DESCRIPTOR.index -> builder.categories = deserializer.deserializeList(CATEGORIES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeString()
                            col0.add(el0)
                        } else deserializeNull()
                    }
                    col0
                }
                COUNTRY_DESCRIPTOR.index -> builder.country = deserializeString()
                // The nested reader gets the outer deserializer, so it consumes the whole Geometry
                // object in place before the loop moves on to the next key.
                GEOMETRY_DESCRIPTOR.index -> builder.geometry = deserializePlaceGeometryDocument(deserializer)
                INTERPOLATED_DESCRIPTOR.index -> builder.interpolated = deserializeBoolean()
                LABEL_DESCRIPTOR.index -> builder.label = deserializeString()
                MUNICIPALITY_DESCRIPTOR.index -> builder.municipality = deserializeString()
                NEIGHBORHOOD_DESCRIPTOR.index -> builder.neighborhood = deserializeString()
                POSTALCODE_DESCRIPTOR.index -> builder.postalCode = deserializeString()
                REGION_DESCRIPTOR.index -> builder.region = deserializeString()
                STREET_DESCRIPTOR.index -> builder.street = deserializeString()
                SUBMUNICIPALITY_DESCRIPTOR.index -> builder.subMunicipality = deserializeString()
                SUBREGION_DESCRIPTOR.index -> builder.subRegion = deserializeString()
                // Same null-dropping rule as Categories: nulls are read so the stream advances,
                // but they are not added.
                SUPPLEMENTALCATEGORIES_DESCRIPTOR.index -> builder.supplementalCategories = deserializer.deserializeList(SUPPLEMENTALCATEGORIES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeString()
                            col0.add(el0)
                        } else deserializeNull()
                    }
                    col0
                }
                TIMEZONE_DESCRIPTOR.index -> builder.timeZone = deserializeTimeZoneDocument(deserializer)
                UNITNUMBER_DESCRIPTOR.index -> builder.unitNumber = deserializeString()
                UNITTYPE_DESCRIPTOR.index -> builder.unitType = deserializeString()
                // Keys with no descriptor fall to else, where skipValue consumes their whole value
                // so the next findNextFieldIndex starts at a key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the loop, so it sees every value read from the input before build
    // creates the Place.
    builder.correctErrors()
    return builder.build()
}
