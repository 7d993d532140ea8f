/*
 * Tests the Location service's JSON serde: operation deserializers turning error responses into
 * typed exceptions, request-body serializers, and readers for nested documents. Error tests feed
 * canned responses through the shared answer helper. They check the exception class, its message
 * and the error metadata, which keeps the code, message, status and raw body. Which codes map to a
 * subclass differs per operation, so mapsCodes takes that operation's mapped list plus one code it
 * must leave as the base LocationException. Body and document tests compare exact JSON strings or
 * member lists, so key order and dropped nulls are pinned.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.sdk.kotlin.services.location.model.ConflictException
import aws.sdk.kotlin.services.location.model.InternalServerException
import aws.sdk.kotlin.services.location.model.JobAction
import aws.sdk.kotlin.services.location.model.JobInputFormat
import aws.sdk.kotlin.services.location.model.JobOutputFormat
import aws.sdk.kotlin.services.location.model.JobStatus
import aws.sdk.kotlin.services.location.model.JobsFilter
import aws.sdk.kotlin.services.location.model.ListJobsRequest
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.ResourceNotFoundException
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionRequest
import aws.sdk.kotlin.services.location.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.location.model.StartJobRequest
import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.sdk.kotlin.services.location.model.ValidateAddressActionOptions
import aws.sdk.kotlin.services.location.model.ValidationException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertTrue

/**
 * Each test builds fresh deserializers, so no state is shared between tests; the fields only hold
 * expected code-to-class pairs.
 */
class ServiceErrorsAndBodiesTest {
    /**
     * The four codes every operation here maps; each test adds ResourceNotFound, Conflict or
     * ServiceQuotaExceeded to match its operation.
     */
    private val common = listOf(
        "ThrottlingException" to ThrottlingException::class, "AccessDeniedException" to AccessDeniedException::class,
        "InternalServerException" to InternalServerException::class, "ValidationException" to ValidationException::class,
    )
    /**
     * Single pairs added per operation; a code one operation maps serves as the unmapped code for
     * another, e.g. DeleteKey is given ConflictException as unmapped.
     */
    private val notFound = "ResourceNotFoundException" to ResourceNotFoundException::class
    private val conflict = "ConflictException" to ConflictException::class
    private val quota = "ServiceQuotaExceededException" to ServiceQuotaExceededException::class

    /** Each mapped code, in the header (with namespace and suffix, or with a suffix holding "#") and in the body, and an unmapped one. */
    private fun HttpDeserializer.NonStreaming<*>.mapsCodes(codes: List<Pair<String, KClass<out LocationException>>>, unmapped: String) {
        // Two extra codes must fall back to the base LocationException: a code no operation knows
        // and the caller's unmapped code, so both fallback paths are covered.
        for ((code, type) in codes + ("NoSuchThingException" to LocationException::class) + (unmapped to LocationException::class)) {
            val message = "msg of $code"
            // Header value with a namespace before '#' and a suffix after ':'; only the bare code
            // is expected in errorCode, so both parts must be cut off.
            val header = "X-Amzn-Errortype" to "example.geo#$code:http://internal.example/"
            // Three responses per code: header code with unknown body members to skip, code from
            // the body's code member at status 409 with no header, and a header whose suffix
            // itself holds '#', which must not be taken for a namespace separator.
            val answers = listOf(
                Triple(400, """{"message":"$message","extra":[1,{"a":null}]}""", arrayOf(header)),
                Triple(409, """{"extra":1,"code":"$code","message":"$message"}""", emptyArray()),
                Triple(400, """{"message":"$message"}""", arrayOf("X-Amzn-Errortype" to "$code:http://internal.example/#v1")),
            )
            for ((status, body, headers) in answers) {
                // Catching the base type lets the exact class be compared next, with the code as
                // the failure message.
                val ex = assertFailsWith<LocationException> { answer(status, body, *headers) }
                assertEquals(type, ex::class, code)
                assertEquals(message, ex.message)
                // errorCode must be the bare code in every form, e.g. the namespaced header still
                // yields ThrottlingException.
                assertEquals(code, ex.sdkErrorMetadata.errorCode)
                assertEquals(message, ex.sdkErrorMetadata.errorMessage)
                // Metadata keeps the response: the status as given, and the body still readable in
                // full after the error was parsed from it.
                assertEquals(status, ex.sdkErrorMetadata.response?.status?.value)
                assertEquals(body, ex.sdkErrorMetadata.response?.body?.bytes()?.decodeToString())
            }
        }
    }

