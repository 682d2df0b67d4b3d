/*
 * Server domain and OneSignal app id, read by Gson from preferences.
 */
package com.mivalio.models

class AppConfigurationData(val bumblDomainName: String, val oneSignalAppId: String?)
