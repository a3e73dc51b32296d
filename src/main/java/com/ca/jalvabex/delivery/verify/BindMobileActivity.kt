/*
 * Collects a new mobile number for rebinding, requests an SMS code for it, then opens the
 * code-entry screen and passes its outcome back to the caller. The caller supplies the country
 * code and name through startActivity, using its own ActivityResultLauncher so that results come
 * back to it. The submit button's selected state records whether the input is non-empty and is set
 * by the text watcher. A successful send opens VerifyCodeInputActivity through this screen's
 * launcher, and an OK result from it is returned as ChangeMobileStatusCode.SUCCESS. Back and the
 * close icon both finish with CANCEL.
 */
package com.ca.jalvabex.delivery.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import ca.jalvabex.android.common.hideSoftKeyboard
import ca.jalvabex.android.common.showSoftKeyboard
import ca.jalvabex.android.im.business.utils.ToastUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData as NetExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityCommonMobileInputLayoutBinding
import com.ca.jalvabex.delivery.base.KTXBaseActivity
import com.ca.jalvabex.delivery.common.CountryCode
import com.ca.jalvabex.delivery.common.callback.SingleBizResultCallback
import com.ca.jalvabex.delivery.verify.usecase.GetSmsCodeUseCase
import com.ca.jalvabex.delivery.verify.usecase.SendAuthCodeRequest

/**
 * 绑定新手机号码的中转页
 */
class BindMobileActivity : KTXBaseActivity<ActivityCommonMobileInputLayoutBinding>() {

    companion object{
        private const val COUNTRY_CODE = "countryCode"
        private const val COUNTRY_NAME = "countryName"

        /**
         * Puts both strings in as extras under the companion keys and launches through the
         * caller's launcher, so the caller receives SUCCESS or CANCEL as the result code.
         */
        fun startActivity(context: Context, launcher: ActivityResultLauncher<Intent>
        , countryCode : String, countryName : String){
            val intent = Intent(context, BindMobileActivity::class.java)
            intent.putExtras(
                bundleOf(
                    COUNTRY_NAME to countryName, COUNTRY_CODE to countryCode
                )
            )
            launcher.launch(intent)
        }
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK is handled: the verify screen's extras are
     * copied into a new Intent and returned with SUCCESS. Any other result leaves this screen open
     * for another attempt.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        if (it.resultCode == Activity.RESULT_OK) {
            val data: Intent? = it.data
            val resultData = data?.extras
            val intent = Intent()
            if (resultData != null){
                intent.putExtras(resultData)
            }
            setResult(ChangeMobileStatusCode.SUCCESS, intent)
            finish()
        }
    }

    /**
     * Lazy, so the launch intent is read on first use; a missing extra becomes an empty string
     * rather than null.
     */
    private val countryCode: String by lazy {
        intent?.getStringExtra(COUNTRY_CODE)?:""
    }

    private val countryName: String by lazy {
        intent?.getStringExtra(COUNTRY_NAME)?:""
    }

