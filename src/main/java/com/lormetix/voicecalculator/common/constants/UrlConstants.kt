package com.lormetix.voicecalculator.common.constants

import com.lormetix.voicecalculator.manager.NetworkManager

/**
 * 协议与清单页面地址，由后端提供
 */
object UrlConstants {
    /** 用户协议 */
    val user_XieYi = "${NetworkManager.baseUrl}/h5/user_agreement"

    /** 隐私政策 */
    val privaty_XieYi = "${NetworkManager.baseUrl}/h5/privacy_policy"

    /** 个人信息收集清单 */
    val user_Info = "${NetworkManager.baseUrl}/h5/user_info"

    /** SDK共享清单 */
    val sdk_Share = "${NetworkManager.baseUrl}/h5/sdk_share"
}