    /** The five common codes. */
    @Test
    fun fiveCommonCodes() = DeleteKeyOperationDeserializer().mapsCodes(common + notFound, "ConflictException")

    /** CreateKey maps Conflict and ServiceQuotaExceeded, not ResourceNotFound. */
    @Test
    fun createKeyCodes() = CreateKeyOperationDeserializer().mapsCodes(common + conflict + quota, "ResourceNotFoundException")

    /** PutGeofence maps Conflict besides the five. */
    @Test
    fun putGeofenceCodes() = PutGeofenceOperationDeserializer().mapsCodes(common + notFound + conflict, "ServiceQuotaExceededException")

    /** A body that is not JSON gives the parse failure as cause, and metadata without code. */
    @Test
    fun unparseableErrorBody() {
        // All three deserializers must share the same fallback for a body that is not JSON.
        for (d in listOf(DeleteKeyOperationDeserializer(), CreateKeyOperationDeserializer(), PutGeofenceOperationDeserializer())) {
            // The header names ThrottlingException, yet the base class is expected: once the body
            // fails to parse, the header code is not used.
            val ex = assertFailsWith<LocationException> { d.answer(502, "<html>Bad gateway</html>", "X-Amzn-Errortype" to "ThrottlingException") }
            assertEquals(LocationException::class, ex::class)
            assertEquals("Failed to parse response as 'restJson1' error", ex.message)
            assertIs<DeserializationException>(ex.cause)
            // Neither code nor message is kept, though the status still is.
            assertEquals(listOf(null, null), listOf(ex.sdkErrorMetadata.errorCode, ex.sdkErrorMetadata.errorMessage))
            assertEquals(502, ex.sdkErrorMetadata.response?.status?.value)
        }
    }

    /** A header code with no body gives the typed exception without a message. */
    @Test
    fun errorWithoutBody() {
        // Lowercase header name: the lookup must match regardless of case, and with no body the
        // message stays null.
        assertServiceError<ThrottlingException>("ThrottlingException", null) {
            DeleteKeyOperationDeserializer().answer(429, null, "x-amzn-errortype" to "ThrottlingException")
        }
    }

    /** ValidationException keeps its reason and field list (null entries dropped). */
    @Test
    fun validationDetails() {
        // The body mixes in an unknown object and a fieldList holding a null entry and an unknown
        // key; the reader must skip all three.
        val body = """{"message":"bad input","reason":"fieldValidationFailed","other":{},""" +
            """"fieldList":[{"name":"KeyName","message":"too long","x":1},null,{"message":"empty","name":"Tags"}]}"""
        val ex = assertServiceError<ValidationException>("ValidationException", "bad input") {
            CreateKeyOperationDeserializer().answer(400, body, "X-Amzn-Errortype" to "ValidationException")
        }
        assertEquals("fieldValidationFailed", ex.reason?.value)
        // Key order inside the two entries differs, so members are matched by name; dropping the
        // null entry leaves two items.
        assertEquals(listOf("KeyName" to "too long", "Tags" to "empty"), ex.fieldList?.map { it.name to it.message })
    }

