/*
 * Turns the HTTP response of the key-creation call into a CreateKeyResponse or throws. deserialize
 * checks the status first; any non-success status goes to throwCreateKeyError, which never
 * returns. On success, the body's JSON fields are copied into a response builder, correctErrors
 * runs, and the builder is built. The error path reads the error code using the restJson1 rules,
 * picks a matching exception deserializer by that code and attaches service error metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateKeyResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class CreateKeyOperationDeserializer : HttpDeserializer.NonStreaming<CreateKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateKeyResponse {
        val response = call.response
        // throwCreateKeyError returns Nothing, so everything below runs only for a success status.
        if (!response.status.isSuccess()) throwCreateKeyError(context, call, payload)

        val builder = CreateKeyResponse.Builder()
        // With a null payload no field is set; correctErrors and build still run, so the builder
        // has to cope with all fields being unset.
        if (payload != null) {
            deserializeCreateKeyOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun deserializeCreateKeyOperationBody(builder: CreateKeyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val KEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyArn"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(KEYARN_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order the JSON gives them until findNextFieldIndex returns
        // null at the end of the object; a key with no matching descriptor is skipped with
        // skipValue, so an extra field in the response does not make parsing fail.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // CreateTime is read as an ISO 8601 string, not as epoch seconds.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                KEYARN_DESCRIPTOR.index -> builder.keyArn = deserializeString()
                KEYNAME_DESCRIPTOR.index -> builder.keyName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal fun throwCreateKeyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedCall carries a response whose body is the given payload bytes, and it is what every
    // specific error deserializer and the metadata step below receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // The code is matched as an exact string, so an unlisted code, or one with a different
    // spelling, falls through to a generic LocationException that carries only the server's
    // message.
    val ex = when (errorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was picked, so even the generic fallback keeps
    // the response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
