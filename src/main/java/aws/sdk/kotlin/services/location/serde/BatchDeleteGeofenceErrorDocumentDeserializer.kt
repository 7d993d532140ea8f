/*
 * Reads one BatchDeleteGeofenceError from a JSON object, pairing a geofence ID with its nested
 * error. The nested error is read by deserializeBatchItemErrorDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchDeleteGeofenceErrorDocument(deserializer: Deserializer): BatchDeleteGeofenceError {
    val builder = BatchDeleteGeofenceError.Builder()
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERROR_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields can arrive in any order, and a null from findNextFieldIndex ends the object.
            // Keys other than Error and GeofenceId are skipped, so {"GeofenceId":"g1","Extra":1}
            // sets only geofenceId.
            when (findNextFieldIndex()) {
                ERROR_DESCRIPTOR.index -> builder.error = deserializeBatchItemErrorDocument(deserializer)
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
