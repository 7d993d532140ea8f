/*
 * Turns the HTTP reply to a geofence lookup into either a GetGeofenceResponse or a thrown
 * exception. The deserializer checks the status first. A failed status goes to
 * throwGetGeofenceError, which returns Nothing, so the body reader runs only on success. A
 * successful non-null JSON body is read field by field into the response builder. A null payload
 * leaves every field unset. The builder's correctErrors step then runs before build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetGeofenceResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GetGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<GetGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetGeofenceResponse {
        val response = call.response
        // The status is tested before any body parsing because an error reply carries an error
        // document, not a geofence. Control never reaches the builder after a failed status.
        if (!response.status.isSuccess()) throwGetGeofenceError(context, call, payload)
        val builder = GetGeofenceResponse.Builder()
        if (payload != null) {
            deserializeGetGeofenceOperationBody(builder, payload)
        }
        // This runs whether the payload was null or partly filled, so build always sees the
        // builder after this step.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwGetGeofenceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already consumed, so the response is rebuilt around it and the call copied.
    // Each typed error deserializer below can then read the same bytes again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Both headers and body are passed because the error code can be carried in either one.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body keeps the parse failure as its cause and gets no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            // No error details were parsed, so the metadata is set with null details.
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched exactly. Any other code, including null, becomes a plain LocationException.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Runs for every chosen exception, typed or plain, so each one carries the wrapped response
    // and the parsed code and message.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields missing from the JSON leave the matching builder properties unset, and unknown fields are
 * skipped.
 */
internal fun deserializeGetGeofenceOperationBody(builder: GetGeofenceResponse.Builder, payload: ByteArray) {
    // Each descriptor's index is assigned when it is registered in OBJ_DESCRIPTOR below.
    // findNextFieldIndex returns that index for a matching JSON name.
    val deserializer = JsonDeserializer(payload)
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val GEOFENCEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("GeofenceProperties"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(GEOFENCEPROPERTIES_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads until findNextFieldIndex returns null at the end of the object. A field that
        // appears twice is assigned twice, so the last value wins.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Timestamps are read as ISO 8601 strings.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                GEOFENCEPROPERTIES_DESCRIPTOR.index -> builder.geofenceProperties =
                    deserializer.deserializeMap(GEOFENCEPROPERTIES_DESCRIPTOR) {
                        // For {"a":"1","b":null} the result is a map holding only a=1.
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // An entry with a null value is consumed and left out of the map.
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            // A repeated key overwrites the earlier entry, so the later value is
                            // kept.
                            map0[k0] = v0
                        }
                        map0
                    }
                // The nested geometry object is read in place by its own reader.
                GEOMETRY_DESCRIPTOR.index -> builder.geometry = deserializeGeofenceGeometryDocument(deserializer)
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