    /** StartJob body: every member, and the client token given or generated. */
    @Test
    fun startJobBody() {
        // Every member is set so one exact-string compare covers the whole body.
        val request = StartJobRequest {
            action = JobAction.fromValue("ValidateAddress")
            // An empty ValidateAddress options object must still be written, as {} under its key.
            actionOptions { validateAddress = ValidateAddressActionOptions {} }
            clientToken = "token-1"
            executionRoleArn = "arn:role"
            // InputOptions is expected as Location then Format and OutputOptions as Format then
            // Location, so the exact compare pins each shape's key order.
            inputOptions { location = "s3://in/a b"; format = JobInputFormat.fromValue("Parquet") }
            name = "job 1"
            outputOptions { format = JobOutputFormat.fromValue("Parquet"); location = "s3://out/" }
            tags = mapOf("k1" to "v1", "k2" to "v2")
        }
        // The body function is called directly, so only the JSON writing is checked, not method or
        // path.
        val body = serializeStartJobOperationBody(ExecutionContext(), request).decodeToString()
        assertEquals(
            """{"Action":"ValidateAddress","ActionOptions":{"ValidateAddress":{}},"ClientToken":"token-1",""" +
                """"ExecutionRoleArn":"arn:role","InputOptions":{"Location":"s3://in/a b","Format":"Parquet"},"Name":"job 1",""" +
                """"OutputOptions":{"Format":"Parquet","Location":"s3://out/"},"Tags":{"k1":"v1","k2":"v2"}}""",
            body,
        )
        // With nothing set, the body holds only a generated ClientToken of 36 hex digits and
        // hyphens; two calls must differ, so the token is made per call.
        val tokens = List(2) { serializeStartJobOperationBody(ExecutionContext(), StartJobRequest {}).decodeToString() }
        tokens.forEach { assertTrue(Regex("""\{"ClientToken":"[0-9a-f-]{36}"}""").matches(it), it) }
        assertTrue(tokens[0] != tokens[1])
        // Input options with only a format are refused when the request is built, before any
        // serializing.
        assertFailsWith<IllegalArgumentException> { StartJobRequest { inputOptions { format = JobInputFormat.fromValue("Csv") } } }
    }

    /** ListJobs body: filter and paging; nothing set gives {}. */
    @Test
    fun listJobsBody() {
        // Filter nests JobStatus in its own object; the slash in nextToken is expected unescaped.
        val request = ListJobsRequest { filter = JobsFilter { jobStatus = JobStatus.fromValue("Pending") }; maxResults = 25; nextToken = "n/1" }
        assertEquals("""{"Filter":{"JobStatus":"Pending"},"MaxResults":25,"NextToken":"n/1"}""", serializeListJobsOperationBody(ExecutionContext(), request).decodeToString())
        // Unset optional members are left out entirely, so an empty request gives {}.
        assertEquals("{}", serializeListJobsOperationBody(ExecutionContext(), ListJobsRequest {}).decodeToString())
    }

    /** SearchPlaceIndexForPosition body: position always written; a request without it is refused. */
    @Test
    fun searchPlaceIndexForPositionBody() {
        val full = SearchPlaceIndexForPositionRequest { language = "en"; maxResults = 5; position = listOf(-123.12, 49.28) }
        // Position doubles keep their digits as given, negative sign included.
        assertEquals("""{"Language":"en","MaxResults":5,"Position":[-123.12,49.28]}""", serializeSearchPlaceIndexForPositionOperationBody(ExecutionContext(), full).decodeToString())
        val bare = SearchPlaceIndexForPositionRequest { position = emptyList() }
        // An empty position list counts as set and is written as [], while unset optional members
        // are omitted.
        assertEquals("""{"Position":[]}""", serializeSearchPlaceIndexForPositionOperationBody(ExecutionContext(), bare).decodeToString())
        // Leaving position unset is refused at build time.
        assertFailsWith<IllegalArgumentException> { SearchPlaceIndexForPositionRequest { language = "en" } }
    }

    /**
     * Wraps JSON text as the input the document readers take.
     */
    private fun json(text: String) = JsonDeserializer(text.encodeToByteArray())

