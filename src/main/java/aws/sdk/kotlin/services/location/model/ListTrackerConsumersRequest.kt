/*
 * Request listing the consumers of a named tracker. trackerName must be set, while maxResults and
 * nextToken may stay null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListTrackerConsumersRequest private constructor(builder: Builder) {
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    /**
     * Declared last, so it is checked after the optional fields are read, and it is the only check
     * that can fail build().
     */
    val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTrackerConsumersRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var maxResults: Int? = null
        var nextToken: String? = null
        var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListTrackerConsumersRequest = ListTrackerConsumersRequest(this)
    }
}
