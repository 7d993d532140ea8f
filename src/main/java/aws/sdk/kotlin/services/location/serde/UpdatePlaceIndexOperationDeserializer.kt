package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdatePlaceIndexResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdatePlaceIndexOperationDeserializer : HttpDeserializer.NonStreaming<UpdatePlaceIndexResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdatePlaceIndexResponse {
        // Any non-success status takes the error path before the body is read as a success
        // response.
        if (!call.response.status.isSuccess()) { 
            throwUpdatePlaceIndexError(context, call, payload)
        }

        val builder = UpdatePlaceIndexResponse.Builder()
        // A null payload skips body parsing, leaving the builder's fields unset before
        // correctErrors and build.
        payload?.let { deserializeUpdatePlaceIndexOperationBody(builder, it) }
       builder.correctErrors()
        return builder.build()
    }
}
