/*
 * Reads the response of a device-position verification call. deserialize first checks the HTTP
 * status, and any non-success status goes to throwVerifyDevicePositionError, which never returns.
 * On success, the JSON body fills a VerifyDevicePositionResponse builder, and correctErrors runs
 * before build whether or not a body was present. On the error path, the restJson1 error code
 * picks one of five typed error deserializers. Each of them gets a copy of the call with the
 * already-read payload attached.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.VerifyDevicePositionResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class VerifyDevicePositionOperationDeserializer : HttpDeserializer.NonStreaming<VerifyDevicePositionResponse>  {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): VerifyDevicePositionResponse  {
        val response = call.response
        // The error function returns Nothing, so reaching the next line means the status was a
        // success and the payload is a normal response body.
        if (!response.status.isSuccess()) throwVerifyDevicePositionError(context, call, payload)
        
        val builder = VerifyDevicePositionResponse.Builder()
        if (payload != null) {
            deserializeVerifyDevicePositionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwVerifyDevicePositionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is attached to a copy of the response, and a copy
    // of the call is made around it. The typed deserializers and the metadata step below use these
    // copies instead of the original call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The error code and message are taken from the response headers and the payload. The
        // resulting details feed both the routing below and the error metadata.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body keeps the parse failure as its cause and gets no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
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

    // The metadata is set after the typed deserializer has built the exception. This way typed
    // exceptions and the plain LocationException both carry the same response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields missing from the JSON leave the matching builder properties unset, and unknown fields are
 * skipped.
 */
internal fun deserializeVerifyDevicePositionOperationBody(builder: VerifyDevicePositionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and each field is matched against the index it
    // gets in OBJ_DESCRIPTOR.
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val INFERREDSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InferredState"))
    val RECEIVEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ReceivedTime"))
    val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEID_DESCRIPTOR)
        field(INFERREDSTATE_DESCRIPTOR)
        field(RECEIVEDTIME_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                // The nested inferred state is read in place by its own reader.
                INFERREDSTATE_DESCRIPTOR.index -> builder.inferredState = deserializeInferredStateDocument(deserializer)
                // Both timestamps are read as ISO 8601 strings. For example, ReceivedTime
                // "2024-01-01T00:00:00Z" becomes the matching instant.
                RECEIVEDTIME_DESCRIPTOR.index -> builder.receivedTime = deserializeInstant(TimestampFormat.ISO_8601)
                SAMPLETIME_DESCRIPTOR.index -> builder.sampleTime = deserializeInstant(TimestampFormat.ISO_8601)
                // A null index marks the end of the JSON object and stops the loop. Keys that
                // match no descriptor fall through to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
