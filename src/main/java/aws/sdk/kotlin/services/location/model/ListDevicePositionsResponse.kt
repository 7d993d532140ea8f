/*
 * One page of device position entries plus an optional nextToken. Both are nullable and copied by
 * reference from the Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListDevicePositionsResponse private constructor(builder: Builder) {
    val entries: List<ListDevicePositionsResponseEntry>? = builder.entries
    val nextToken: String? = builder.nextToken

    @SdkDsl
    class Builder {
        var entries: List<ListDevicePositionsResponseEntry>? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListDevicePositionsResponse = ListDevicePositionsResponse(this)
    }
}
