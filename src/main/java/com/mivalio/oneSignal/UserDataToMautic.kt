/*
 * Pushes the device's OneSignal registration to a Mautic endpoint. updateMautic builds a UserData
 * from the device state and the vendor email, falling back to a fixed address. It calls callAPI
 * whenever a user id exists, without checking for an access token. callAPI drops the request
 * silently when the configured domain or OneSignal app id is null or empty. Otherwise it enqueues
 * the request with callbacks that ignore the result.
 */
package com.mivalio.oneSignal

import com.google.gson.Gson
import com.onesignal.OneSignal
import com.mivalio.appdata.StorefrontCommonData
import com.mivalio.fcm.UserData
import com.mivalio.mapfiles.placeapi.AutoComplete
import com.mivalio.retrofit2.APIError
import com.mivalio.retrofit2.ResponseResolverBumble
import com.mivalio.retrofit2.RestClient

object UserDataToMautic {

    fun updateMautic() {
        val status = OneSignal.getDeviceState()
        val pushToken = status?.pushToken
        val userID = status?.userId
        val enables = pushToken != null

        var email = "abc@yopmail.com"
        val vendorDetails = StorefrontCommonData.getUserData().data.vendorDetails

        // Without vendor details the fallback address stays.
        if (vendorDetails?.email?.isNotEmpty() == true)
            email = vendorDetails.email

        println("Onesognal>>>>  " + Gson().toJson(status))
        println("Onesognal>>>>  $pushToken")
        println("Onesognal>>>>  $userID")
        println("Onesognal>>>>  $email")

        // isNullOrEmpty lets Kotlin smart-cast userID to a non-null String below, so no !! is
        // needed.
        if (userID.isNullOrEmpty())
            return
        val userData = UserData(email, userID, enables)
        println("Onesognal>>>>  " + Gson().toJson(userData))
        callAPI(userData)

    }

    private fun callAPI(userData: UserData) {
        val params = HashMap<String, Any>()
        params["email"] = userData.email
        params["push_id"] = userData.push_id
        params["enabled"] = true


        // These checks run after the map is built, and either missing value ends the upload with
        // nothing logged.
        val bumbleDomain = StorefrontCommonData.getAppConfigurationData().bumblDomainName

        if (bumbleDomain.isNullOrEmpty())
            return

        if (StorefrontCommonData.getAppConfigurationData().oneSignalAppId.isNullOrEmpty())
            return

        RestClient.getMauticApi(bumbleDomain)
            .appcallback(params)
            .enqueue(object : ResponseResolverBumble<AutoComplete>() {
                override fun success(autoComplete: AutoComplete?) {

                }

                override fun failure(error: APIError?, autoComplete: AutoComplete?) {

                }
            })
    }

}
