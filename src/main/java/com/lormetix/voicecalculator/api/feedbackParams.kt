/*
 * Request body for LoginApi.feedbackAPI, holding the feedback text and a phone number.
 */
package com.lormetix.voicecalculator.api

data class feedbackParams(
    val feedback: String,
    val phone: String
)
