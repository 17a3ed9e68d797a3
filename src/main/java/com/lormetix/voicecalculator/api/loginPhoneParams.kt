/*
 * Request body for LoginApi.loginPhoneAPI, pairing a phone number with a code.
 */
package com.lormetix.voicecalculator.api

data class loginPhoneParams(
    val phone: String,
    val code: String
)
