/*
 * Shows the user's mobile number read-only, asks the server for an SMS code for the "CHECK_DEVICE"
 * purpose, then opens the code-entry screen. The number and country values arrive as intent extras
 * written by the companion startActivity and are read lazily. Two result launchers carry a child
 * screen's outcome back to this screen's caller. A successful code entry or a successful number
 * change finishes this screen with the child's extras copied through, while the close icon and
 * back both report CANCEL.
 */
package com.ca.jalvabex.delivery.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData as NetExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityCommonMobileInputLayoutBinding
import com.ca.jalvabex.delivery.base.KTXBaseActivity
import com.ca.jalvabex.delivery.common.callback.SingleBizResultCallback
import com.ca.jalvabex.delivery.verify.usecase.GetSmsCodeUseCase
import com.ca.jalvabex.delivery.verify.usecase.SendAuthCodeRequest
import com.ca.jalvabex.delivery.widget.ToastUtils

class AccountVerifyActivity : KTXBaseActivity<ActivityCommonMobileInputLayoutBinding>() {

    /**
     * Read lazily so the intent is only touched once the activity exists; a missing extra becomes
     * an empty string rather than null.
     */
    private val displayMobile: String by lazy {
        intent?.getStringExtra(MOBILE_KEY) ?: ""
    }

    private val countryCode: String by lazy {
        intent?.getStringExtra(COUNTRY_CODE) ?: ""
    }
    private val countryName: String by lazy {
        intent?.getStringExtra(COUNTRY_NAME) ?: ""
    }
    /**
     * This raw number, not displayMobile, is what goes to the server and to the code screen;
     * displayMobile only fills the visible field.
     */
    private val phoneNumber: String by lazy {
        intent?.getStringExtra(PHONE_NUMBER) ?: ""
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val verifyCodeInputLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { value ->
            value ?: return@registerForActivityResult
            val resultCode = value.resultCode
            val data = value.data
            // Only the child's RESULT_OK is mapped to VerifyMobileStatusCode.SUCCESS; any other
            // result leaves this screen open so the user can retry.
            if (resultCode == Activity.RESULT_OK) {
                // The child's extras are copied into a fresh Intent so the caller receives them;
                // when the child returned no data, an empty Intent is sent.
                setResult(VerifyMobileStatusCode.SUCCESS, Intent().apply { data?.extras?.let { putExtras(it) } })
                finish()
            }
        }

    private val bindMobileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { value ->
            value ?: return@registerForActivityResult
            val resultCode = value.resultCode
            val data = value.data
            // Unlike the verify launcher, the child's own result code is passed through unchanged,
            // but only when it equals ChangeMobileStatusCode.SUCCESS.
            if (resultCode == ChangeMobileStatusCode.SUCCESS) {
                setResult(resultCode, Intent().apply { data?.extras?.let { putExtras(it) } })
                finish()
            }
        }

    override fun initBinding(): ActivityCommonMobileInputLayoutBinding {
        return ActivityCommonMobileInputLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        window?.setBackgroundDrawableResource(android.R.color.white)
        mViewBinding.labelTv.text = getString(R.string.verify_mobile_title)

        // 是否显示空号提示
        mViewBinding.run {
            promptTv.visibility = View.GONE
            // 设置返回键
            closeIv.setOnClickListener {
                // Closing reports CANCEL explicitly so the caller can tell a dismissal from a
                // successful verification.
                setResult(VerifyMobileStatusCode.CANCEL)
                finish()
            }
            // Back is routed to the same CANCEL result as the close icon, so every way of leaving
            // without verifying reports the same code.
            onBackPressedDispatcher.addCallback(
                this@AccountVerifyActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        setResult(VerifyMobileStatusCode.CANCEL)
                        finish()
                    }
                }
            )
            // 修改号码
            modifyMobileArrowTv.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    BindMobileActivity.startActivity(
                        this@AccountVerifyActivity,
                        bindMobileLauncher,
                        countryCode, countryName
                    )
                }
            }
            // The country code and number are shown but cannot be edited here; changing them goes
            // through the bind-mobile screen opened above.
            countryCodeTv.isClickable = false
            countryCodeTv.text = countryCode
            userMobileEt.run {
                isEnabled = false
                inputType = InputType.TYPE_CLASS_TEXT
                setHiddenClearIcon(true)
                setText(displayMobile)
            }
            // 点击获取验证码
            submitBtn.isSelected = true
            // The selected flag gates the request; it is set true just above, so a click goes
            // straight to doGetSmsCode.
            submitBtn.setOnClickListener {
                if (!submitBtn.isSelected) {
                    ToastUtils.showToast(this@AccountVerifyActivity, "请输入手机号码")
                    return@setOnClickListener
                }
                // 获取验证码
                doGetSmsCode()
            }
        }
    }

    private fun doGetSmsCode() {
        // The request and the code screen both use "CHECK_DEVICE", so the code that is sent and
        // the code that is checked share one purpose.
        GetSmsCodeUseCase(this@AccountVerifyActivity, this@AccountVerifyActivity).execute(
            SendAuthCodeRequest(
                phoneNumber,
                countryName,
                countryCode,
                "CHECK_DEVICE",
            ),
            object : SingleBizResultCallback<Any>() {
                override fun onSuccess(result: BaseResponse2<Any, NetExtraData>) {
                    // Launched through verifyCodeInputLauncher so the code screen's result comes
                    // back to the handler at the top of this class.
                    VerifyCodeInputActivity.startActivity(this@AccountVerifyActivity,
                        verifyCodeInputLauncher, displayMobile, phoneNumber, countryCode, countryName, "CHECK_DEVICE")
                }

                // Neither error callback does anything, so after a failed request the screen stays
                // as it is and the user can tap again.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<Any, NetExtraData>?
                ) {
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }
            }
        )
    }

    override fun initData() {
    }

    companion object {
        private const val MOBILE_KEY = "displayMobile"
        private const val COUNTRY_CODE = "countryCode"
        private const val COUNTRY_NAME = "countryName"
        private const val PHONE_NUMBER = "phoneNumber"

        /**
         * Launches through the caller's launcher, so this screen's result is delivered to that
         * launcher; the bundle keys must match the lazy reads above.
         */
        fun startActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            mobile: String,
            // 原始手机号码，不带区号
            phoneNumber: String,
            countryCode: String,
            countryName: String
        ) {
            val intent = Intent(context, AccountVerifyActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        MOBILE_KEY to mobile,
                        COUNTRY_CODE to countryCode,
                        COUNTRY_NAME to countryName,
                        PHONE_NUMBER to phoneNumber
                    )
                )
            }
            launcher.launch(intent)
        }
    }
}
