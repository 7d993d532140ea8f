/*
 * Builds a BatchPutGeofenceSuccess from the current position of a shared Deserializer. It reads
 * field indexes one at a time and assigns each matched index to a builder property. It returns
 * once the object ends, so a caller's list loop can read the next element with the same
 * deserializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceSuccess
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one stored geofence of a BatchPutGeofence response. Timestamps are ISO 8601.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeBatchPutGeofenceSuccessDocument(deserializer: Deserializer): BatchPutGeofenceSuccess {
    // A fresh builder per call means no values carry over from one list element to the next.
    val builder = BatchPutGeofenceSuccess.Builder()
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A key that appears twice is read twice and the later value wins, because each
                // match assigns the builder again.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys missing from the object leave the matching builder property at its initial value when
    // correctErrors and build run.
    builder.correctErrors()
    return builder.build()
}
