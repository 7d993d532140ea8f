package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

// message goes to the superclass, so it is read as Throwable.message.
class InternalServerException private constructor(builder: Builder) : LocationException(builder.message) {
    @SdkDsl
    class Builder {
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder = this
    }
}
