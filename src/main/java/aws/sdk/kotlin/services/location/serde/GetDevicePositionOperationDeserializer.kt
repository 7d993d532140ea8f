/*
 * Converts the HTTP response of a GetDevicePosition call into either a GetDevicePositionResponse
 * or a thrown exception. deserialize checks the status first. Failures go to
 * throwGetDevicePositionError, which reads the restJson1 error code and picks a matching error
 * deserializer. Successes are parsed by deserializeGetDevicePositionOperationBody into a builder,
 * which deserialize then corrects and builds.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class GetDevicePositionOperationDeserializer : HttpDeserializer.NonStreaming<GetDevicePositionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDevicePositionResponse {
        // throwGetDevicePositionError returns Nothing, so on any non-success status the builder
        // below is never created.
        if (!call.response.status.isSuccess()) throwGetDevicePositionError(context, call, payload)
        val builder = GetDevicePositionResponse.Builder()
        
        // A null payload leaves every builder field unset before correctErrors and build run.
        if (payload != null) deserializeGetDevicePositionOperationBody(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetDevicePositionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response and the call is copied. This way each error
    // deserializer below, and the error metadata, receive a response that still carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the response cannot be parsed as a restJson1 error, a LocationException that wraps the
    // parse failure is thrown instead, and it still gets metadata from the response.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedCall.response)
        }
    }

    // Each known error code maps to its own deserializer. Any other code falls back to a plain
    // LocationException that carries the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" ->
            ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" ->
            AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" ->
            InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" ->
            ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" ->
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached in both the known-code case and the fallback case before the exception
    // is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads the success body into the builder one field at a time. Accuracy is handed off to
 * deserializePositionalAccuracyDocument.
 */
internal fun deserializeGetDevicePositionOperationBody(builder: GetDevicePositionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val POSITIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("PositionProperties"))
    val RECEIVEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ReceivedTime"))
    val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(ACCURACY_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(POSITIONPROPERTIES_DESCRIPTOR)
        field(RECEIVEDTIME_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null once the object has no more fields, which ends the loop.
        // Keys that match no descriptor are skipped with skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACCURACY_DESCRIPTOR.index -> builder.accuracy = deserializePositionalAccuracyDocument(deserializer)
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                POSITION_DESCRIPTOR.index -> {
                    val col0 = deserializer.deserializeList(POSITION_DESCRIPTOR)
                    val col1 = mutableListOf<Double>()
                    while (col0.hasNextElement()) {
                        // Null list entries are consumed and dropped, so [1.0, null, 2.0] becomes
                        // [1.0, 2.0]. A list of only nulls gives an empty position list.
                        val el0 = if (col0.nextHasValue()) {
                            col0.deserializeDouble()
                        } else {
                            col0.deserializeNull()
                            continue
                        }
                        col1.add(el0)
                    }
                    builder.position = col1
                }
                POSITIONPROPERTIES_DESCRIPTOR.index -> {
                    val col2 = deserializer.deserializeMap(POSITIONPROPERTIES_DESCRIPTOR)
                    val col3 = mutableMapOf<String, String>()
                    while (col2.hasNextEntry()) {
                        val key0 = col2.key()
                        // A null map value is consumed and its key is left out entirely, so {"a":
                        // "x", "b": null} becomes {a=x}.
                        val value0 = if (col2.nextHasValue()) {
                            col2.deserializeString()
                        } else {
                            col2.deserializeNull()
                            continue
                        }
                        col3[key0] = value0
                    }
                    builder.positionProperties = col3
                }
                // Both timestamps are parsed as ISO 8601 strings, the same format the history
                // request uses to write its time range.
                RECEIVEDTIME_DESCRIPTOR.index -> builder.receivedTime = deserializeInstant(TimestampFormat.ISO_8601)
                SAMPLETIME_DESCRIPTOR.index -> builder.sampleTime = deserializeInstant(TimestampFormat.ISO_8601)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
