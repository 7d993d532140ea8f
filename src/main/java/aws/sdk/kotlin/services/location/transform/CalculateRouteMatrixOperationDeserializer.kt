/*
 * Turns the HTTP result of a CalculateRouteMatrix call into a CalculateRouteMatrixResponse: a
 * non-success status goes to throwCalculateRouteMatrixError before any body is read, otherwise the
 * whole body fills a builder that is then corrected and built.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CalculateRouteMatrixOperationDeserializer : HttpDeserialize<CalculateRouteMatrixResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CalculateRouteMatrixResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCalculateRouteMatrixError(context, call)

        val builder = CalculateRouteMatrixResponse.Builder()
        // When readAll yields null, no body fields are set and the response comes from the empty
        // builder.
        response.body.readAll()?.let { deserializeCalculateRouteMatrixOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }

}
