/*
 * Shows the detail page of a reward message sent to the deliverer. open() puts the message id, the
 * JSON message body and a display timestamp into the launching Intent. initData reads them back in
 * two independent steps. First, a non-empty id triggers a read request whose callbacks are all
 * empty. Then the body is parsed into RewardDelivererMsgModel and, if that works, initPageViews
 * fills the texts. initView sets an immersive status bar, pads the title bar and wires the back
 * button.
 */
package com.ca.jalvabex.delivery.im.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivitySysRewardDelivererDetailLayoutBinding
import com.ca.jalvabex.delivery.base.KTXBaseActivity
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.im.model.RewardDelivererMsgModel
import com.ca.jalvabex.delivery.im.net.SysMsgReadBean
import com.ca.jalvabex.delivery.im.net.SysMsgReadRequest
import com.ca.jalvabex.delivery.im.net.SysMsgReadUseCase
import com.ca.jalvabex.delivery.net.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.delivery.widget.RequestUtils

class RewardDelivererMsgDetailActivity : KTXBaseActivity<ActivitySysRewardDelivererDetailLayoutBinding>() {
    /**
     * Built on first access, which is the read request in initData. It is configured with the
     * message-center domain from ConfigManager and headers generated for this activity.
     */
    private val useCase by lazy {
        SysMsgReadUseCase(this).apply {
            setRequestParams(
                ConfigManager.getInstance().messageCenterDomain,
                RequestUtils.generateHeader(this@RewardDelivererMsgDetailActivity)
            )
        }
    }

    companion object {
        private const val MSG_CONTENT = "message"
        private const val TIMESTAMP = "timestamp"
        private const val MESSAGE_ID = "msgId"
        /**
         * The order argument is stored under the "message" key, and initData later parses it as
         * the JSON body of the page. Any of the three arguments may be null, and a null or empty
         * value simply skips the step that uses it.
         */
        fun open(
            context: Context,
            msgId: String?,
            order: String?,
            timestamp: String?
        ) {
            val intent =
                Intent(context, RewardDelivererMsgDetailActivity::class.java)
            intent.putExtra(MSG_CONTENT, order)
            intent.putExtra(TIMESTAMP, timestamp)
            intent.putExtra(MESSAGE_ID, msgId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is set before super.onCreate, so it is already in place when the
        // base class runs its creation logic.
        window.setBackgroundDrawableResource(R.color.white)
        super.onCreate(savedInstanceState)
    }

    override fun initBinding(): ActivitySysRewardDelivererDetailLayoutBinding {
        return ActivitySysRewardDelivererDetailLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        StatusBarUtils.immersive(this)

        // After StatusBarUtils.immersive, the title bar is padded at the top by the status bar
        // height, so its contents start below the status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        mViewBinding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
        mViewBinding.backIv.onNoDoubleClickListener {
            finish()
        }
    }

    override fun initData() {
        // The read mark is sent only for a non-null, non-empty id. Success, business errors and
        // API errors are all ignored, so the page content never depends on this request.
        intent.getStringExtra(MESSAGE_ID)?.takeIf { it.isNotEmpty() }?.let { msgId ->
            useCase.execute(SysMsgReadRequest().apply { id = msgId }, object : BizResultObserver<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData>() {
                override fun success(result: BaseResponse2<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData>?) {}
                override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData>?) {}
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {}
            })
        }
        // A missing or empty body, or a parse that returns null, ends here and leaves the layout's
        // default texts unchanged.
        var content = intent.getStringExtra(MSG_CONTENT)
        if (content.isNullOrEmpty()) return
        val rewardDelivererMsgModel = JsonParseUtils.parseObjectJson(content, RewardDelivererMsgModel::class.java)
        rewardDelivererMsgModel ?: return
        initPageViews(rewardDelivererMsgModel)
    }

    /**
     * 设置数据
     */
    private fun initPageViews(data: RewardDelivererMsgModel) {
        mViewBinding.rewardTitle.text = data.rewardMsgTitle
        // The timestamp is shown exactly as passed to open(), with no formatting.
        mViewBinding.rewardTimeText.text = intent.getStringExtra(TIMESTAMP)
        mViewBinding.rewardOrderNote.text = data.rewardOrderNote
        mViewBinding.arrivalTimeTv.text = getString(
            R.string.im_system_reward_detail_delivery_time_regex,
            data.doneAt
        )
        mViewBinding.rewardTimeTv.text = getString(
            R.string.im_system_reward_detail_reward_time_regex,
            data.customerRewardTime
        )
        // The currency code is the first format argument and the amount is the second, passed as
        // its string form, so the string resource must declare them in that order.
        mViewBinding.rewardAmountTv.text = getString(
            R.string.im_system_reward_detail_reward_amount_regex,
            data.moneyCode, "${data.customerRewardAmount}"
        )
        mViewBinding.promptText.text = data.rewardAccountNote
        mViewBinding.rewardText.text = getString(R.string.im_system_reward_prompt_text, data.customerRewardText)
    }
}
