/*
 * Describes one key in a listing by its name, description and creation, update and expiry
 * instants, all nullable.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class ListKeysResponseEntry private constructor(builder: Builder) {
    val createTime: Instant? = builder.createTime
    val description: String? = builder.description
    /**
     * This is only an Instant value; nothing here compares it with the current time or with
     * createTime.
     */
    val expireTime: Instant? = builder.expireTime
    val keyName: String? = builder.keyName
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var createTime: Instant? = null
        var description: String? = null
        var expireTime: Instant? = null
        var keyName: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListKeysResponseEntry = ListKeysResponseEntry(this)

        internal fun correctErrors(): Builder = this
    }
}
