/*
 * Turns the HTTP response of a BatchDeleteGeofence call into either a BatchDeleteGeofenceResponse
 * or a thrown exception. deserialize checks the status first. A failure goes to
 * throwBatchDeleteGeofenceError, which reads the restJson1 error code and hands off to the
 * matching exception deserializer. A success parses the payload through
 * deserializeBatchDeleteGeofenceOperationBody, which reads the Errors list and passes each element
 * to deserializeBatchDeleteGeofenceErrorDocument, all on one shared JsonDeserializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceError
import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceResponse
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

internal class BatchDeleteGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<BatchDeleteGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchDeleteGeofenceResponse {
        val response = call.response
        // throwBatchDeleteGeofenceError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwBatchDeleteGeofenceError(context, call, payload)

        val builder = BatchDeleteGeofenceResponse.Builder()
        // A null payload leaves errors unset on the builder instead of failing.
        if (payload != null) {
            deserializeBatchDeleteGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwBatchDeleteGeofenceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are attached to a copied call, and this wrapped call is what every error
    // deserializer and the metadata step receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // The code selects one of five modeled exceptions. Any other code, such as
    // "ConflictException", becomes a plain LocationException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message) // fallback for an unmodeled error
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeBatchDeleteGeofenceOperationBody(builder: BatchDeleteGeofenceResponse.Builder, payload: ByteArray)  {
    val deserializer = JsonDeserializer(payload)
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchDeleteGeofenceError>()
                        // Null entries are consumed and dropped, so [null, {"GeofenceId":"g1"}]
                        // produces a one-element list.
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeBatchDeleteGeofenceErrorDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
