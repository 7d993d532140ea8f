/*
 * Holds the fields returned after creating a key: create time, key, key ARN and name, all
 * nullable.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class CreateKeyResponse private constructor(builder: Builder) {
    val createTime: Instant? = builder.createTime
    val key: String? = builder.key
    val keyArn: String? = builder.keyArn
    val keyName: String? = builder.keyName

    @SdkDsl
    class Builder {
        var createTime: Instant? = null
        var key: String? = null
        var keyArn: String? = null
        var keyName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateKeyResponse = CreateKeyResponse(this)

        /**
         * Returns the builder unchanged, so fields left unset stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
