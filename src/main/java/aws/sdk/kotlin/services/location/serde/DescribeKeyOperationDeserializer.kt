/*
 * Turns the HTTP reply to a describe-key call into a DescribeKeyResponse or a thrown exception.
 * The deserializer class checks the status, and a failing status goes to throwDescribeKeyError.
 * Only a success status reaches deserializeDescribeKeyOperationBody, which fills a response
 * builder field by field from the JSON payload. The builder is passed in rather than returned, so
 * the caller owns it and finishes it with correctErrors and build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DescribeKeyResponse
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

public class DescribeKeyOperationDeserializer : HttpDeserializer.NonStreaming<DescribeKeyResponse> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeKeyResponse {
        // throwDescribeKeyError returns Nothing, so execution never continues past this line on a
        // failing status.
        if (!call.response.status.isSuccess()) throwDescribeKeyError(context, call, payload)

        val builder = DescribeKeyResponse.Builder()
        // With no payload the body step is skipped, and the builder reaches correctErrors with no
        // field set.
        if (payload != null) {
            deserializeDescribeKeyOperationBody(builder, payload)
        }

        // correctErrors runs before build on both the empty and the filled builder.
        return builder.correctErrors().build()
    }
}

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwDescribeKeyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped with the already-read bytes, so each typed deserializer below
    // reads the body through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Headers are passed as well, so the error code can come from them as well as from the
        // body.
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

    // Example: code ValidationException yields an exception built by
    // ValidationExceptionDeserializer, which then gets the same metadata an unmatched-code
    // LocationException would.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields missing from the JSON leave the matching builder properties unset, and unknown fields are
 * skipped.
 */
internal fun deserializeDescribeKeyOperationBody(builder: DescribeKeyResponse.Builder, payload: ByteArray) {
    // Descriptors are rebuilt on every call. Keys are matched against these exact JSON names, so a
    // service key with other casing is skipped.
    val deserializer = JsonDeserializer(payload)
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EXPIRETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ExpireTime"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val KEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyArn"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EXPIRETIME_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(KEYARN_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Timestamps are read as ISO 8601 strings.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXPIRETIME_DESCRIPTOR.index -> builder.expireTime = deserializeInstant(TimestampFormat.ISO_8601)
                // Key is stored as sent; no field here is checked beyond its JSON type.
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                KEYARN_DESCRIPTOR.index -> builder.keyArn = deserializeString()
                KEYNAME_DESCRIPTOR.index -> builder.keyName = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // The loop ends only when findNextFieldIndex reports the end of the object with
                // null, and a repeated key overwrites the earlier value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
