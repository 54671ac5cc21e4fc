package com.renrabex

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
}
