package com.lormetix.voicecalculator.manager

/**
 * Every backend answer: status 200 on success, data in the shape of the call.
 */
data class ServiceResponse(
    val status: Int = 0,
    val data: Any? = null
)
