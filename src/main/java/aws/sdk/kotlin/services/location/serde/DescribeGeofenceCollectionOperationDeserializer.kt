/*
 * Turns the HTTP reply to a describe-geofence-collection call into a response object or a thrown
 * exception. deserialize checks the status first. A failing status goes to
 * throwDescribeGeofenceCollectionError, which picks an exception by its restJson1 error code. A
 * success status lets deserializeDescribeGeofenceCollectionOperationBody fill a response builder
 * from the JSON body. The builder is the only state passed between the class and the body reader,
 * and it is built only after the body reader returns.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DescribeGeofenceCollectionResponse
import aws.sdk.kotlin.services.location.model.LocationException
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * The class holds no fields, so one instance can serve any number of calls; the payload arrives
 * already read into bytes.
 */
class DescribeGeofenceCollectionOperationDeserializer : HttpDeserializer.NonStreaming<DescribeGeofenceCollectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeGeofenceCollectionResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwDescribeGeofenceCollectionError returns
        // Nothing, so it always throws.
        if (!response.status.isSuccess()) {
            throwDescribeGeofenceCollectionError(context, call, payload)
        }

        val builder = DescribeGeofenceCollectionResponse.Builder()
        // A null payload skips body parsing, so the builder reaches correctErrors and build with
        // no field set.
        if (payload != null) {
            deserializeDescribeGeofenceCollectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. The payload is wrapped back into the response and the call copied, so each typed
 * deserializer receives a call whose body is the already-read bytes. Example: code
 * ResourceNotFoundException goes to ResourceNotFoundExceptionDeserializer, while an unmatched code
 * such as ConflictException, or no code at all, gives a LocationException with the parsed message.
 */
internal fun throwDescribeGeofenceCollectionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, the parse failure becomes the cause and no
        // error details are attached.
        val exception = LocationException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedCall.response, null)
        throw exception
    }
    val exception: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is set after the exception is built, on every branch including the typed ones, from
    // the wrapped response and the parsed details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeGeofenceCollectionOperationBody(builder: DescribeGeofenceCollectionResponse.Builder, payload: ByteArray) {

    // Descriptors are rebuilt on each call. A JSON key must match these names exactly, case
    // included, or its value falls through to skipValue.
    val deserializer = JsonDeserializer(payload)
    val COLLECTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionArn"))
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val GEOFENCECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("GeofenceCount"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLLECTIONARN_DESCRIPTOR)
        field(COLLECTIONNAME_DESCRIPTOR)
        field(CREATETIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(GEOFENCECOUNT_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COLLECTIONARN_DESCRIPTOR.index -> builder.collectionArn = deserializeString()
                COLLECTIONNAME_DESCRIPTOR.index -> builder.collectionName = deserializeString()
                // Both timestamps are read as ISO 8601 strings, not as epoch numbers.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                GEOFENCECOUNT_DESCRIPTOR.index -> builder.geofenceCount = deserializeInt()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // null values are consumed but not stored
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            map0[k0] = v0
                        }
                        map0
                    }
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // findNextFieldIndex returns null at the end of the object, which is the only way
                // out of the loop; keys not listed above go to skipValue, so extra service fields
                // do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
