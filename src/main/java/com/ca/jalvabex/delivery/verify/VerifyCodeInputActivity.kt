/*
 * An activity where the user types a six-digit SMS code for a phone number, launched for a result
 * through startActivity. The intent extras are read lazily, and source chooses both the presenter
 * and the flag returned to the caller. A countdown starts when the screen opens, and the resend
 * label stays unclickable until it ends. Tapping the label asks the presenter to send a new code
 * and restarts the countdown. A complete code goes to presenter.doVerify: success returns
 * RESULT_OK with the number, country and flag, and failure clears the input.
 */
package com.ca.jalvabex.delivery.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ca.jalvabex.android.common.hideSoftKeyboard
import ca.jalvabex.android.common.showSoftKeyboard
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityVerifyCodeLayoutBinding
import com.ca.jalvabex.delivery.base.KTXBaseActivity
import com.ca.jalvabex.delivery.verify.VerifySourceConstants.VERIFY_MOBILE
import com.ca.jalvabex.delivery.verify.presenter.BindMobileVerifyCodePresenter
import com.ca.jalvabex.delivery.verify.presenter.VerifyCodePresenter
import com.ca.jalvabex.delivery.verify.presenter.VerifyDelivererMobilePresenter
import com.ca.jalvabex.delivery.widget.passwords.VerificationCodeView

class VerifyCodeInputActivity : KTXBaseActivity<ActivityVerifyCodeLayoutBinding>() {
    /**
     * Each extra falls back to an empty string when the intent or the key is missing, so later
     * code never sees null.
     */
    private val displayMobile by lazy {
        intent?.getStringExtra(MOBILE_KEY) ?: ""
    }

    private val countryCode by lazy {
        intent?.getStringExtra(COUNTRY_CODE) ?: ""
    }

    private val countryName by lazy {
        intent?.getStringExtra(COUNTRY_NAME) ?: ""
    }

    private val source by lazy {
        intent?.getStringExtra(SOURCE) ?: ""
    }

    private val phoneNumber: String by lazy {
        intent?.getStringExtra(PHONE_NUMBER) ?: ""
    }

    /**
     * Built on first use from source, which decides the concrete presenter class.
     */
    private val presenter by lazy {
        createVerifyCodePresenter()
    }

    companion object {
        private const val MOBILE_KEY = "displayMobile"
        private const val COUNTRY_CODE = "countryCode"
        private const val COUNTRY_NAME = "countryName"
        private const val SOURCE = "source"
        private const val PHONE_NUMBER = "phoneNumber"

        /**
         * Launching through the caller's launcher delivers the RESULT_OK intent from
         * doVerifyCaptcha to that launcher's callback. displayMobile is only shown in the label,
         * while phoneNumber is sent to the presenter.
         */
        fun startActivity(
            context: Context, launcher: ActivityResultLauncher<Intent>,
            displayMobile: String,
            phoneNumber: String,
            countryCode: String,
            countryName: String,
            source: String
        ) {
            val intent = Intent(context, VerifyCodeInputActivity::class.java)
            intent.putExtras(
                bundleOf(
                    MOBILE_KEY to displayMobile,
                    COUNTRY_CODE to countryCode,
                    COUNTRY_NAME to countryName,
                    SOURCE to source,
                    PHONE_NUMBER to phoneNumber
                )
            )
            launcher.launch(intent)
        }
    }

    override fun initBinding(): ActivityVerifyCodeLayoutBinding {
        return ActivityVerifyCodeLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        this.window?.setBackgroundDrawableResource(android.R.color.white)
        mViewBinding.closeIv.setOnClickListener {
            hideSoftKeyboard()
            finish()
        }
        mViewBinding.retrySendCode.setOnClickListener {
            hideSoftKeyboard()
            // The trailing lambda restarts the countdown only when the presenter calls it back, so
            // the label stays clickable until then.
            presenter.sendSmsCode(
                phoneNumber, countryCode, countryName, source
            ) {
                doStartCountDownTimer()
            }
        }
        // The label is built from countryCode and displayMobile, not from phoneNumber.
        val labelTxt: String = getString(R.string.verify_code_label_regex, countryCode, displayMobile)
        mViewBinding.mobileLabelTv.text = labelTxt
        //输入监听
        mViewBinding.vcvCode.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // The code is submitted only at exactly six characters; any other length does
                // nothing.
                if (mViewBinding.vcvCode.inputContent.length == 6) {
                    hideSoftKeyboard()
                    doVerifyCaptcha(
                        mViewBinding.vcvCode.inputContent,
                        phoneNumber,
                        countryCode,
                        countryName
                    )
                }
            }

