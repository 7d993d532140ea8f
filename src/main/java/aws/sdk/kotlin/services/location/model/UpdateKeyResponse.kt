/*
 * Holds optional keyArn, keyName and updateTime copied from the internal Builder. There is no
 * companion invoke, so only module code can build one, and correctErrors returns the Builder
 * untouched.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class UpdateKeyResponse private constructor(builder: Builder) {
    val keyArn: String? = builder.keyArn
    val keyName: String? = builder.keyName
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var keyArn: String? = null
        var keyName: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateKeyResponse = UpdateKeyResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
