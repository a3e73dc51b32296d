/*
 * Runs a photo step before orders can be taken. The caller passes a PreventionInfo, and its first
 * two photo parameters are bound to two TakePhotoView slots, which are kept in photoMap by index
 * key. Each photo taken or deleted recomputes the start button's look and the skip link's
 * visibility. Starting calls goOnline with passCheck 0, while skipping through the dialog calls it
 * with passCheck 1; after success, a passCheck 0 run queues every photo for background upload, and
 * either run returns preventionResult "0". Leaving by the back arrow or the back key deletes the
 * local photo files and returns "1".
 */
package com.ca.jalvabex.delivery.prevention

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.camera.CameraManager
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import com.alibaba.fastjson.JSON
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityPreventionBinding
import com.ca.jalvabex.delivery.base.KTXBaseActivity
import com.ca.jalvabex.delivery.business.plugins.browser.InnerBrowserActivity
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.business.utils.uploadimage.ImageUploadHelper
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager
import com.ca.jalvabex.delivery.net.BizResultObserver
import com.ca.jalvabex.delivery.prevention.bean.PreventionInfo
import com.ca.jalvabex.delivery.prevention.bean.PreventionPhotoInfo
import com.ca.jalvabex.delivery.prevention.net.OnLineApiService
import com.ca.jalvabex.delivery.prevention.net.OnLineRequest
import com.ca.jalvabex.delivery.prevention.view.TakePhotoView
import com.ca.jalvabex.delivery.widget.CommonTipsDialog
import com.ca.jalvabex.delivery.widget.RequestUtils
import com.ca.jalvabex.delivery.widget.ToastUtils
import io.reactivex.disposables.Disposable
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class PreventionPhotoActivity : KTXBaseActivity<ActivityPreventionBinding>() {

    private var preventionInfo: PreventionInfo? = null
    /**
     * Keyed by parameter index as a string. It is a LinkedHashMap, assigned in initView, so
     * iteration follows binding order: slot "0", then "1". Reading it before initView assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var photoMap: MutableMap<String, TakePhotoView>
    /**
     * Both dialogs are held in fields so a repeated tap can dismiss the open instance before a new
     * one is built.
     */
    private var skipTipsDialog: CommonTipsDialog? = null
    private var carStickerTipDialog: CommonTipsDialog? = null

    companion object {
        const val TAG = "PreventionPhotoActivity"
    }

    override fun initBinding(): ActivityPreventionBinding =
        ActivityPreventionBinding.inflate(layoutInflater)

    override fun initView() {
        photoMap = LinkedHashMap()

        // If the extra is missing or has another type, preventionInfo stays null and no slot is
        // bound. photoMap then stays empty, and the skip link and tips keep their layout defaults.
        if (intent.getSerializableExtra("preventionInfo") is PreventionInfo) {
            preventionInfo = intent.getSerializableExtra("preventionInfo") as PreventionInfo
            preventionInfo?.let { info ->
                if (!CollectionUtils.checkCollectionEmpty(preventionInfo!!.getPreventionParams())) {
                    val paramsMaxLength: Int = info.preventionParams!!.size
                    // Only indices 0 and 1 have a slot. With three params, index 2 is visited but
                    // bound to nothing; with one param, only the self view is shown.
                    for (i in 0 until paramsMaxLength) {
                        if (i == 0) {
                            bindPhotoView(
                                i.toString(),
                                mViewBinding.photoviewSelf,
                                preventionInfo!!.getPreventionParams()!![i]
                            )
                        }
                        if (i == 1) {
                            bindPhotoView(
                                i.toString(),
                                mViewBinding.photoviewLogo,
                                preventionInfo!!.getPreventionParams()!![i]
                            )
                        }
                    }
                }
            }
        }
        // A covidSwitch of 0 allows skipping. Any other value, or a null info, leaves the skip
        // link as the layout defines it.
        if (preventionInfo?.covidSwitch == 0) {
            mViewBinding.tvSkipProcess
                .visibility = View.VISIBLE
            mViewBinding.tvSkipProcess.isEnabled = true
        }

        // The car sticker label is shown only together with the tips text.
        if (!TextUtils.isEmpty(preventionInfo?.preventionTips)) {
            mViewBinding.tvTips.visibility = View.VISIBLE
            mViewBinding.tvTips.text = preventionInfo?.preventionTips
            mViewBinding.tvCarStickerLabel.visibility = View.VISIBLE
        }

    }

    /**
     * Both callbacks route to updateBtnState, so the start button always reflects the current set
     * of taken photos. The view is put into photoMap only after its photo info is set.
     */
    private fun bindPhotoView(key: String, photoView: TakePhotoView, photoInfo: PreventionPhotoInfo) {
        photoView.visibility = View.VISIBLE
        photoView.init(this, object : TakePhotoView.TakePhotoCallBack {
            override fun takePhotoFinished(url: String?) {
                updateBtnState()
            }

            override fun photoDelete() {
                updateBtnState()
            }

        })
        photoView.initPhotoInfo(photoInfo)
        photoMap[key] = photoView
    }

    override fun initData() {
        initListener()
    }


    private fun initListener() {

        mViewBinding.tvStartOrder.setOnClickListener {
            // For example, two slots with only the self photo taken give a count of 1 and prompt1,
            // and none taken gives 2 and prompt2. With an empty photoMap the count is 0, so the
            // order starts at once.
            var unFinishedCount = 0
            for (photoView in photoMap.values) {
                if (TextUtils.isEmpty(photoView.photoUrl)) {
                    unFinishedCount++
                }
            }
            if (unFinishedCount == 0) {
                startOrder(0)
            } else if (unFinishedCount == 1) {
                ToastUtils.showToast(
                    this,
                    resources.getString(R.string.prevention_unphotograph_prompt1)
                )
            } else
                ToastUtils.showToast(
                    this,
                    resources.getString(R.string.prevention_unphotograph_prompt2)
                )
        }

        mViewBinding.tvSkipProcess.setOnClickListener {
            // The old instance is dismissed first so that a second tap does not stack two dialogs.
            if (skipTipsDialog != null && skipTipsDialog!!.isShowing) {
                skipTipsDialog!!.dismiss()
            }
            skipTipsDialog = CommonTipsDialog.Builder().context(this)
                .title(resources.getString(R.string.prevention_skip_dialog_title))
                .bottonName(resources.getString(R.string.prevention_skip_dialog_button_sure))
                .cancelButtonName(resources.getString(R.string.prevention_skip_dialog_button_cancel))
                .message(null)
                .showClose(false)
                .setClickListener(object : CommonTipsDialog.onButtonClickListener {
                    override fun onSureClick() {
                        skipTipsDialog?.dismiss()
                    }

                    // The cancel-button callback is the one that proceeds, calling startOrder with
                    // passCheck 1, so no photos are uploaded on success. The sure-button callback
                    // only closes the dialog.
                    override fun onCancelClick() {
                        super.onCancelClick()
                        startOrder(1)
                        skipTipsDialog?.dismiss()
                    }

                })
                .build()
            skipTipsDialog?.showDialog()
        }
        mViewBinding.tvToolbarRight.setOnClickListener {
            val intent = Intent(this, InnerBrowserActivity::class.java)
            // moreDesUrl is null when preventionInfo is null, and it is passed through unchanged.
            intent.putExtra("linkUrl", preventionInfo?.moreDesUrl)
            intent.putExtra("title", resources.getString(R.string.prevention_toolbar_right))
            startActivity(intent)
        }

        mViewBinding.ivLeft.setOnClickListener {
            cancelPrevent()
        }

        mViewBinding.tvCarStickerLabel.setOnClickListener {
            showCarStickerTipDialog()
        }

    }

    private fun showCarStickerTipDialog() {
        // Without popupInfo, a tap on the label does nothing.
        val carStickerTipInfo = preventionInfo?.popupInfo
        if (carStickerTipInfo != null) {
            if (carStickerTipDialog != null && carStickerTipDialog!!.isShowing) {
                carStickerTipDialog!!.dismiss()
            }
            carStickerTipDialog = CommonTipsDialog.Builder().context(this)
                .title(carStickerTipInfo.title)
                .message(carStickerTipInfo.content)
                .showClose(false)
                .bottonName(resources.getString(R.string.prevention_car_sticker_dialog_button_sure))
                .setClickListener(object : CommonTipsDialog.onButtonClickListener {
                    override fun onSureClick() {
                        carStickerTipDialog?.dismiss()
                    }
                })
                .build()
            carStickerTipDialog?.showDialog()
        }

    }

    private fun clearPhotos() {
        for (photoView in photoMap.values) {
            if (!TextUtils.isEmpty(photoView.photoUrl)) {
                delete(photoView.photoUrl)
            }
        }
    }


    /**
     * The stored photoUrl is a Uri string. It is resolved to a filesystem path before the file is
     * deleted, and a file that does not exist is ignored.
     */
    private fun delete(path: String?) {
        val dstFile = File(ImageUploadHelper.getRealFilePath(this, Uri.parse(path)))

        if (dstFile.exists()) {
            dstFile.delete()
        }
    }

    //线下拍照过程图片信息加入队列上传
    private fun getUploadFileBean(filePath: String?, params: PreventionPhotoInfo): UploadFileBean {
        // Builds a fresh queue record with zero retries, a submit time of 0 and state 0. The
        // upload path, the request body and the photo's initRecordId (as bizToken) are packed into
        // extra as a JSON string. A JSONException is only logged, and the bean is still returned
        // with whatever keys were already put.
        val bean = UploadFileBean()
        val extraJson = JSONObject()
        try {
            extraJson.put("uploadPath", preventionInfo?.uploadPath)
            extraJson.put("body", JSON.toJSON(preventionInfo?.body))
            extraJson.put("bizToken", params.initRecordId)
        } catch (e: JSONException) {
            FtLogger.e(TAG, "getUploadFileBean", e)
        }
        bean.filePath = filePath
        bean.userId = ConfigManager.getInstance().userId
        bean.createTime = System.currentTimeMillis()
        bean.submitTime = 0L
        bean.retryCount = 0
        bean.businessType = params.bindImgTypeCode
        bean.states = 0
        bean.sn = ""
        bean.extra = extraJson.toString()

        return bean
    }

    //更新按钮状态，如果都拍了更新按钮为可用状态
    private fun updateBtnState() {
        // The loop stops at the first empty photoUrl. An empty map counts as all finished, which
        // turns the button blue.
        var allFinished = true
        for (photoView in photoMap.values) {
            if (TextUtils.isEmpty(photoView.photoUrl)) {
                allFinished = false
                break
            }
        }
        mViewBinding.tvStartOrder.setBackgroundResource(
            if (allFinished) R.drawable.bg_nav_btn_corner_blue else R.drawable.bg_nav_btn_corner_gray
        )
        mViewBinding.tvStartOrder.setTextColor(
            if (allFinished) ContextCompat.getColor(
                this,
                R.color.color_main_bg_text
            ) else ContextCompat.getColor(this, R.color.color_FFFFFF)
        )
        // When skipping is allowed, the skip link is hidden once every photo is taken and shown
        // again after any delete.
        if (preventionInfo?.covidSwitch == 0) {
            if (allFinished) {
                mViewBinding.tvSkipProcess.visibility = View.INVISIBLE
                mViewBinding.tvSkipProcess.isEnabled = false
            } else {
                mViewBinding.tvSkipProcess.visibility = View.VISIBLE
                mViewBinding.tvSkipProcess.isEnabled = true
            }
        }
    }

    /**
     * Non-null and not disposed while a goOnline request is in flight. startOrder checks it to
     * ignore repeat taps, and onDestroy disposes it.
     */
    private var submitDisposable: Disposable? = null
    private fun startOrder(passCheck: Int) {
        // A tap during a running request returns early, so goOnline is not sent twice.
        if (submitDisposable != null && !submitDisposable!!.isDisposed) {
            return
        }
        val bizHost = ConfigManager.getInstance().bizDomain
        val header: Map<String, String> = RequestUtils.generateHeader(this)
        FTRetrofitClient.getInstance()
            .getAnyService(bizHost, OnLineApiService::class.java)
            .goOnline(OnLineRequest(getRecordId(), passCheck), header)
            .doOnSubscribe {
                // The disposable is stored when doRequest2 subscribes, which is what makes the
                // guard above take effect.
                submitDisposable = it
            }.also {
                // also runs immediately while the chain is being built, so the loading state
                // appears before the request is subscribed. onFinish hides it again.
                showLoading()
            }.let {
                FTRetrofitClient.getInstance().doRequest2(
                    it,
                    object : BizResultObserver<Void, ca.jalvabex.lib_net.base.ExtraData>() {
                        override fun success(result: BaseResponse2<Void, ca.jalvabex.lib_net.base.ExtraData>) {
                            // Only the full photo run (passCheck 0) queues uploads. The skip path
                            // finishes with the same "0" result without uploading anything.
                            if (passCheck == 0) {
                                uploadPhotos()
                            }
                            finishResult()
                        }

                        // Both error paths show the same toast and leave the activity open, so the
                        // user can tap again.
                        override fun onApiError(code: Int, errMsg: String, throwable: Throwable) {
                            ToastUtils.showToast(
                                this@PreventionPhotoActivity,
                                resources.getString(R.string.prevention_start_order_error)
                            )
                        }

                        override fun onBusinessError(
                            code: Int,
                            errMsg: String,
                            baseResponse2: BaseResponse2<Void, ca.jalvabex.lib_net.base.ExtraData>
                        ) {
                            ToastUtils.showToast(
                                this@PreventionPhotoActivity,
                                resources.getString(R.string.prevention_start_order_error)
                            )
                        }

                        // Hides the loading state that was shown when the request was built.
                        override fun onFinish() {
                            super.onFinish()
                            dismissLoading()
                        }
                    })
            }
    }

    private fun finishResult() {
        val intent = Intent()
        // "0" tells the caller the step ended by starting the order, as opposed to the "1" that
        // cancelPrevent returns.
        intent.putExtra("preventionResult", "0")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every request uses the first parameter's initRecordId as its record id. An empty or null
     * list gives an empty string, and a null initRecordId on the first item throws.
     */
    private fun getRecordId(): String {
        if (!CollectionUtils.checkCollectionEmpty(preventionInfo?.preventionParams)) {
            return preventionInfo!!.preventionParams!![0].initRecordId!!
        }
        return ""
    }

    private fun uploadPhotos() {
        // One queue entry is made per bound slot, each carrying that slot's own
        // PreventionPhotoInfo, so its bizToken and businessType come from its own parameter. After
        // all entries are inserted, the upload loop is started.
        for (photoView in photoMap.values) {
            UploadFileManager.getInstance()
                .insertUploadFile(getUploadFileBean(photoView.photoUrl, photoView.preventionPhotoInfo))

        }
        //启动拍照之后的上传队列
        UploadFileManager.getInstance().startByLoop(this, this)
    }

    private fun cancelPrevent() {
        //退出时删掉之前拍过的照片
        clearPhotos()
        // Result "1" marks the step as abandoned. The local files are deleted first because this
        // path queues no upload.
        val intent = Intent()
        intent.putExtra("preventionResult", "1")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera results are forwarded to CameraManager before the default handling.
        CameraManager.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        CameraManager.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
        // Only visible slots, which are the ones bound in initView, are marked as having already
        // requested permission.
        if (mViewBinding.photoviewSelf.visibility == View.VISIBLE) {
            mViewBinding.photoviewSelf.setHasRequestPermission(true)
        }
        if (mViewBinding.photoviewLogo.visibility == View.VISIBLE) {
            mViewBinding.photoviewLogo.setHasRequestPermission(true)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    //重写返回按钮事件
    override fun onBackPressed() {
        // The system back key behaves like the toolbar back arrow: photos are cleaned up and "1"
        // is returned instead of a plain finish.
        cancelPrevent()
    }

    override fun onDestroy() {
        // Disposes any pending goOnline request so its callbacks no longer run against a destroyed
        // activity.
        disposeNet()
        super.onDestroy()
    }

    private fun disposeNet() {
        if (submitDisposable != null && !submitDisposable!!.isDisposed) {
            submitDisposable!!.dispose()
        }
        submitDisposable = null
    }
}
