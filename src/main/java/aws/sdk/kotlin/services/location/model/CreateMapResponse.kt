package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Instances are immutable. Construction throws IllegalArgumentException when createTime, mapArn or
 * mapName is still null in the builder.
 */
public class CreateMapResponse private constructor(builder: Builder) {
    /**
     * The timestamp for when the map resource was created.
     */
    public val createTime: Instant = requireNotNull(builder.createTime) { "A non-null value must be provided for createTime" }

    /**
     * The map resource Amazon Resource Name (ARN) used to create the map resource.
     */
    public val mapArn: String = requireNotNull(builder.mapArn) { "A non-null value must be provided for mapArn" }

    /**
     * The name of the map resource.
     */
    public val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateMapResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateMapResponse(")
        // createTime is never printed; only mapArn and mapName appear in the text.
        append("createTime=*** Sensitive Data Redacted ***,")
        append("mapArn=$mapArn,")
        append("mapName=$mapName")
        append(")")
    }

    /**
     * Must cover the same fields as equals so that equal responses hash alike.
     */
    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + (mapArn.hashCode())
        result = 31 * result + (mapName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateMapResponse

        if (createTime != other.createTime) return false
        if (mapArn != other.mapArn) return false
        if (mapName != other.mapName) return false

        return true
    }

    /**
     * Starts from this instance's values, so the block only needs to set what changes. The result
     * is a new instance and goes through the same null checks.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CreateMapResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The timestamp for when the map resource was created.
         */
        public var createTime: Instant? = null

        /**
         * The map resource Amazon Resource Name (ARN) used to create the map resource.
         */
        public var mapArn: String? = null

        /**
         * The name of the map resource.
         */
        public var mapName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateMapResponse) : this() {
            this.createTime = x.createTime
            this.mapArn = x.mapArn
            this.mapName = x.mapName
        }

        @PublishedApi
        internal fun build(): CreateMapResponse = CreateMapResponse(this)

        // Replaces each missing required field with a placeholder (epoch second 0, or an empty
        // string) so that build() passes its non-null checks instead of throwing. Fields that are
        // already set are kept.
        internal fun correctErrors(): Builder {
            if (createTime == null) {
                createTime = Instant.fromEpochSeconds(0)
            }
            if (mapArn == null) {
                mapArn = ""
            }
            if (mapName == null) {
                mapName = ""
            }

            return this
        }
    }
}
