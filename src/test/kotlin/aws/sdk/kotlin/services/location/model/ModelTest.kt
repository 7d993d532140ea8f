/*
 * Tests the generated model types: DSL construction with nested option blocks, the required-member
 * check in build, copy, value equality and hashing, redacted toString, correctErrors defaults, and
 * the exact matching of fromValue. One test also parses a response through the answer helper to
 * show that deserialized structures compare and print by value.
 */
package aws.sdk.kotlin.services.location.model

import aws.sdk.kotlin.services.location.serde.GetDevicePositionHistoryOperationDeserializer
import aws.sdk.kotlin.services.location.serde.answer
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

class ModelTest {
    @Test
    fun requestBuiltWithDslAndNestedOptions() {
        val request = StartJobRequest {
            name = "job"
            tags = mapOf("a" to "1")
            inputOptions {
                location = "in/data.csv"
                format = JobInputFormat.fromValue("CSV")
            }
        }
        assertEquals("job", request.name)
        assertEquals("in/data.csv", request.inputOptions?.location)
        assertEquals("CSV", request.inputOptions?.format?.value)
        // An optional member that is never set stays null.
        assertNull(request.clientToken)
    }

    @Test
    fun buildNamesTheFirstMissingRequiredMember() {
        // The missing members are reported one at a time in a fixed order. An empty block names
        // deviceId, and once deviceId is set the error names trackerName.
        val none = assertFailsWith<IllegalArgumentException> { GetDevicePositionRequest {} }
        assertEquals("A non-null value must be provided for deviceId", none.message)
        val noTracker = assertFailsWith<IllegalArgumentException> { GetDevicePositionRequest { deviceId = "d" } }
        assertEquals("A non-null value must be provided for trackerName", noTracker.message)
    }

    @Test
    fun copyChangesOnlyWhatItsBlockSets() {
        val original = GetDevicePositionHistoryRequest {
            deviceId = "d1"
            trackerName = "t1"
            maxResults = 5
            startTimeInclusive = Instant.fromEpochSeconds(100)
        }
        val changed = original.copy { maxResults = 10 }
        assertEquals(10, changed.maxResults)
        assertEquals("d1", changed.deviceId)
        assertEquals(Instant.fromEpochSeconds(100), changed.startTimeInclusive)
        assertEquals(5, original.maxResults)
        assertEquals(original, original.copy())
    }

    @Test
    fun equalsHashCodeAndRedactedToString() {
        val a = CreateMapResponse { createTime = Instant.fromEpochSeconds(7); mapArn = "arn"; mapName = "m" }
        val b = CreateMapResponse { createTime = Instant.fromEpochSeconds(7); mapArn = "arn"; mapName = "m" }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, a.copy { createTime = Instant.fromEpochSeconds(8) })
        assertEquals("CreateMapResponse(createTime=*** Sensitive Data Redacted ***,mapArn=arn,mapName=m)", a.toString())
    }

    @Test
    fun nestedMembersCompareHashAndPrintByValue() {
        fun startJob() = StartJobRequest {
            name = "job"
            action = JobAction.fromValue("ValidateAddress")
            actionOptions { validateAddress = ValidateAddressActionOptions {} }
            inputOptions { location = "in"; format = JobInputFormat.fromValue("CSV") }
            outputOptions { location = "out"; format = JobOutputFormat.fromValue("Parquet") }
        }
        val a = startJob()
        assertEquals(a, startJob())
        assertEquals(a.hashCode(), startJob().hashCode())
        // Changing only a nested member makes the outer objects unequal, so equality compares
        // nested values.
        assertNotEquals(a, a.copy { outputOptions { location = "elsewhere"; format = JobOutputFormat.fromValue("Parquet") } })
        assertContains(a.toString(), "actionOptions=JobActionOptions(validateAddress=ValidateAddressActionOptions())")
        // fromValue("CSV") prints as SdkUnknown(CSV), so that string is not mapped to a named
        // case.
        assertContains(a.toString(), "inputOptions=JobInputOptions(format=SdkUnknown(CSV),location=in)")

        val body = """{"DevicePositions":[{"DeviceId":"d1","Position":[1.0,2.0],"Accuracy":{"Horizontal":3.5}}]}"""
        // Two separate parses of the same status-200 body give equal results.
        val first = GetDevicePositionHistoryOperationDeserializer().answer(200, body)
        assertEquals(first, GetDevicePositionHistoryOperationDeserializer().answer(200, body))
        assertContains(first.toString(), "accuracy=PositionalAccuracy(horizontal=3.5),deviceId=d1,position=[1.0, 2.0]")
    }

    @Test
    fun correctErrorsFillsOnlyMissingRequiredMembers() {
        // correctErrors returns the builder, so the calls chain. It fills the unset required
        // members with epoch 0, "" and SdkUnknown("no value provided"), and it keeps jobId "j1".
        val response = StartJobResponse.Builder().apply { jobId = "j1" }.correctErrors().build()
        assertEquals(Instant.fromEpochSeconds(0), response.createdAt)
        assertEquals("", response.jobArn)
        assertEquals("j1", response.jobId)
        assertEquals(JobStatus.SdkUnknown("no value provided"), response.status)
        // Without correctErrors, build rejects the missing required members.
        assertFailsWith<IllegalArgumentException> { StartJobResponse.Builder().build() }
    }

    @Test
    fun statusFromValueIsExactAndValuesListsKnownCases() {
        assertSame(Status.Active, Status.fromValue("Active"))
        assertSame(Status.Expired, Status.fromValue("Expired"))
        // Matching is case-sensitive: "active" becomes SdkUnknown and keeps the raw string as its
        // value.
        assertEquals(Status.SdkUnknown("active"), Status.fromValue("active"))
        assertEquals("active", Status.fromValue("active").value)
        // values() returns only the named cases, in declaration order.
        assertEquals(listOf(Status.Active, Status.Expired), Status.values())
    }
}
