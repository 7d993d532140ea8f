/*
 * Maps the HTTP reply to a map deletion onto an empty DeleteMapResponse or a thrown exception.
 * Only a non-success status leads to reading the body, which throwDeleteMapError parses as a
 * restJson1 error. The parsed code selects one of five typed deserializers or a generic
 * LocationException, and the response and details are attached before throwing.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteMapResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMapOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMapResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMapResponse {
        val builder = DeleteMapResponse.Builder()
        // Because the error helper never returns, correctErrors and build run only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwDeleteMapError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path through this function ends in a throw.
 */
internal fun throwDeleteMapError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers receive this copy, so they see the buffered payload and not a
    // body that was already consumed.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A failed parse keeps its exception as the cause, and the metadata gets no parsed
        // details.
        val exception = LocationException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedCall.response, null)
        throw exception
    }
    // An exact match on the parsed code picks the exception. A null or unknown code falls to else
    // and keeps only the message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }
    // The metadata step is shared by every branch, so each thrown exception carries the wrapped
    // response and the error details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}
