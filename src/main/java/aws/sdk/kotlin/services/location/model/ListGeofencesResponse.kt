/*
 * A page of ListGeofenceResponseEntry items and an optional nextToken, taken unchanged from the
 * Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListGeofencesResponse private constructor(builder: Builder) {
    val entries: List<ListGeofenceResponseEntry>? = builder.entries
    val nextToken: String? = builder.nextToken

    @SdkDsl
    class Builder {
        var entries: List<ListGeofenceResponseEntry>? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListGeofencesResponse = ListGeofencesResponse(this)

        /**
         * Returns this without change, so null entries stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
