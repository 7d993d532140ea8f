/*
 * Response with no fields. Its Builder has only an internal constructor, build, and a
 * correctErrors that returns this.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteRouteCalculatorResponse private constructor(builder: Builder) {
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteRouteCalculatorResponse = DeleteRouteCalculatorResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
