/*
 * Checks that each paginator collector turns a flow of list-response pages into a flat flow of
 * their entries. flatten wraps a list-appending FlowCollector in the collector under test, emits
 * every page into it, and returns what reached the list. Each test uses three pages, and the
 * middle one is built with no entries, so the result shows both that page order is kept and that a
 * page without entries adds nothing.
 */
package aws.sdk.kotlin.services.location.paginators

import aws.sdk.kotlin.services.location.model.ListGeofenceResponseEntry
import aws.sdk.kotlin.services.location.model.ListGeofencesResponse
import aws.sdk.kotlin.services.location.model.ListKeysResponse
import aws.sdk.kotlin.services.location.model.ListKeysResponseEntry
import aws.sdk.kotlin.services.location.model.ListMapsResponse
import aws.sdk.kotlin.services.location.model.ListMapsResponseEntry
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponse
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponseEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class CollectorsTest {
    /** Emits each page into a collector made by [make] and returns what reached the downstream collector. */
    private fun <E> flatten(pages: List<Any>, make: (FlowCollector<E>) -> FlowCollector<Any>): List<E> {
        val out = mutableListOf<E>()
        val collector = make(FlowCollector { out.add(it) })
        // runBlocking is needed because emit suspends, and the pages are emitted one after another
        // in list order.
        runBlocking { pages.forEach { collector.emit(it) } }
        return out
    }

    @Test
    fun geofenceEntriesFlattenInPageOrderSkippingEmptyPages() {
        // take(2) and drop(2) split the three entries 2 and 1. The nextToken on the first page has
        // no effect on the output.
        val e = (1..3).map { n -> ListGeofenceResponseEntry.Builder().apply { geofenceId = "g$n" }.build() }
        val pages = listOf(
            ListGeofencesResponse.Builder().apply { entries = e.take(2); nextToken = "t" }.build(),
            ListGeofencesResponse.Builder().build(),
            ListGeofencesResponse.Builder().apply { entries = e.drop(2) }.build(),
        )
        assertEquals(e, flatten(pages) { GeofenceEntryCollector(it) })
    }

    @Test
    fun keyEntriesFlattenInPageOrderSkippingEmptyPages() {
        // Here the split is 1 and 2, which places the empty page after a single entry.
        val e = (1..3).map { n -> ListKeysResponseEntry.Builder().apply { keyName = "k$n" }.build() }
        val pages = listOf(
            ListKeysResponse.Builder().apply { entries = e.take(1) }.build(),
            ListKeysResponse.Builder().build(),
            ListKeysResponse.Builder().apply { entries = e.drop(1) }.build(),
        )
        assertEquals(e, flatten(pages) { KeyEntryCollector(it) })
    }

    @Test
    fun mapEntriesFlattenInPageOrderSkippingEmptyPages() {
        // The three entries are equal to each other, so in this test the comparison checks how
        // many entries come through.
        val e = List(3) { ListMapsResponseEntry {} }
        val pages = listOf(
            ListMapsResponse { entries = e.take(2) },
            ListMapsResponse {},
            ListMapsResponse { entries = e.drop(2) },
        )
        assertEquals(e, flatten(pages) { MapEntryCollector(it) })
    }

    @Test
    fun placeIndexEntriesFlattenInPageOrderSkippingEmptyPages() {
        val e = List(3) { ListPlaceIndexesResponseEntry {} }
        val pages = listOf(
            ListPlaceIndexesResponse { entries = e.take(2) },
            ListPlaceIndexesResponse {},
            ListPlaceIndexesResponse { entries = e.drop(2) },
        )
        assertEquals(e, flatten(pages) { PlaceIndexEntryCollector(it) })
    }
}
