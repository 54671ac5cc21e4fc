package com.renrabex

import com.google.gson.Gson
import com.renrabex.network.AppStat
import com.renrabex.network.ChildResponse
import com.renrabex.network.ParentApiClient
import com.renrabex.network.SetPinRequest
import com.renrabex.network.UpdateFcmTokenRequest
import com.renrabex.network.VerifyPinRequest
import com.renrabex.stub.ParentBackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Job 16: calls with no screen, through ParentApiClient.service. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private lateinit var stub: ParentBackendStub

    @Before fun setUp() { stub = startStub() }
    @After fun tearDown() = stub.stop()

    @Test
    fun registerVerifyPinAndFcmToken() = runBlocking {
        val token = signUp("awa@example.com")
        assertEquals("awa@example.com", prefs().email)
        assertTrue(token.isNotBlank())

        val service = ParentApiClient.service
        assertFalse(service.verifyPin(VerifyPinRequest("1234")).pin_configured)
        service.setPin(SetPinRequest("1234"))
        assertTrue(service.verifyPin(VerifyPinRequest("1234")).valid)
        assertFalse(service.verifyPin(VerifyPinRequest("4321")).valid)

        service.updateFcmToken(UpdateFcmTokenRequest("fcm-abc"))
        ParentApiClient.clearToken()
        val refused = runCatching { ParentApiClient.service.updateFcmToken(UpdateFcmTokenRequest("fcm-abc")) }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun omittedResponseFieldsKeepTheirDefaults() {
        // The client's converter parses with a plain Gson, as here.
        val child = Gson().fromJson(
            """{"id":"c1","name":"Moussa","is_active":true,"created_at":"2026-12-01T10:00:00","detections_count":0}""",
            ChildResponse::class.java,
        )
        assertEquals(listOf("inactive", "eleve"), listOf(child.protection_level, child.block_intensity))
        assertEquals(3, child.warning_limit)
        val app = Gson().fromJson("""{"app_package":"com.video","count":2,"percentage":50.0}""", AppStat::class.java)
        assertEquals("Application inconnue", app.app_name)
    }
}
