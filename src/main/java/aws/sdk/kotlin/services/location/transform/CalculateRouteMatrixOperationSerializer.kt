package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CalculateRouteMatrixOperationSerializer : HttpSerialize<CalculateRouteMatrixRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CalculateRouteMatrixRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            val segments = mutableListOf<String>()
            segments.add("routes")

            segments.add("v0")

            segments.add("calculators")
            run {
                val input_segment = "${input.calculatorName}"
                // The calculator name is label-encoded so it stays a single path segment.
                segments.add(input_segment.encodeLabel())
            }

            segments.add("calculate")

            segments.add("route-matrix")
            // With calculatorName "c1" this gives
            // "/routes/v0/calculators/c1/calculate/route-matrix".
            path = segments.joinToString(prefix = "/", separator = "/")
            parameters {
                // The key query parameter is added only when input.key is non-null.
                input.key?.let{ append("key", it) }
            }
        }
        val payload = serializeCalculateRouteMatrixOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already set and otherwise uses
            // JSON.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