            override fun deleteContent() {
                //do nothing
            }
        })
    }

    override fun initData() {
        // Starts the countdown as soon as the screen opens, so resending stays disabled for the
        // first period.
        doStartCountDownTimer()
    }

    private fun doStartCountDownTimer() {
        // The first lambda shows the keyboard on the code field after 200 ms, the second runs on
        // each tick with the time left, and the third runs when the countdown ends.
        presenter.startCountDownTimer(
            {
                showSoftKeyboard(mViewBinding.vcvCode.editText, 200L)
            },
            { leftTime ->
                mViewBinding.retrySendCode.apply {
                    val countTimeStr = getString(R.string.verify_code_count_down_time_regex, leftTime.toString())
                    //重新获取(X s)倒计时
                    val countText =
                        SpannableStringBuilder(getString(R.string.verify_code_count_down_regex, countTimeStr))
                    //设置颜色
                    countText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@VerifyCodeInputActivity, R.color.color_main_text)),
                        0,
                        countTimeStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = countText
                    // Blocks resending while the countdown is running.
                    isClickable = false
                }
            },
            {
                //重新获取倒计时结束
                mViewBinding.retrySendCode.apply {
                    //立即重新获取
                    val resendTxtSpan =
                        SpannableStringBuilder(getString(R.string.verify_code_retry_send_code))
                    //设置颜色
                    resendTxtSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@VerifyCodeInputActivity, R.color.color_main_text)),
                        0,
                        resendTxtSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = resendTxtSpan
                    // Resending becomes possible again only after the countdown has ended.
                    isClickable = true
                }
            }
        )
    }


    private fun doVerifyCaptcha(captcha: String, mobile: String, countryCode: String, countryName: String) {
        // The success lambda gets the phone number from the presenter, shadowing the field, and
        // that value is what goes back to the caller.
        presenter.doVerify(
            mobile, captcha, countryCode, countryName,
            { phoneNumber ->
                val bundle = bundleOf(
                    VerifyMobileResultParams.PHONE_NUMBER to phoneNumber,
                    VerifyMobileResultParams.COUNTRY_CODE to countryCode,
                    VerifyMobileResultParams.COUNTRY_NAME to countryName,
                    VerifyMobileResultParams.FLAG to sourceFlag
                )
                val intent = Intent()
                intent.putExtras(bundle)
                // For example, with source VERIFY_MOBILE the caller receives flag "1" under
                // VerifyMobileResultParams.FLAG.
                setResult(Activity.RESULT_OK, intent)
                finish()
            },
            {
                //验证码错误，清空全部数据
                mViewBinding.vcvCode.clearInputContent()
            }
        )
    }

    private fun createVerifyCodePresenter(): VerifyCodePresenter {
        // Any source other than VERIFY_MOBILE, including the empty default, gets
        // BindMobileVerifyCodePresenter.
        return when (source) {
            VERIFY_MOBILE -> VerifyDelivererMobilePresenter(this, this)
            else -> BindMobileVerifyCodePresenter(this, this)
        }
    }

    /**
     * "1" for VERIFY_MOBILE and "2" for everything else, so CHANGE_BIND_MOBILE also yields "2".
     */
    private val sourceFlag: String
        get() = when (source) {
            VERIFY_MOBILE -> "1"
            else -> "2"
        }

    override fun onDestroy() {
        hideSoftKeyboard()
        // The presenter is released before super.onDestroy, so its timer work can stop before the
        // views are torn down.
        presenter.onDestroy()
        super.onDestroy()
    }
}
