package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/** Serializes [input] as a caller of the library would. */
internal fun <T> HttpSerializer.NonStreaming<T>.request(input: T): HttpRequestBuilder =
    serialize(ExecutionContext(), input)

/** The request body as text ("" for an empty body). */
internal val HttpRequestBuilder.bodyText: String get() = body.bytes().decodeToString()

/** The request has [method] and [url], and [body] with a JSON Content-Type, or no body and no Content-Type. */
internal fun assertRequest(b: HttpRequestBuilder, method: HttpMethod, url: String, body: String = "") {
    assertEquals(method, b.method)
    assertEquals(url, b.url.toString())
    assertEquals(if (body.isEmpty()) null else "application/json", b.headers["Content-Type"])
    assertEquals(body, b.bodyText)
}

/** Hands the deserializer a service response with [status], [body] and [headers]. */
internal fun <T> HttpDeserializer.NonStreaming<T>.answer(status: Int, body: String?, vararg headers: Pair<String, String>): T {
    val bytes = body?.encodeToByteArray()
    val response = HttpResponse(HttpStatusCode(status), Headers(mapOf(*headers)), bytes?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)
    return deserialize(ExecutionContext(), HttpCall(response), bytes)
}

/** Runs [block], which must throw exactly [E] with [message], whose error metadata holds [code] and [message]. */
internal inline fun <reified E : LocationException> assertServiceError(code: String?, message: String?, block: () -> Unit): E {
    val ex = assertFailsWith<LocationException>(block = block)
    assertEquals(E::class, ex::class)
    assertEquals(message, ex.message)
    assertEquals(code, ex.sdkErrorMetadata.errorCode)
    assertEquals(message, ex.sdkErrorMetadata.errorMessage)
    return ex as E
}
