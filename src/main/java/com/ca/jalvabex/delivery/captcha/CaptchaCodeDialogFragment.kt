/*
 * Shows a centered dialog with a captcha image loaded through Glide and a text field. A submit
 * passes the text to the presenter, and the view methods handle its result. Success notifies the
 * listener kept in the companion and dismisses the dialog; failure loads a fresh image and shows
 * the error text. newInstance opens the dialog: it sets that static listener and registers
 * lifecycle callbacks that run dismissBlock and clear the listener once the dialog is destroyed.
 */
package com.ca.jalvabex.delivery.captcha

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.hideSoftKeyboard
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.business.utils.ToastUtils
import ca.jalvabex.android.mvp.fragment.MVPBaseDialogFragment
import ca.jalvabex.android.mvp.iml.IPresenter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.FragmentCaptchaCodeDialogBinding
import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.captcha.presenter.CaptchaCodePresenter
import com.ca.jalvabex.delivery.widget.RequestUtils

/**
 * 验证码的弹窗
 */
class CaptchaCodeDialogFragment : MVPBaseDialogFragment<FragmentCaptchaCodeDialogBinding, CaptchaCodeContact.View, CaptchaCodePresenter>(), CaptchaCodeContact.View {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCaptchaCodeDialogBinding.inflate(inflater, container, false)

    override fun createFactory() = object : IPresenter.Factory<CaptchaCodeContact.View, CaptchaCodePresenter> {
        override fun create() = CaptchaCodePresenter()
    }

    override fun getBindView() = this

    /**
     * Loads the first captcha image as soon as the dialog sets up its data.
     */
    override fun initData(savedInstanceState: Bundle?) {
        getCaptchaCode()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tapping the image requests a new one, so a hard-to-read code can be swapped.
        viewBinding.ivCaptcha.setOnClickListener {
            getCaptchaCode()
        }
        viewBinding.tvCheckCaptcha.setOnClickListener {
            val captcha = viewBinding.etCaptchaCode.text.toString()
            // Blank or empty input is ignored: no keyboard change and no presenter call.
            if (captcha.isNotNullOrEmptyOrBlank()) {
                activity?.hideSoftKeyboard(viewBinding.etCaptchaCode)
                supportPresenter.checkCaptchaCode(captcha)
            }
        }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    private fun getCaptchaCode() {
        val header = RequestUtils.generateHeader(DeliveryApplication.getContext())
        // Request headers are built once per load, and the lambda hands that same map to Glide
        // whenever it asks for headers. The URL is the business domain followed directly by the
        // captcha path.
        val url = GlideUrl("${ConfigManager.getInstance().getBizDomain()}$API_CREATE_CAPTCHA"
        ) {
            header
        }

        Glide.with(this)
            .load(url)
            .addListener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on with its normal failure handling after the
                // toast.
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    ToastUtils.showShortToastCenter(getString(R.string.map_network_request_failed))
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(viewBinding.ivCaptcha)
    }

    /**
     * Gives the window a transparent background, a fixed width from dp2px, wrap-content height and
     * centered placement, so only the layout's own shape shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(0)
        val layoutParam = window?.attributes
        layoutParam?.width = 300.dp2px()
        layoutParam?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParam
        window?.setGravity(Gravity.CENTER)
        return dialog
    }

    /**
     * The listener runs before dismissal, while the fragment is still attached. Dismissing with
     * state loss allowed avoids an exception if the result arrives after the activity has saved
     * its state.
     */
    override fun checkCaptchaCodeSuccess() {
        onCaptchaCheckClickListener?.onCaptchaCheckSuccess()
        activity?.hideSoftKeyboard(viewBinding.etCaptchaCode)
        dismissAllowingStateLoss()
    }

    /**
     * A fresh image is loaded on a failed check, so the next attempt is made against a new code.
     */
    override fun checkCaptchaCodeFailed() {
        getCaptchaCode()
        viewBinding.tvError.visibility = View.VISIBLE
    }

    companion object {
        private const val CAPTCHA_DIALOG_FRAGMENT: String = "CAPTCHA_DIALOG_FRAGMENT"
        const val API_CREATE_CAPTCHA = "api/common/captcha/pic/createCode"
        /**
         * Held statically, so it outlives any one dialog instance; every newInstance call
         * overwrites this single slot.
         */
        private var onCaptchaCheckClickListener: OnCaptchaCheckClickListener? = null

        fun newInstance(
            activity: FragmentActivity?,
            onCaptchaCheckClickListener: OnCaptchaCheckClickListener? = null,
            dismissBlock: (() -> Unit)? = null
        ) {
            // Does nothing when there is no activity or it is finishing, so no transaction is
            // started on a dying host.
            if (activity == null || activity.isFinishing) {
                return
            }
            CaptchaCodeDialogFragment.onCaptchaCheckClickListener = onCaptchaCheckClickListener
            val dialog = CaptchaCodeDialogFragment()
            // Registered recursively, so nested fragments are reported too. When a
            // CaptchaCodeDialogFragment is destroyed, the callback runs dismissBlock and then
            // unregisters itself, so it fires once.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    if (f is CaptchaCodeDialogFragment) {
                        dismissBlock?.invoke()
                        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        // The identity check clears the static listener only if no later
                        // newInstance call has replaced it with another one.
                        if (CaptchaCodeDialogFragment.onCaptchaCheckClickListener === onCaptchaCheckClickListener) {
                            CaptchaCodeDialogFragment.onCaptchaCheckClickListener = null
                        }
                    }
                }
            }, true)
            // Shown with state loss allowed, so calling this after the activity saved its state
            // does not throw.
            dialog.showAllowingStateLoss(activity.supportFragmentManager, CAPTCHA_DIALOG_FRAGMENT)
        }
    }

    /**
     * Set through newInstance; it is called only after the presenter reports a correct code.
     */
    interface OnCaptchaCheckClickListener {
        fun onCaptchaCheckSuccess()
    }
}
