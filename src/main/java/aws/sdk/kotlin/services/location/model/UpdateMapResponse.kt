/*
 * Holds optional mapArn, mapName and updateTime taken from the internal Builder. No field is
 * checked, and there is no companion invoke, so creation stays within the module.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class UpdateMapResponse private constructor(builder: Builder) {
    val mapArn: String? = builder.mapArn
    val mapName: String? = builder.mapName
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var mapArn: String? = null
        var mapName: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateMapResponse = UpdateMapResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
