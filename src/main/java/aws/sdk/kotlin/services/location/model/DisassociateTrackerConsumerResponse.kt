/*
 * Response with no fields. Its Builder holds nothing, and correctErrors returns the same builder
 * unchanged.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DisassociateTrackerConsumerResponse private constructor(builder: Builder) {
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DisassociateTrackerConsumerResponse = DisassociateTrackerConsumerResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
