// Stand-in for the OneSignal SDK, whose servers assign the user id: answers the state a test sets.
package com.onesignal

class OSDeviceState(val pushToken: String?, val userId: String?)

object OneSignal {
    var state: OSDeviceState? = null

    /**
     * Returns only the state a test set, unlike the real SDK.
     */
    fun getDeviceState(): OSDeviceState? = state
}
