/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * error-path helpers: rewrapping a response with a payload already read, and storing the error's
 * code, message and response on the exception that is thrown.
 */
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

/** The same response with payload as its body, so the body can be read again. */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, if (payload == null) HttpBody.Empty else HttpBody.fromBytes(payload))

/** Stores the error code and message of errorDetails (none when null) and the response on exception. */
fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: ErrorDetails?) {
    val metadata = exception.sdkErrorMetadata
    metadata.errorCode = errorDetails?.code
    metadata.errorMessage = errorDetails?.message
    metadata.response = response
}

@JvmName("setAseErrorMetadataOn")
fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails? = null) {
    setAseErrorMetadata(this, response, errorDetails)
}
