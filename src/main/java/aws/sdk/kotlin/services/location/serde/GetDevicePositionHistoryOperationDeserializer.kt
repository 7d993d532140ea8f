/*
 * Turns a GetDevicePositionHistory HTTP response into a GetDevicePositionHistoryResponse or throws
 * a LocationException. deserialize sends non-2xx responses to throwGetDevicePositionHistoryError,
 * which parses the restJson1 error code and builds a matching typed exception. 2xx bodies go to
 * deserializeGetDevicePositionHistoryOperationBody, which fills the device positions list and the
 * NextToken string.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DevicePosition
import aws.sdk.kotlin.services.location.model.GetDevicePositionHistoryResponse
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

class GetDevicePositionHistoryOperationDeserializer : HttpDeserializer.NonStreaming<GetDevicePositionHistoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDevicePositionHistoryResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwGetDevicePositionHistoryError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwGetDevicePositionHistoryError(context, call, payload)
        }

        // The builder is created only after the status check, since the error branch never
        // returns.
        val builder = GetDevicePositionHistoryResponse.Builder()
        // A null payload skips body parsing, so the response is built with devicePositions and
        // nextToken unset.
        if (payload != null) {
            deserializeGetDevicePositionHistoryOperationBody(builder, payload)
        }
        // correctErrors is called before build on every success path, including an absent payload.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetDevicePositionHistoryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Unlike the BatchPutGeofence path, a null payload is passed as is to withPayload and to the
    // error parser.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails: ErrorDetails = try {
            RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
        } catch (ex: Exception) {
            // If the error body itself cannot be parsed, the thrown exception wraps the cause and
            // gets metadata with null details.
            val e = LocationException("Failed to parse response as 'restJson1' error", ex)
            e.setAseErrorMetadata(wrappedCall.response, null)
            throw e
        }


    // Codes other than these five fall back to a plain LocationException built from the parsed
    // message.
    val ex: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, including the fallback, before it is
    // thrown.
    ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
    throw ex
}

internal fun deserializeGetDevicePositionHistoryOperationBody(builder: GetDevicePositionHistoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only DevicePositions and NextToken are recognised; other top-level keys are skipped.
    val DEVICEPOSITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DevicePositions"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEPOSITIONS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
                when (findNextFieldIndex()) {
                    DEVICEPOSITIONS_DESCRIPTOR.index -> builder.devicePositions =
                        deserializer.deserializeList(DEVICEPOSITIONS_DESCRIPTOR) {
                            val col0 = mutableListOf<DevicePosition>()
                            while (hasNextElement()) {
                                // Each non-null element is parsed by
                                // deserializeDevicePositionDocument on the shared deserializer.
                                // Null elements are consumed and dropped, so [p1, null] yields one
                                // position.
                                if (nextHasValue()) {
                                    val el0 = deserializeDevicePositionDocument(deserializer)
                                    col0.add(el0)
                                } else { deserializeNull() }
                            }
                            col0
                        }
                    // NextToken is copied as a string; when the key is absent the builder field
                    // stays unset.
                    NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                    // null from findNextFieldIndex means the object is exhausted and ends the
                    // loop.
                    null -> break@loop
                    else -> skipValue()
                }
            }
    }
}
