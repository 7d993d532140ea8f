/*
 * Turns the HTTP response of a BatchPutGeofence call into a BatchPutGeofenceResponse, or throws.
 * deserialize checks the status first. Success bodies are parsed by
 * deserializeBatchPutGeofenceOperationBody into the Errors and Successes lists, and failures go to
 * throwBatchPutGeofenceError, which reads the error code and picks a typed exception deserializer.
 * Each list entry is parsed by its own document deserializer on the shared JSON deserializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceError
import aws.sdk.kotlin.services.location.model.BatchPutGeofenceResponse
import aws.sdk.kotlin.services.location.model.BatchPutGeofenceSuccess
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class BatchPutGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<BatchPutGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchPutGeofenceResponse {
        val response = call.response

        // A non-2xx status never reaches the builder. A null payload becomes an empty array so that
        // error parsing still runs.
        if (!response.status.isSuccess()) {
            throwBatchPutGeofenceError(context, call, payload ?: ByteArray(0))
        }

        // A missing payload yields a response with both lists unset rather than an error.
        val builder = BatchPutGeofenceResponse.Builder()
        if (payload != null) {
            deserializeBatchPutGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwBatchPutGeofenceError(context: ExecutionContext, call: HttpCall, payload: ByteArray): Nothing {
    // The payload is reattached to a copy of the response and call, so the typed deserializers and
    // the metadata step see the same bytes that are parsed here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // Attempt to deserialize the error code as best we can so we can lookup the right error
    val errorDetails: ErrorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) {
        // A body that cannot be read as a restJson1 error still ends as a LocationException, with
        // the parse failure kept as its cause and no error details.
        val err = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Only these five codes get a typed exception. Any other code, ConflictException included,
    // falls to a plain LocationException carrying the parsed message.
    val err = when (errorDetails.code) {
        "ThrottlingException" -> {
            ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "AccessDeniedException" -> {
            AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "InternalServerException" -> {
            InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ValidationException" -> {
            ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ResourceNotFoundException" -> {
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so every branch, typed or not, carries
    // the response and the parsed details.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeBatchPutGeofenceOperationBody(builder: BatchPutGeofenceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Errors and Successes are the only keys read; each is a JSON array.
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Errors"))
    val SUCCESSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Successes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORS_DESCRIPTOR)
        field(SUCCESSES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchPutGeofenceError>()
                        while (hasNextElement()) {
                            // A null array element is consumed with deserializeNull and not added,
                            // so the list can be shorter than the array; for example, [e1, null,
                            // e2] yields two entries.
                            if (nextHasValue()) {
                                val el0 = deserializeBatchPutGeofenceErrorDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                // Successes are read the same way, each element through
                // deserializeBatchPutGeofenceSuccessDocument.
                SUCCESSES_DESCRIPTOR.index -> builder.successes =
                    deserializer.deserializeList(SUCCESSES_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchPutGeofenceSuccess>()
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeBatchPutGeofenceSuccessDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                // The loop ends only when findNextFieldIndex reports no more keys; unknown keys
                // are skipped by the else branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
