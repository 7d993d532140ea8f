/*
 * Holds a list of key entries and a nextToken from the Builder. Both may be null, and the list
 * reference is kept without copying.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListKeysResponse private constructor(builder: Builder) {
    val entries: List<ListKeysResponseEntry>? = builder.entries
    val nextToken: String? = builder.nextToken

    @SdkDsl
    class Builder {
        var entries: List<ListKeysResponseEntry>? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListKeysResponse = ListKeysResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