    override fun initBinding(): ActivityCommonMobileInputLayoutBinding {
        return ActivityCommonMobileInputLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        //透明状态栏
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        window?.setBackgroundDrawableResource(android.R.color.white)

        mViewBinding.labelTv.text = getString(R.string.bind_mobile_title)
        // Replaces the default back handling so the caller gets CANCEL rather than the standard
        // cancelled result.
        this.onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                setResult(ChangeMobileStatusCode.CANCEL)
                finish()
            }
        })

        mViewBinding.closeIv.setOnClickListener {
            hideSoftKeyboard()
            setResult(ChangeMobileStatusCode.CANCEL)
            finish()
        }

        //修改手机号码，电话不支持点击修改
        mViewBinding.promptTv.visibility = View.VISIBLE
        mViewBinding.modifyMobileArrowTv.visibility = View.GONE
        // The country code is shown as plain text only; nothing on this screen changes it.
        mViewBinding.countryCodeTv.text = countryCode

        mViewBinding.userMobileEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Selected means the field is non-empty; the submit click checks this flag instead of
            // reading the text again.
            override fun afterTextChanged(s: Editable?) {
                mViewBinding.submitBtn.isSelected = (!s.isNullOrEmpty())
            }
        })
        val userMobileEt = mViewBinding.userMobileEt
        //唤起输入键盘
        showSoftKeyboard(userMobileEt,100)

        val submitBtn = mViewBinding.submitBtn
        submitBtn.apply {
            // Starts unselected because the field is empty on entry, so a tap shows the toast
            // instead of sending.
            isSelected = false
            setOnClickListener {
                if (!isSelected){
                    ToastUtils.showShortToastCenter("请输入手机号码")
                    return@setOnClickListener
                }
                this@BindMobileActivity.hideSoftKeyboard()
                // Sends the raw field text, without trimming or hyphen formatting.
                doSendSmsCode(countryCode, countryName, mViewBinding.userMobileEt.text.toString())
            }
        }

    }

    private fun doSendSmsCode(countryCode : String, countryName : String, mobile : String){
        // "CHANGE_BIND_MOBILE" tags the purpose of the SMS request, and the same tag is passed on
        // to the verify screen.
        GetSmsCodeUseCase(this, this)
            .execute(SendAuthCodeRequest(mobile, countryName, countryCode, "CHANGE_BIND_MOBILE"), object : SingleBizResultCallback<Any>() {
                override fun onSuccess(result: BaseResponse2<Any, NetExtraData>) {
                    // The hyphenated form is for display; the raw mobile is passed alongside it
                    // for later requests.
                    val number: String =
                        validateAndFormatPhoneViaCountryCode(mobile, countryName)
                    VerifyCodeInputActivity.startActivity(
                        this@BindMobileActivity,
                        launcher,number,mobile,countryCode, countryName, "CHANGE_BIND_MOBILE"
                    )
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<Any, NetExtraData>?
                ) {
                }
            })
    }

    /**
     * Compares the second argument with CountryCode.COUNTRY_CODE_CHN.code using TextUtils.equals,
     * which treats two nulls as equal; any other value gets the 3-3-rest layout.
     */
    private fun validateAndFormatPhoneViaCountryCode(
        mobile: String,
        countryCode: String
    ): String = if (TextUtils.equals(
            CountryCode.COUNTRY_CODE_CHN.code,
            countryCode
        )
    ) {
        formatCHNPhone(mobile)
    } else {
        formatOtherPhone(mobile)
    }

    /**
     * Groups digits as 3-3-rest, for example "4165550123" becomes "416-555-0123". Input of 4 to 6
     * characters gets one hyphen, so "41655" becomes "416-55". Input of 3 characters or fewer is
     * returned unchanged.
     */
    private fun formatOtherPhone(mobile: String): String {
        return if (mobile.length > 6) {
            mobile.substring(0, 3) + "-" + mobile.substring(3, 6) + "-" + mobile.substring(6)
        } else if (mobile.length > 3) {
            mobile.substring(0, 3) + "-" + mobile.substring(3)
        } else {
            mobile
        }
    }

    /**
     * Groups digits as 3-4-rest, for example "13812345678" becomes "138-1234-5678". Input of 4 to
     * 7 characters gets one hyphen after the third, and input of 3 characters or fewer is returned
     * unchanged.
     */
    private fun formatCHNPhone(mobile: String): String {
        return if (mobile.length > 7) {
            mobile.substring(0, 3) + "-" + mobile.substring(3, 7) + "-" + mobile.substring(7)
        } else if (mobile.length > 3) {
            mobile.substring(0, 3) + "-" + mobile.substring(3)
        } else {
            mobile
        }
    }

    /**
     * Hides the keyboard opened in initView before the base class tears down the activity.
     */
    override fun onDestroy() {
        hideSoftKeyboard()
        super.onDestroy()
    }

    override fun initData() {
    }

}
