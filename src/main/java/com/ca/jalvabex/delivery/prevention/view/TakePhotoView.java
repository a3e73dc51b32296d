/*
 * A compound view that shows a sample picture, lets the user take a photo through the shared
 * CameraManager, and shows the result in place of the sample. Callers must call init with an
 * Activity and a callback before taps do anything, and initPhotoInfo to supply the sample. A tap
 * on the take or retake button goes through a permission check that either starts the camera or
 * shows a settings dialog, and the camera answers through onSuccess or onError. localPhotoUrl
 * holds the taken photo's uri, and updateTakePhotoButton reads it to swap between the take button
 * and the retake/delete row, which deletePhoto empties.
 */
package com.ca.jalvabex.delivery.prevention.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.camera.CameraManager;
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.ca.jalvabex.delivery.monitor.SentryHelper;
import com.ca.jalvabex.delivery.prevention.bean.PreventionPhotoInfo;
import com.ca.jalvabex.delivery.widget.CommonTipsDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TakePhotoView extends RelativeLayout implements View.OnClickListener ,CameraManager.OnTakePictureListener{

    /**
     * Null until init runs, and takePhoto returns without action while it is null.
     */
    private Activity activity;
    private WeakReference<Activity> activityWeakReference;
    private ImageView ivPhoto;
    private TextView tvTakePhoto;
    private String localPhotoUrl;
    private TakePhotoCallBack takePhotoCallBack;
    private CommonTipsDialog settingDialog;
    private PreventionPhotoInfo preventionPhotoInfo;
    /**
     * Set by the host through setHasRequestPermission; while false, takePhoto opens the camera
     * without evaluating any of the permission checks.
     */
    private boolean hasRequestPermission  = false;
    private TextView tvPhotoAgain;
    private TextView tvPhotoDelete;

    private RelativeLayout photoAgainLayout;

    public TakePhotoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TakePhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TakePhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void  init(Activity activity , TakePhotoCallBack takePhotoCallBack){
        this.activity = activity;
        this.activityWeakReference = new WeakReference<>(activity);
        this.takePhotoCallBack = takePhotoCallBack;
    }

    public void setHasRequestPermission(Boolean isRequestPermission){
        this.hasRequestPermission = isRequestPermission;
    }

    /**
     * Inflates into this layout and ends with updateTakePhotoButton, so with localPhotoUrl still
     * null the take button starts visible and the retake row hidden.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_take_photo, this);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        photoAgainLayout =  view.findViewById(R.id.rl_photo_again);
        tvPhotoAgain = view.findViewById(R.id.tv_photo_again);
        tvPhotoDelete = view.findViewById(R.id.tv_photo_delete);
        tvTakePhoto.setOnClickListener(this);
        tvPhotoAgain.setOnClickListener(this);
        tvPhotoDelete.setOnClickListener(this);
        updateTakePhotoButton();
    }
    /**
     * A null argument is ignored, leaving any earlier info and image in place.
     */
    public void initPhotoInfo(PreventionPhotoInfo preventionPhotoInfo){
        if(preventionPhotoInfo != null){
            this.preventionPhotoInfo = preventionPhotoInfo;
            loadImage(preventionPhotoInfo.getSamplePictureUrl(), ivPhoto, R.drawable.ic_photo_default);
        }
    }

    public  PreventionPhotoInfo getPreventionPhotoInfo(){
        return  preventionPhotoInfo;
    }

    /**
     * A positive defaultValue serves as both placeholder and error image; 0, as passed from
     * onSuccess, loads the url with neither set.
     */
    private void loadImage(String url, ImageView view, int defaultValue) {

        ImageConfig.ConfigBuilder configBuilder = ImageConfig.with(view.getContext())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .enableMemoryCache(true);
        if (defaultValue > 0) {
            configBuilder.url(url)
                    .placeHolder(defaultValue)
                    .error(defaultValue)
                    .into(view);
        } else {
            configBuilder.url(url)
                    .into(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Take and retake share one path, so retaking simply overwrites localPhotoUrl when the new
        // picture arrives.
        if(v.getId() == R.id.tv_take_photo || v.getId() == R.id.tv_photo_again){
            takePhoto();
        }else if(v.getId() == R.id.tv_photo_delete){
            deletePhoto();
        }
    }

    private void takePhoto(){
        if(activity == null){
            return;
        }
        //如果用户不允许并勾选了不再提示，避免重复弹框，改为引导去设置页
        if(!hasRequestPermission || (!CheckPermissionUtils.checkPermissionDenied(activity, Manifest.permission.CAMERA) || CheckPermissionUtils.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))  && (!CheckPermissionUtils.checkReadExternalPermission(activity) || CheckPermissionUtils.shouldShowReadExternalRequestPermissionRationale(activity)) && !CheckPermissionUtils.checkWriteExternalPermission(activity)){
            CameraManager.Builder builder = new CameraManager.Builder(activity,this)
                    .setAllowEdit(false)
                    .setSrcType(1)
                    .setSaveToPhotoAlbum(false)
                    .setCompressor(true);
            CameraManager.getInstance().execute(builder);
        }else {
            showSettingPermissionDialog();
        }
    }


    private void showSettingPermissionDialog() {
        // A new dialog is built on each call and the field keeps only the latest; its confirm
        // button hands off to CheckPermissionUtils.startPermissionSettingActivity.
        settingDialog = new CommonTipsDialog.Builder()
                .context(activity)
                .bottonName(activity.getResources()
                        .getString(R.string.camera_permission_dialog_setting))
                .message(activity.getResources()
                        .getString(R.string.camera_permission_dialog_content_camera))
                .showClose(true)
                .title(activity.getResources()
                        .getString(R.string.camera_permission_dialog_title))
                .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        CheckPermissionUtils.startPermissionSettingActivity(activity);
                    }
                })
                .build();
        settingDialog.showDialog();
    }

    private void deletePhoto(){
        // Emptying the uri is what switches updateTakePhotoButton back to the take button; the
        // sample picture is reloaded only if initPhotoInfo supplied one.
        localPhotoUrl = "";
        if(takePhotoCallBack != null){
            takePhotoCallBack.photoDelete( );
        }
       if(preventionPhotoInfo != null){
            loadImage(preventionPhotoInfo.getSamplePictureUrl(), ivPhoto,R.drawable.ic_photo_default);
        }
        updateTakePhotoButton();
    }

    private void updateTakePhotoButton()
    {
        // isEmpty treats both the initial null and the "" left by deletePhoto as no photo.
        if(TextUtils.isEmpty(localPhotoUrl)){
            //没照片显示拍照
            tvTakePhoto.setVisibility(VISIBLE);
            photoAgainLayout.setVisibility(GONE);
        }
        else{
            //有照片显示重新拍照 并且显示删除按钮
            tvTakePhoto.setVisibility(GONE);
            photoAgainLayout.setVisibility(VISIBLE);
        }
    }

    public interface TakePhotoCallBack{
        void takePhotoFinished(String photoUrl);

        void  photoDelete();
    }

    public String  getPhotoUrl(){
        return  localPhotoUrl;
    }

    @Override
    public void onSuccess(String uri) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The camera result can arrive while the screen is closing, so a finishing Activity
        // context drops the result without touching the views.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        // An empty uri keeps any previous photo and fires no callback, yet the buttons are still
        // refreshed below.
        if (!TextUtils.isEmpty(uri)) {
            localPhotoUrl = uri;
            loadImage(uri, ivPhoto,0);
            if(takePhotoCallBack != null){
                takePhotoCallBack.takePhotoFinished(uri);
            }
        }
        updateTakePhotoButton();
    }

    @Override
    public void onError(int errorType) {
        reportSentryError(errorType, "");
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        reportSentryError(errorType, errorMsg);
    }

    private void reportSentryError(int errorType, String errorMsg) {
        // For example, errorType 3 with message "timeout" gives msg "3 errorMsg : timeout", while
        // an empty message leaves just "3"; the deliverer id is added only when non-empty.
        Map<String, String> params = new HashMap<>();
        String deliverId = ConfigManager.getInstance().getDelivererId();
        if (!TextUtils.isEmpty(deliverId)) {
            params.put("deliverId", deliverId);
        }
        String errorStr = String.valueOf(errorType);
        if (!TextUtils.isEmpty(errorMsg)) {
            errorStr = errorStr + " errorMsg : " + errorMsg;
        }
        params.put("msg", errorStr);
        SentryHelper.catchEvent("WebActivity", "cameraGetError", "cameraGetError", params);
    }

}
