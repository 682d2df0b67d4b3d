/*
 * Has no fields, so Gson ignores every field of a response.
 */
package com.mivalio.mapfiles.placeapi

class AutoComplete
