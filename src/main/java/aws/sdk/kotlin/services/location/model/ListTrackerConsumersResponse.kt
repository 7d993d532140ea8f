/*
 * Returns consumer ARNs as a nullable string list with an optional nextToken, both read from the
 * Builder. correctErrors returns the builder unchanged.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListTrackerConsumersResponse private constructor(builder: Builder) {
    val consumerArns: List<String>? = builder.consumerArns
    val nextToken: String? = builder.nextToken

    @SdkDsl
    class Builder {
        var consumerArns: List<String>? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListTrackerConsumersResponse = ListTrackerConsumersResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
