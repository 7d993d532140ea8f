/*
 * Turns the HTTP response of the UpdateKey operation into an UpdateKeyResponse or a thrown
 * exception. For a 2xx response, deserializeUpdateKeyOperationBody reads the JSON body into the
 * builder. Any other status goes to throwUpdateKeyError, which reads the error code and message
 * and picks the exception class by code. The field descriptors are file-level values, so their
 * indexes are set once, when the file's values are initialized.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.UpdateKeyResponse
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

class UpdateKeyOperationDeserializer : HttpDeserializer.NonStreaming<UpdateKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateKeyResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwUpdateKeyError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwUpdateKeyError(context, call, payload)
        }

        val builder = UpdateKeyResponse.Builder()
        // With no payload, nothing is read and the builder is built with no fields set.
        if (payload != null) {
            deserializeUpdateKeyOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateKeyError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload has already been read, so the response is rebuilt around it. This gives the
    // exception deserializers and the metadata a body they can read again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // The parsed code, the message and the wrapped response are stored on whichever exception was
    // chosen, where callers read them from sdkErrorMetadata.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private val UPDATEKEY_KEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyArn"))

private val UPDATEKEY_KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyName"))

private val UPDATEKEY_UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))

/**
 * Registering the fields sets their indexes: KeyArn is 0, KeyName is 1 and UpdateTime is 2.
 */
private val OBJ_DESCRIPTOR_UPDATEKEY = SdkObjectDescriptor.build {
    field(UPDATEKEY_KEYARN_DESCRIPTOR)
    field(UPDATEKEY_KEYNAME_DESCRIPTOR)
    field(UPDATEKEY_UPDATETIME_DESCRIPTOR)
}

internal fun deserializeUpdateKeyOperationBody(builder: UpdateKeyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    deserializer.deserializeStruct(OBJ_DESCRIPTOR_UPDATEKEY) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                UPDATEKEY_KEYARN_DESCRIPTOR.index -> builder.keyArn = deserializeString()

                UPDATEKEY_KEYNAME_DESCRIPTOR.index -> builder.keyName = deserializeString()

                // UpdateTime is read from the body as an ISO 8601 timestamp.
                UPDATEKEY_UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
