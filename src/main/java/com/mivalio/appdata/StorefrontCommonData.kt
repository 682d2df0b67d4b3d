/*
 * Parses JSON saved in the shared preferences file into user and configuration objects; a missing
 * key parses as "{}", so Gson leaves every field null despite the non-null types.
 */
package com.mivalio.appdata

import com.google.gson.Gson
import com.mivalio.MyApplication
import com.mivalio.models.AppConfigurationData
import com.mivalio.models.userdata.UserData

object StorefrontCommonData {
    fun getUserData(): UserData = read("user_data", UserData::class.java)

    fun getAppConfigurationData(): AppConfigurationData = read("app_configuration", AppConfigurationData::class.java)

    private fun <T> read(key: String, type: Class<T>): T =
        Gson().fromJson(MyApplication.mContext.getSharedPreferences(Dependencies.PREFS, 0).getString(key, "{}"), type)
}
