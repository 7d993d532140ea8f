/*
 * Holds optional indexArn, indexName and updateTime, taken from the internal Builder with no
 * checks.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class UpdatePlaceIndexResponse private constructor(builder: Builder) {
    /**
     * Each value may be null, since correctErrors fills nothing in.
     */
    val indexArn: String? = builder.indexArn
    val indexName: String? = builder.indexName
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var indexArn: String? = null
        var indexName: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdatePlaceIndexResponse = UpdatePlaceIndexResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