    /** A ListJobs entry with every member and its nested structures. */
    @Test
    fun listJobsEntryDocument() {
        // Input adds an unknown array member and an unknown key inside ActionOptions; both are
        // skipped, and ValidateAddress still reads as present.
        val e = deserializeListJobsResponseEntryDocument(json(
            """{"Action":"ValidateAddress","ActionOptions":{"ValidateAddress":{"x":1}},"CreatedAt":"2024-01-02T03:04:05Z",""" +
                """"EndedAt":"2024-01-02T04:00:00Z","Error":{"Code":"ValidationError","Messages":["a","b"]},"ExecutionRoleArn":"arn:r",""" +
                """"InputOptions":{"Format":"Csv","Location":"s3://in"},"JobArn":"arn:j","JobId":"j1","Unknown":[1],"Name":"n",""" +
                """"OutputOptions":{"Location":"s3://out","Format":"Parquet"},"Status":"Completed","UpdatedAt":"2024-01-02T05:00:00Z"}""",
        ))
        // One list compare covers all members, so a failure shows every read value side by side;
        // timestamps are checked through their ISO text.
        assertEquals(
            listOf("ValidateAddress", true, "2024-01-02T03:04:05Z", "2024-01-02T04:00:00Z", "ValidationError", listOf("a", "b"), "arn:r",
                "Csv", "s3://in", "arn:j", "j1", "n", "Parquet", "s3://out", "Completed", "2024-01-02T05:00:00Z"),
            listOf(e.action?.value, e.actionOptions?.validateAddress != null, e.createdAt.toString(), e.endedAt.toString(), e.error?.code?.value,
                e.error?.messages, e.executionRoleArn, e.inputOptions?.format?.value, e.inputOptions?.location, e.jobArn, e.jobId, e.name,
                e.outputOptions?.format?.value, e.outputOptions?.location, e.status?.value, e.updatedAt.toString()),
        )
    }

    /** MapConfiguration: null layers are dropped; a missing Style reads as "". */
    @Test
    fun mapConfigurationDocument() {
        // A null among CustomLayers is dropped and the unknown More object skipped.
        val c = deserializeMapConfigurationDocument(json("""{"CustomLayers":["POI",null,"Roads"],"PoliticalView":"IND","More":{},"Style":"VectorEsriStreets"}"""))
        assertEquals(listOf(listOf("POI", "Roads"), "IND", "VectorEsriStreets"), listOf(c.customLayers, c.politicalView, c.style))
        // When Style is absent the reader yields an empty string, not null.
        assertEquals("", deserializeMapConfigurationDocument(json("""{"PoliticalView":"IND"}""")).style)
    }

    /** SearchPlaceIndexForPosition summary: null positions are dropped. */
    @Test
    fun searchPlaceIndexForPositionSummaryDocument() {
        // A null inside Position is dropped here, leaving two numbers from three entries; the
        // unknown Other string is skipped.
        val s = deserializeSearchPlaceIndexForPositionSummaryDocument(json("""{"DataSource":"Esri","Language":"en","Other":"x","MaxResults":3,"Position":[-123.12,null,49.28]}"""))
        assertEquals(listOf("Esri", "en", 3, listOf(-123.12, 49.28)), listOf(s.dataSource, s.language, s.maxResults, s.position))
    }

    /** Step: every member; a null position element fails the read. */
    @Test
    fun stepDocument() {
        val s = deserializeStepDocument(json("""{"Distance":1.5,"DurationSeconds":30.25,"EndPosition":[1.0,2.0],"Zzz":null,"GeometryOffset":4,"StartPosition":[3.5,-4.5]}"""))
        assertEquals(listOf(1.5, 30.25, listOf(1.0, 2.0), 4, listOf(3.5, -4.5)), listOf(s.distance, s.durationSeconds, s.endPosition, s.geometryOffset, s.startPosition))
        // Unlike the summary reader, a null inside a Step position is rejected with
        // DeserializationException.
        assertFailsWith<DeserializationException> { deserializeStepDocument(json("""{"StartPosition":[1.0,null]}""")) }
    }

    /** A ListTrackers entry with every member. */
    @Test
    fun listTrackersEntryDocument() {
        // UpdateTime carries half a second; the read value prints it with three digits, .500.
        val t = deserializeListTrackersResponseEntryDocument(json("""{"CreateTime":"2024-03-04T05:06:07Z","Description":"d","New":true,"TrackerName":"t 1","UpdateTime":"2024-03-05T00:00:00.5Z"}"""))
        assertEquals(listOf("2024-03-04T05:06:07Z", "d", "t 1", "2024-03-05T00:00:00.500Z"), listOf(t.createTime.toString(), t.description, t.trackerName, t.updateTime.toString()))
    }
}
