package aws.sdk.kotlin.services.location.paginators

import aws.sdk.kotlin.services.location.model.ListKeysResponse
import aws.sdk.kotlin.services.location.model.ListKeysResponseEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] intended for flat-mapping [ListKeysResponse] into [ListKeysResponseEntry].
 *
 * @param T The type of pagination response.
 * @param collector The [FlowCollector] that collects individual [ListKeysResponseEntry].
 */
public class KeyEntryCollector<T>(private val collector: FlowCollector<ListKeysResponseEntry>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a ListKeysResponse throws ClassCastException, because T itself is
        // never checked.
        val listKeysResponse = value as ListKeysResponse
        // A page with null entries emits nothing.
        listKeysResponse.entries?.forEach {
            collector.emit(it)
        }
    }
}
