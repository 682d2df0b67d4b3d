/*
 * Holds the email, push identifier and enabled flag for push registration.
 */
package com.mivalio.fcm

data class UserData(val email: String, val push_id: String, val enabled: Boolean)
