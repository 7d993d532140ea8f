/*
 * Holds an optional name and offset copied from the internal Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class TimeZone private constructor(builder: Builder) {
    val name: String? = builder.name
    /**
     * Any Int is accepted and null is kept as null, with no range enforced.
     */
    val offset: Int? = builder.offset

    @SdkDsl
    class Builder {
        var name: String? = null
        var offset: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TimeZone = TimeZone(this)

        internal fun correctErrors(): Builder = this
    }
}
