package com.ca.jalvabex.delivery.business.plugins.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//系统消息详情实体类
@Parcelize
data class SystemMsgModelBean(
    val msgId: String?,
    val title: String?,
    val content: String?,
    val link: String?
):Parcelable
