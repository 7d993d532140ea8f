package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * All three fields are required. A builder with any of them null makes build() throw
 * IllegalArgumentException.
 */
public class CreatePlaceIndexResponse private constructor(builder: Builder) {
    /**
     * The timestamp of when the place index resource was created.
     */
    public val createTime: Instant = requireNotNull(builder.createTime) { "A non-null value must be provided for createTime" }

    /**
     * The Amazon Resource Name (ARN) for the place index resource.
     */
    public val indexArn: String = requireNotNull(builder.indexArn) { "A non-null value must be provided for indexArn" }

    /**
     * The name of the place index resource being created.
     */
    public val indexName: String = requireNotNull(builder.indexName) { "A non-null value must be provided for indexName" }

    public companion object {
        /**
         * Lets callers write CreatePlaceIndexResponse { ... }. The block runs on a new empty
         * builder before the null checks.
         */
        public operator fun invoke(block: Builder.() -> Unit): CreatePlaceIndexResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreatePlaceIndexResponse(")
        // The creation time never appears in the text; indexArn and indexName are printed as they
        // are.
        append("createTime=*** Sensitive Data Redacted ***,")
        append("indexArn=$indexArn,")
        append("indexName=$indexName")
        append(")")
    }

    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + (indexArn.hashCode())
        result = 31 * result + (indexName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreatePlaceIndexResponse

        if (createTime != other.createTime) return false
        if (indexArn != other.indexArn) return false
        if (indexName != other.indexName) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreatePlaceIndexResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The timestamp of when the place index resource was created.
         */
        public var createTime: Instant? = null

        /**
         * The Amazon Resource Name (ARN) for the place index resource.
         */
        public var indexArn: String? = null

        /**
         * The name of the place index resource being created.
         */
        public var indexName: String? = null

        @PublishedApi
        internal constructor()

        // Copies every field so that copy() changes only what its block sets.
        @PublishedApi
        internal constructor(x: CreatePlaceIndexResponse) : this() {
            this.createTime = x.createTime
            this.indexArn = x.indexArn
            this.indexName = x.indexName
        }

        @PublishedApi
        internal fun build(): CreatePlaceIndexResponse = CreatePlaceIndexResponse(this)

        // Fills a missing createTime with epoch second 0 and a missing indexArn or indexName with
        // an empty string, so build() succeeds with partial data. Fields that are already set are
        // left unchanged.
        internal fun correctErrors(): Builder {
            if (createTime == null) {
                createTime = Instant.fromEpochSeconds(0)
            }
            if (indexArn == null) {
                indexArn = ""
            }
            if (indexName == null) {
                indexName = ""
            }

            return this
        }
    }
}
