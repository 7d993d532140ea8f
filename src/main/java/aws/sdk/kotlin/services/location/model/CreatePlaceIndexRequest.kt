package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * dataSource and indexName are required and checked when build() runs. dataSourceConfiguration,
 * description and tags may be null.
 */
public class CreatePlaceIndexRequest private constructor(builder: Builder) {
    /**
     * Specifies the data provider of geospatial data.
     */
    public val dataSource: String = requireNotNull(builder.dataSource) { "A non-null value must be provided for dataSource" }

    /**
     * Configuration of the data source for the place index.
     */
    public val dataSourceConfiguration: DataSourceConfiguration? = builder.dataSourceConfiguration

    /**
     * The optional description for the place index resource.
     */
    public val description: String? = builder.description

    /**
     * The name of the place index resource.
     */
    public val indexName: String = requireNotNull(builder.indexName) { "A non-null value must be provided for indexName" }

    /**
     * Tags applied to the place index resource, as key-value pairs.
     */
    public val tags: Map<String, String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreatePlaceIndexRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreatePlaceIndexRequest(")
        append("dataSource=$dataSource,")
        append("dataSourceConfiguration=$dataSourceConfiguration,")
        append("description=$description,")
        append("indexName=$indexName,")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): Int {
        var result = dataSource.hashCode()
        // Absent optional fields contribute 0. Keep the fields and their order in step with equals
        // so that equal requests hash alike.
        result = 31 * result + (dataSourceConfiguration?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (indexName.hashCode())
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance never equals an object of any other class.
        if (other == null || this::class != other::class) return false

        other as CreatePlaceIndexRequest

        if (dataSource != other.dataSource) return false
        if (dataSourceConfiguration != other.dataSourceConfiguration) return false
        if (description != other.description) return false
        if (indexName != other.indexName) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * The new request starts with this one's values, including the same tags map reference. Only
     * the fields set in the block change.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CreatePlaceIndexRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Specifies the data provider of geospatial data.
         */
        public var dataSource: String? = null

        /**
         * Configuration of the data source for the place index.
         */
        public var dataSourceConfiguration: DataSourceConfiguration? = null

        /**
         * The optional description for the place index resource.
         */
        public var description: String? = null

        /**
         * The name of the place index resource.
         */
        public var indexName: String? = null

        /**
         * Tags applied to the place index resource, as key-value pairs.
         */
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreatePlaceIndexRequest) : this() {
            this.dataSource = x.dataSource
            this.dataSourceConfiguration = x.dataSourceConfiguration
            this.description = x.description
            this.indexName = x.indexName
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): CreatePlaceIndexRequest = CreatePlaceIndexRequest(this)

        // Builds a fresh DataSourceConfiguration from the block and replaces any value set earlier
        // rather than merging into it.
        public fun dataSourceConfiguration(block: DataSourceConfiguration.Builder.() -> Unit) {
            this.dataSourceConfiguration = DataSourceConfiguration.invoke(block)
        }

        // Only dataSource and indexName get placeholders, an empty string each; the optional
        // fields stay null. Without this, build() throws for a missing required field.
        internal fun correctErrors(): Builder {
            if (dataSource == null) {
                dataSource = ""
            }
            if (indexName == null) {
                indexName = ""
            }

            return this
        }
    }
}
