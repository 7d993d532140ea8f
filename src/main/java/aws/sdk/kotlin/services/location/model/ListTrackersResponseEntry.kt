/*
 * One tracker in a listing, described by name, description and creation and update instants. Each
 * is nullable and copied from the Builder in the private constructor.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class ListTrackersResponseEntry private constructor(builder: Builder) {
    val createTime: Instant? = builder.createTime
    val description: String? = builder.description
    val trackerName: String? = builder.trackerName
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var createTime: Instant? = null
        var description: String? = null
        var trackerName: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListTrackersResponseEntry = ListTrackersResponseEntry(this)

        /**
         * With no required field, nothing is filled in, and the builder comes back as is.
         */
        internal fun correctErrors(): Builder = this
    }
}
