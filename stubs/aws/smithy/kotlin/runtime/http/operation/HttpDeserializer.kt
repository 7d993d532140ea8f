/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): turns
 * an HTTP call and its already-read body bytes into an operation's output.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

interface HttpDeserializer<T> {
    /** A deserializer that gets the whole body as bytes (null when there is none). */
    interface NonStreaming<T> : HttpDeserializer<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}
