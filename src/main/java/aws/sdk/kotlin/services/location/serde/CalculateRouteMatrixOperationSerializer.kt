/*
 * Builds the HTTP request for the CalculateRouteMatrix operation: a POST whose path carries the
 * calculator name, whose query string carries an optional key, and whose JSON body carries the
 * remaining request fields. The serialize method sets the method, path and query, then calls
 * serializeCalculateRouteMatrixOperationBody for the payload bytes and attaches them. The body
 * function declares a field descriptor per JSON member, groups them into one object descriptor,
 * and writes each member inside a single struct.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.time.TimestampFormat

class CalculateRouteMatrixOperationSerializer : HttpSerializer.NonStreaming<CalculateRouteMatrixRequest> {
    override fun serialize(context: ExecutionContext, input: CalculateRouteMatrixRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Segments are joined in order, so the path becomes
        // routes/v0/calculators/{calculatorName}/calculate/route-matrix.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("routes"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("calculators"))
            // The calculator name uses label encoding because it comes from the caller and may
            // contain characters that are not valid in a path segment.
            add(PercentEncoding.smithyLabel.encode(input.calculatorName))
            add(PercentEncoding.path.encode("calculate"))
            add(PercentEncoding.path.encode("route-matrix"))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.smithyLabel) {
            // The key query parameter is added only when it is non-null; with a null key the URL
            // has no query string.
            input.key?.let { add("key", it) }
        }
        val payload = serializeCalculateRouteMatrixOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only for a non-empty body, and setMissing leaves any Content-Type
        // already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Returns the request body as UTF-8 JSON bytes; the context argument is not read here.
 */
internal fun serializeCalculateRouteMatrixOperationBody(context: ExecutionContext, input: CalculateRouteMatrixRequest): ByteArray {
    val serializer = JsonSerializer()
    val CARMODEOPTIONS_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CarModeOptions"))
    val DEPARTNOW_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("DepartNow"))
    // This descriptor has no JSON name because it describes each inner, unnamed position array
    // rather than an object member.
    val DEPARTUREPOSITIONS_C0_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.List)
    val DEPARTUREPOSITIONS_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.List, JsonSerialName("DeparturePositions"))
    val DEPARTURETIME_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("DepartureTime"))
    val DESTINATIONPOSITIONS_C0_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.List)
    val DESTINATIONPOSITIONS_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.List, JsonSerialName("DestinationPositions"))
    val DISTANCEUNIT_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.String, JsonSerialName("DistanceUnit"))
    val TRAVELMODE_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.String, JsonSerialName("TravelMode"))
    val TRUCKMODEOPTIONS_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TruckModeOptions"))
    // Lists every member the struct may contain; the serializeStruct block below decides which of
    // them are actually written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CARMODEOPTIONS_DESCRIPTOR)
        field(DEPARTNOW_DESCRIPTOR)
        field(DEPARTUREPOSITIONS_DESCRIPTOR)
        field(DEPARTURETIME_DESCRIPTOR)
        field(DESTINATIONPOSITIONS_DESCRIPTOR)
        field(DISTANCEUNIT_DESCRIPTOR)
        field(TRAVELMODE_DESCRIPTOR)
        field(TRUCKMODEOPTIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Optional members are written only when non-null, so absent values are left out of the
        // JSON instead of being sent as null.
        input.carModeOptions?.let { field(CARMODEOPTIONS_DESCRIPTOR, it, ::serializeCalculateRouteCarModeOptionsDocument) }
        input.departNow?.let { field(DEPARTNOW_DESCRIPTOR, it) }
        // Departure positions are always written, even as an empty array, with each position
        // nested as its own array; for example [[1.0, 2.0]] is written as
        // "DeparturePositions":[[1.0,2.0]].
        listField(DEPARTUREPOSITIONS_DESCRIPTOR) {
            for (el0 in input.departurePositions) {
                serializer.serializeList(DEPARTUREPOSITIONS_C0_DESCRIPTOR) {
                    for (el1 in el0) {
                        serializeDouble(el1)
                    }
                }
            }
        }
        // The departure time is written as an ISO 8601 string rather than as epoch seconds.
        input.departureTime?.let { field(DEPARTURETIME_DESCRIPTOR, it, TimestampFormat.ISO_8601) }
        listField(DESTINATIONPOSITIONS_DESCRIPTOR) {
            for (el0 in input.destinationPositions) {
                serializer.serializeList(DESTINATIONPOSITIONS_C0_DESCRIPTOR) {
                    for (el1 in el0) {
                        serializeDouble(el1)
                    }
                }
            }
        }
        // Enum members are written by their wire string from value.
        input.distanceUnit?.let { field(DISTANCEUNIT_DESCRIPTOR, it.value) }
        input.travelMode?.let { field(TRAVELMODE_DESCRIPTOR, it.value) }
        input.truckModeOptions?.let { field(TRUCKMODEOPTIONS_DESCRIPTOR, it, ::serializeCalculateRouteTruckModeOptionsDocument) }
    }

    return serializer.toByteArray()
}
