package com.ca.jalvabex.crm.common.net.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.common.usecase.NetUseCase

/**
 * </p>
 * 网络请求 单次请求的基类
 * </p>
 */
abstract class SingleNetUseCase<R : Request, D>(owner: LifecycleOwner) :
    NetUseCase<R, D, ExtraData>(owner)
