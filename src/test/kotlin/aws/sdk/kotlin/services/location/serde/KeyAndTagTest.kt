/*
 * Checks key, tag and paginator serialization for the location service's metadata and tags paths.
 * Request tests serialize a built model and compare the method, the path with its query, and the
 * JSON body. Response tests turn a status and a body into a model or an expected typed exception.
 * The fixed Instants, one minute apart, are compared directly with parsed timestamps and appear as
 * ISO-8601 text in expected bodies. The arn/arnPath and restrictions/restrictionsJson pairs are
 * shared fixtures, so each pair must be edited together. The same error code can map to a typed
 * exception for one operation and to plain LocationException for another.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.sdk.kotlin.services.location.model.ApiKeyRestrictions
import aws.sdk.kotlin.services.location.model.ConflictException
import aws.sdk.kotlin.services.location.model.CreateKeyRequest
import aws.sdk.kotlin.services.location.model.DeleteKeyRequest
import aws.sdk.kotlin.services.location.model.InternalServerException
import aws.sdk.kotlin.services.location.model.ListKeysResponseEntry
import aws.sdk.kotlin.services.location.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.ResourceNotFoundException
import aws.sdk.kotlin.services.location.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.location.model.TagResourceRequest
import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.sdk.kotlin.services.location.model.UpdateKeyRequest
import aws.sdk.kotlin.services.location.model.ValidationException
import aws.sdk.kotlin.services.location.paginators.KeyEntryCollector
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class KeyAndTagTest {
    /**
     * The three Instants are sixty seconds apart, so a parsed createTime, expireTime or updateTime
     * placed in the wrong field fails the equality check.
     */
    private val t1 = Instant.fromEpochSeconds(1_700_000_000) // 2023-11-14T22:13:20Z
    private val t2 = Instant.fromEpochSeconds(1_700_000_060) // 2023-11-14T22:14:20Z
    private val t3 = Instant.fromEpochSeconds(1_700_000_120) // 2023-11-14T22:15:20Z
    /**
     * The ARN holds colons, a slash and a space. arnPath shows each one encoded (":" as %3A, "/"
     * as %2F, space as %20), so the whole ARN stays a single segment after /tags/.
     */
    private val arn = "arn:geo:eu-west-1:1:map/m 1"
    private val arnPath = "/tags/arn%3Ageo%3Aeu-west-1%3A1%3Amap%2Fm%201"
    private val restrictions = ApiKeyRestrictions {
        allowActions = listOf("geo:GetMap*", "geo:SearchPlaceIndexForText")
        allowResources = listOf("arn:r1", "arn:r2")
        allowReferers = listOf("https://a/*", "https://b/*")
    }
    /**
     * The expected key order is AllowActions, AllowReferers, AllowResources, which is not the
     * order the builder assigns them. The text therefore follows the serializer's order, and
     * editing either half needs the other kept in step.
     */
    private val restrictionsJson = """{"AllowActions":["geo:GetMap*","geo:SearchPlaceIndexForText"],""" +
        """"AllowReferers":["https://a/*","https://b/*"],"AllowResources":["arn:r1","arn:r2"]}"""

    /** CreateKey writes every member, with nested restrictions and tags, to POST /metadata/v0/keys. */
    @Test
    fun createKeyRequest() {
        val b = CreateKeyOperationSerializer().request(CreateKeyRequest {
            // noExpiry = false is written as false, not left out. Only unset members disappear
            // from the body.
            keyName = "k1"; description = "d"; expireTime = t1; noExpiry = false
            // The qualified this is needed because, inside the builder lambda, a bare restrictions
            // would refer to the builder's own property and assign it to itself.
            restrictions = this@KeyAndTagTest.restrictions; tags = mapOf("a" to "1", "b" to "2")
        })
        assertRequest(
            b, HttpMethod.POST, "/metadata/v0/keys",
            """{"KeyName":"k1","Description":"d","ExpireTime":"2023-11-14T22:13:20Z","NoExpiry":false,""" +
                """"Restrictions":$restrictionsJson,"Tags":{"a":"1","b":"2"}}""",
        )
    }

    /** Null members are left out; restrictions write empty lists as [] and drop null referers. */
    @Test
    fun createKeyRequestLeavesOutNulls() {
        // allowReferers stays unset and is then left out of the JSON. Leaving allowResources out
        // too would fail at build time, as missingRequiredMember shows.
        val r = ApiKeyRestrictions { allowActions = emptyList(); allowResources = emptyList() }
        val b = CreateKeyOperationSerializer().request(CreateKeyRequest { keyName = "k"; restrictions = r; tags = emptyMap() })
        // The empty lists are written as [] and the empty tag map as {}. Only unset members vanish
        // from the body.
        assertEquals("""{"KeyName":"k","Restrictions":{"AllowActions":[],"AllowResources":[]},"Tags":{}}""", b.bodyText)
    }

    /** CreateKey reads its response, and maps Conflict and ServiceQuotaExceeded to their exceptions. */
    @Test
    fun createKeyResponse() {
        // The unknown "Extra" object, with a nested null, must be skipped.
        val r = CreateKeyOperationDeserializer().answer(
            200,
            """{"CreateTime":"2023-11-14T22:13:20Z","Key":"v1.pk","KeyArn":"arn:k1","KeyName":"k1","Extra":{"x":[1,null]}}""",
        )
        // The expected list mixes an Instant with strings, and each position is compared with
        // equals.
        assertEquals(listOf(t1, "v1.pk", "arn:k1", "k1"), listOf(r.createTime, r.key, r.keyArn, r.keyName))
        assertServiceError<ConflictException>("ConflictException", "exists") {
            CreateKeyOperationDeserializer().answer(409, """{"message":"exists"}""", "X-Amzn-Errortype" to "ConflictException")
        }
        assertServiceError<ServiceQuotaExceededException>("ServiceQuotaExceededException", "too many") {
            // No header is sent here, so the code is read from the body's "code" field.
            CreateKeyOperationDeserializer().answer(402, """{"code":"ServiceQuotaExceededException","message":"too many"}""")
        }
    }

    /** DeleteKey sends DELETE with the key name as one segment, and forceDelete only when set. */
    @Test
    fun deleteKeyRequest() {
        // A local helper, so the three requests differ only in forceDelete.
        fun deleteKey(force: Boolean?) = DeleteKeyOperationSerializer().request(DeleteKeyRequest { keyName = "a/b c"; forceDelete = force })
        val b = deleteKey(true)
        assertRequest(b, HttpMethod.DELETE, "/metadata/v0/keys/a%2Fb%20c?forceDelete=true")
        // false is still sent as a query parameter. The parameter is left out only when
        // forceDelete is null, as the next line shows.
        assertEquals("/metadata/v0/keys/a%2Fb%20c?forceDelete=false", deleteKey(false).url.toString())
        assertEquals("/metadata/v0/keys/a%2Fb%20c", deleteKey(null).url.toString())
    }

    /** DeleteKey succeeds on 200 whatever the body, and maps ResourceNotFound. */
    @Test
    fun deleteKeyResponse() {
        // There is no result to inspect: the call passes as long as it throws nothing.
        DeleteKeyOperationDeserializer().answer(200, """{"Unknown":1}""")
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no key") {
            DeleteKeyOperationDeserializer().answer(404, """{"message":"no key"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /** DescribeKey reads every member it knows and skips the rest; AccessDenied is mapped. */
    @Test
    fun describeKeyResponse() {
        val r = DescribeKeyOperationDeserializer().answer(
            200,
            """{"CreateTime":"2023-11-14T22:13:20Z","Description":"d","ExpireTime":"2023-11-14T22:14:20Z","Key":"v1.pk",""" +
                """"KeyArn":"arn:k1","KeyName":"k1","Restrictions":{"AllowActions":["a"]},"UpdateTime":"2023-11-14T22:15:20Z"}""",
        )
        assertEquals(
            listOf(t1, "d", t2, "v1.pk", "arn:k1", "k1", t3),
            listOf(r.createTime, r.description, r.expireTime, r.key, r.keyArn, r.keyName, r.updateTime),
        )
        assertServiceError<AccessDeniedException>("AccessDeniedException", "denied") {
            // The "ns#" prefix in "__type" is stripped before the code is matched.
            DescribeKeyOperationDeserializer().answer(403, """{"__type":"ns#AccessDeniedException","message":"denied"}""")
        }
    }

    /** UpdateKey sends PATCH to the key's path with its body members. */
    @Test
    fun updateKeyRequest() {
        val b = UpdateKeyOperationSerializer().request(UpdateKeyRequest {
            // forceUpdate goes into the JSON body as ForceUpdate, not into the query string as
            // DeleteKey's forceDelete does.
            keyName = "a/b c"; description = "d"; expireTime = t1; forceUpdate = true
            restrictions = this@KeyAndTagTest.restrictions
        })
        // The key name appears only in the encoded path, never in the body.
        assertRequest(
            b, HttpMethod.PATCH, "/metadata/v0/keys/a%2Fb%20c",
            """{"Description":"d","ExpireTime":"2023-11-14T22:13:20Z","ForceUpdate":true,"Restrictions":$restrictionsJson}""",
        )
    }

    /** With only noExpiry set, the body holds NoExpiry alone; with nothing set it is {}. */
    @Test
    fun updateKeyNoExpiryAndEmptyBody() {
        assertEquals("""{"NoExpiry":true}""", UpdateKeyOperationSerializer().request(UpdateKeyRequest { keyName = "k"; noExpiry = true }).bodyText)
        assertEquals("{}", UpdateKeyOperationSerializer().request(UpdateKeyRequest { keyName = "k" }).bodyText)
    }

    /** UpdateKey reads its response, and maps Validation. */
    @Test
    fun updateKeyResponse() {
        val r = UpdateKeyOperationDeserializer().answer(
            200,
            """{"KeyArn":"arn:k1","KeyName":"k1","UpdateTime":"2023-11-14T22:15:20Z","Other":null}""",
        )
        assertEquals(listOf("arn:k1", "k1", t3), listOf(r.keyArn, r.keyName, r.updateTime))
        assertServiceError<ValidationException>("ValidationException", "bad") {
            UpdateKeyOperationDeserializer().answer(400, """{"message":"bad"}""", "X-Amzn-Errortype" to "ValidationException")
        }
    }

    /**
     * A shared ListKeys page: a full entry, a null element, and an entry with only KeyName.
     * NextToken is "t1", and "More" is an unknown array to be skipped.
     */
    private val page1 = """{"Entries":[{"CreateTime":"2023-11-14T22:13:20Z","Description":"d1","ExpireTime":"2023-11-14T22:14:20Z",""" +
        """"KeyName":"k1","Restrictions":{"AllowActions":[]},"UpdateTime":"2023-11-14T22:15:20Z"},null,{"KeyName":"k2"}],""" +
        """"NextToken":"t1","More":[1]}"""

    /** ListKeys reads entries (a null element dropped) and the next token; InternalServer is mapped. */
    @Test
    fun listKeysResponse() {
        val r = ListKeysOperationDeserializer().answer(200, page1)
        assertEquals("t1", r.nextToken)
        // The null element is dropped, leaving two entries in document order.
        assertEquals(listOf("k1", "k2"), r.entries!!.map { it.keyName })
        val e = r.entries!![0]
        // Only the first entry carries timestamps and a description. The second has KeyName alone.
        assertEquals(listOf(t1, "d1", t2, t3), listOf(e.createTime, e.description, e.expireTime, e.updateTime))
        assertServiceError<InternalServerException>("InternalServerException", "oops") {
            ListKeysOperationDeserializer().answer(500, """{"message":"oops"}""", "X-Amzn-Errortype" to "InternalServerException")
        }
    }

    /** KeyEntryCollector emits the entries of each page in order. */
    @Test
    fun keyEntryCollectorFlattensPages() {
        // Three deserialized pages: page1 yields k1 and k2, the second yields k3, and "{}" leaves
        // entries null.
        val pages = listOf(page1, """{"Entries":[{"KeyName":"k3"}]}""", "{}").map { ListKeysOperationDeserializer().answer(200, it) }
        val out = mutableListOf<ListKeysResponseEntry>()
        // The FlowCollector lambda appends every emitted entry to out. KeyEntryCollector is the
        // collector each page is handed to, and the expected k1, k2, k3 shows page order kept and
        // the empty page adding nothing.
        runBlocking { flowOf(*pages.toTypedArray()).collect(KeyEntryCollector(FlowCollector { out.add(it) })) }
        assertEquals(listOf("k1", "k2", "k3"), out.map { it.keyName })
    }

    /** TagResource sends POST /tags/{arn} with the ARN as one segment and every tag. */
    @Test
    fun tagResourceRequest() {
        val b = TagResourceOperationSerializer().request(TagResourceRequest { resourceArn = arn; tags = mapOf("a" to "1", "b" to "2") })
        assertRequest(b, HttpMethod.POST, arnPath, """{"Tags":{"a":"1","b":"2"}}""")
    }

    /** TagResource and UntagResource succeed on 200, and map ResourceNotFound and Throttling. */
    @Test
    fun tagAndUntagResponses() {
        TagResourceOperationDeserializer().answer(200, """{"Unknown":1}""")
        // A 200 with a null body is accepted as success.
        UntagResourceOperationDeserializer().answer(200, null)
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "gone") {
            TagResourceOperationDeserializer().answer(404, """{"message":"gone"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
        assertServiceError<ThrottlingException>("ThrottlingException", "slow") {
            UntagResourceOperationDeserializer().answer(429, """{"message":"slow"}""", "X-Amzn-Errortype" to "ThrottlingException")
        }
    }

    /** ListTagsForResource sends GET /tags/{arn} with no body. */
    @Test
    fun listTagsForResourceRequest() {
        val b = ListTagsForResourceOperationSerializer().request(ListTagsForResourceRequest { resourceArn = arn })
        assertRequest(b, HttpMethod.GET, arnPath)
    }

    /** ListTagsForResource reads the tags (a null value drops its entry); ResourceNotFound is mapped. */
    @Test
    fun listTagsForResourceResponse() {
        // The tag "n" has a null value and is dropped; "Other" is unknown and skipped.
        val r = ListTagsForResourceOperationDeserializer().answer(200, """{"Tags":{"a":"1","n":null,"b":"2"},"Other":[1]}""")
        assertEquals(mapOf("a" to "1", "b" to "2"), r.tags)
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "gone") {
            ListTagsForResourceOperationDeserializer().answer(404, """{"code":"ResourceNotFoundException","message":"gone"}""")
        }
    }

    /** An unmapped code gives a plain LocationException; an unparsable body gives one with no details. */
    @Test
    fun unmappedAndUnparsableErrors() {
        // ConflictException maps to its own type for CreateKey but not for UpdateKey, so here it
        // is expected as plain LocationException.
        assertServiceError<LocationException>("ConflictException", "c") {
            UpdateKeyOperationDeserializer().answer(409, """{"message":"c"}""", "X-Amzn-Errortype" to "ConflictException")
        }
        // "[1]" is valid JSON but not an object, so no code can be read from it.
        val ex = assertFailsWith<LocationException> { CreateKeyOperationDeserializer().answer(500, "[1]") }
        // assertFailsWith also accepts subclasses, so the exact class is compared here.
        assertEquals(LocationException::class, ex::class)
        assertNull(ex.sdkErrorMetadata.errorCode)
        // Even without a code, the 500 response stays attached to the error metadata.
        assertEquals(500, ex.sdkErrorMetadata.response!!.status.value)
    }

    /** A request built without a required member is refused. */
    @Test
    fun missingRequiredMember() {
        val ex = assertFailsWith<IllegalArgumentException> { TagResourceRequest { resourceArn = arn } }
        // The message names tags, the one required member left unset.
        assertEquals("A non-null value must be provided for tags", ex.message)
        // allowActions alone is refused, while the same builder succeeds in
        // createKeyRequestLeavesOutNulls once allowResources is set as well.
        assertFailsWith<IllegalArgumentException> { ApiKeyRestrictions { allowActions = listOf("a") } }
    }
}
