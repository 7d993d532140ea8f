/*
 * Names a tracker and the consumer ARN to detach from it. The companion invoke applies the
 * caller's block to a new Builder and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DisassociateTrackerConsumerRequest private constructor(builder: Builder) {
    /**
     * Both properties are required and are checked in order, so with both missing the thrown
     * message names consumerArn.
     */
    val consumerArn: String = requireNotNull(builder.consumerArn) { "A non-null value must be provided for consumerArn" }
    val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DisassociateTrackerConsumerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var consumerArn: String? = null
        var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DisassociateTrackerConsumerRequest = DisassociateTrackerConsumerRequest(this)
    }
}
