/*
 * Checks what the FCM and OneSignal callback jobs post to a local mock server. Each test calls
 * store to set the device state and preference JSON, runs a job, then inspects the recorded
 * requests. The FCM job needs both an access token and a user id. The OneSignal job posts without
 * a sign-in but sends nothing when the domain or app id is empty.
 */
package com.mivalio

import com.google.gson.Gson
import com.mivalio.appdata.Dependencies
import com.onesignal.OSDeviceState
import com.onesignal.OneSignal
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit.SECONDS
import com.mivalio.fcm.UserDataToMautic as FcmJob
import com.mivalio.oneSignal.UserDataToMautic as OneSignalJob

@RunWith(RobolectricTestRunner::class)
class UserDataToMauticTest {
    @get:Rule
    val server = MockWebServer().apply { repeat(2) { enqueue(MockResponse().setBody("{}")) } }
    private val domain = server.url("/").toString()

    /**
     * With email null the let yields null, so the JSON becomes "vendorDetails":null. The commit is
     * synchronous, so the job reads the values at once.
     */
    private fun store(token: String, userId: String?, email: String? = "v@shop.com", domain: String = this.domain, appId: String = "app") {
        OneSignal.state = OSDeviceState("push-token", userId)
        MyApplication.mContext.getSharedPreferences(Dependencies.PREFS, 0).edit()
            .putString("access_token", token)
            .putString("user_data", """{"data":{"vendorDetails":${email?.let { "{\"email\":\"$it\"}" }}}}""")
            .putString("app_configuration", """{"bumblDomainName":"$domain","oneSignalAppId":"$appId"}""")
            .commit()
    }

    private fun assertSent(email: String) {
        // The !! fails the test when no request arrives within five seconds.
        val request = server.takeRequest(5, SECONDS)!!
        assertEquals("POST /appcallback HTTP/1.1", request.requestLine)
        // The body must hold exactly these three keys. Gson maps true to a Boolean, so the values
        // compare equal.
        val body = Gson().fromJson(request.body.readUtf8(), Map::class.java)
        assertEquals(mapOf("email" to email, "push_id" to "user-1", "enabled" to true), body)
    }

    /**
     * A single check covers both calls, since either request would be recorded.
     */
    private fun assertNothingSent() = assertNull(server.takeRequest(1, SECONDS))

    @Test
    fun fcmRegistersTheSignedInVendorsPushId() {
        store("token", "user-1")
        FcmJob.updateMautic()
        assertSent("v@shop.com")
    }

    @Test
    fun fcmSendsNothingWithoutTokenOrUserId() {
        store("", "user-1")
        FcmJob.updateMautic()
        store("token", null)
        FcmJob.updateMautic()
        assertNothingSent()
    }

    @Test
    fun fcmSendsTheFallbackAddressForAnEmptyEmail() {
        // An empty email, like a null vendorDetails below, is replaced by the fixed fallback
        // address.
        store("token", "user-1", email = "")
        FcmJob.updateMautic()
        assertSent("abc@yopmail.com")
    }

    @Test
    fun oneSignalRegistersWithoutSignIn() {
        store("", "user-1")
        OneSignalJob.updateMautic()
        assertSent("v@shop.com")
        store("", "user-1", email = null)
        OneSignalJob.updateMautic()
        assertSent("abc@yopmail.com")
    }

    @Test
    fun oneSignalDropsTheCallWithoutDomainOrAppId() {
        store("", "user-1", domain = "")
        OneSignalJob.updateMautic()
        store("", "user-1", appId = "")
        OneSignalJob.updateMautic()
        assertNothingSent()
    }
}
