/*
 * Request for listing device positions under one tracker. trackerName is required, while the
 * geometry filter, page size and paging token are optional and passed through unchecked.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListDevicePositionsRequest private constructor(builder: Builder) {
    val filterGeometry: TrackingFilterGeometry? = builder.filterGeometry
    /**
     * No bound is enforced here, so zero or negative values reach the model as given.
     */
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListDevicePositionsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var filterGeometry: TrackingFilterGeometry? = null
        var maxResults: Int? = null
        var nextToken: String? = null
        var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListDevicePositionsRequest = ListDevicePositionsRequest(this)
    }
}
