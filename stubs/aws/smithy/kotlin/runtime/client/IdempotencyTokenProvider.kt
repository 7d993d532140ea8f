/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * source of idempotency tokens, a fresh random UUID on every call.
 */
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

fun interface IdempotencyTokenProvider {
    fun generateToken(): String
}

private val uuidTokenProvider = IdempotencyTokenProvider { UUID.randomUUID().toString() }

/** The token provider of an operation's context. */
val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = uuidTokenProvider
