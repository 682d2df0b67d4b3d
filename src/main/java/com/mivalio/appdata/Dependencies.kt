/*
 * Reads the stored access token from shared preferences, empty when none exists.
 */
package com.mivalio.appdata

import android.content.Context

object Dependencies {
    const val PREFS = "mivalio"

    fun getAccessToken(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("access_token", "") ?: ""
}
