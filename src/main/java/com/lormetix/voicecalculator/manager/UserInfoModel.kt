package com.lormetix.voicecalculator.manager

/**
 * The backend's user; account_id is empty when no user has been created.
 */
data class UserInfoModel(
    val account_id: String = ""
)
