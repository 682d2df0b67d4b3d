/*
 * Stores the application instance statically so classes without a Context can open
 * SharedPreferences.
 */
package com.mivalio

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        mContext = this
    }

    companion object {
        lateinit var mContext: Context
    }
}
