/*
 * Turns the HTTP response of an UpdateMap call into an `UpdateMapResponse`, or throws.
 * `deserialize` checks the status first. A non-success status goes to `throwUpdateMapError`, which
 * reads the restJson1 error code, picks a matching exception deserializer, attaches error metadata
 * and throws. On success, `deserializeUpdateMapOperationBody` fills a builder from the JSON body,
 * then `correctErrors` runs on the builder before `build` creates the response.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.UpdateMapResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class UpdateMapOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMapResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMapResponse {
        val response = call.response
        // `throwUpdateMapError` returns Nothing, so the lines below run only for a success status.
        if (!response.status.isSuccess()) throwUpdateMapError(context, call, payload)
        val builder = UpdateMapResponse.Builder()
        // A null payload skips body parsing, and the response is built with its fields left unset.
        if (payload != null) {
            deserializeUpdateMapOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateMapError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copied call so that error deserializers and metadata see the
    // body, which has already been read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, a generic `LocationException` is thrown with the parse
    // failure as its cause, and its metadata is set without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (e: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", e).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // The error code is matched against five known names. Any other code, including an unknown
    // one, falls back to a generic `LocationException` carrying the parsed message.
    val ex = when (errorDetails.code) { 
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Add AWS specific properties
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    // The metadata is set on whichever exception was chosen before it is thrown.
    throw ex
}

internal fun deserializeUpdateMapOperationBody(builder: UpdateMapResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // These descriptors are built locally on each call, separate from the file-level request
    // descriptors in the serializer.
    val MAPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MapArn"))
    val MAPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MapName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAPARN_DESCRIPTOR)
        field(MAPNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    // Fields are read until `findNextFieldIndex` returns null. Unknown members are skipped. For
    // example, {"MapName":"m","Extra":1} sets `mapName` to "m" and skips Extra.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                MAPARN_DESCRIPTOR.index -> builder.mapArn = deserializeString()
                MAPNAME_DESCRIPTOR.index -> builder.mapName = deserializeString()
                // UpdateTime is parsed as an ISO 8601 timestamp into an Instant.
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
