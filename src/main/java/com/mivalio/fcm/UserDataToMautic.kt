/*
 * Sends this device's OneSignal push registration to a Mautic endpoint. updateMautic reads the
 * OneSignal device state and takes the email from the stored vendor details, or from a fixed
 * fallback address. It prints these values to standard output and builds a UserData. Only when a
 * user id exists and an access token is stored does it hand off to callAPI. callAPI builds the
 * request map and enqueues the call without acting on the result.
 */
package com.mivalio.fcm

import android.text.TextUtils
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.mivalio.MyApplication
import com.mivalio.appdata.Dependencies
import com.mivalio.appdata.StorefrontCommonData
import com.mivalio.models.userdata.VendorDetails
import com.mivalio.mapfiles.placeapi.AutoComplete
import com.mivalio.retrofit2.APIError
import com.mivalio.retrofit2.ResponseResolverBumble
import com.mivalio.retrofit2.RestClient

object UserDataToMautic {
    fun updateMautic() {
        // A null device state makes the token and the id null, so enables becomes false.
        val status = OneSignal.getDeviceState()
        val pushToken = status?.pushToken
        val userID = status?.userId
        val enables = pushToken != null
        var email = "abc@yopmail.com"

        val vendorDetails: VendorDetails? = StorefrontCommonData.getUserData().data.vendorDetails
        if (vendorDetails != null) {
            if (vendorDetails.email.isNotEmpty()) {
                email = vendorDetails.email
            }
        }
        println("Onesognal>>>>  " + Gson().toJson(status))
        println("Onesognal>>>>  $pushToken")
        println("Onesognal>>>>  $userID")
        println("Onesognal>>>>  $email")
        // A null or empty user id skips the upload, which also keeps the !! below from failing.
        if (!TextUtils.isEmpty(userID)) {
            val userData = UserData(email, userID!!, enables)
            println("Onesognal>>>>  " + Gson().toJson(userData))
            // Only call the API when the user is logged in
            if (Dependencies.getAccessToken(MyApplication.mContext) != null
                && Dependencies.getAccessToken(MyApplication.mContext).isNotEmpty()
            ) {
                callAPI(userData)
            }
        }

    }

    private fun callAPI(userData: UserData) {
        val bumblDomainName = StorefrontCommonData.getAppConfigurationData().bumblDomainName
        val params = HashMap<String, Any>()
        params.put("email", userData.email)
        params.put("push_id", userData.push_id)
        params.put("enabled", true)
        // Both callbacks are empty, so success and failure are ignored alike and nothing is
        // retried.
        RestClient.getMauticApi(bumblDomainName)
            .appcallback(params)
            .enqueue(object : ResponseResolverBumble<AutoComplete>() {
                override fun success(autoComplete: AutoComplete?) {
                }

                override fun failure(error: APIError?, autoComplete: AutoComplete?) {
                }
            })
    }

}
