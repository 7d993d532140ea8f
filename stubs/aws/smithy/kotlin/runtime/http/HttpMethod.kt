/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * HTTP methods that the operation serializers set.
 */
package aws.smithy.kotlin.runtime.http

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
}
