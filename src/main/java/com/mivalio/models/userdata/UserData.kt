/*
 * Nesting matching the stored user JSON: data, vendorDetails, then email.
 */
package com.mivalio.models.userdata

class UserData(val data: Data)

class Data(val vendorDetails: VendorDetails?)

class VendorDetails(val email: String)
