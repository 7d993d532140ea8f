/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): reads
 * the error code and message of a restJson1 error response. The code comes from the
 * X-Amzn-Errortype header, else from the body's "code" or "__type"; a namespace prefix up to "#"
 * and a suffix from ":" are removed ("ns#ThrottlingException:http://x" gives
 * "ThrottlingException"). The message comes from the body's "message" or "Message". An empty or
 * absent body gives no body values; a body that is not a JSON object throws.
 */
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.parseJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object RestJsonErrorDeserializer {
    private const val ERROR_TYPE_HEADER = "X-Amzn-Errortype"

    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { parseJson(it) }?.let {
            it as? JsonObject ?: throw DeserializationException("The error body is not a JSON object")
        }
        fun bodyString(key: String): String? =
            (body?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

        val code = headers[ERROR_TYPE_HEADER] ?: bodyString("code") ?: bodyString("__type")
        val message = bodyString("message") ?: bodyString("Message")
        return AwsErrorDetails(code?.let(::sanitizeErrorCode), message)
    }

    private fun sanitizeErrorCode(code: String): String = code.substringBefore(':').substringAfter('#')
}
