/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * error code and message read from an error response.
 */
package aws.smithy.kotlin.runtime.awsprotocol

interface ErrorDetails {
    val code: String?
    val message: String?
}

class AwsErrorDetails(override val code: String?, override val message: String?) : ErrorDetails
