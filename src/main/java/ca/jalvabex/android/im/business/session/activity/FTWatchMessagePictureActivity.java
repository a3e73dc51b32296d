/*
 * Displays the image attachment of an IM message passed in as a serializable extra, in one of two
 * modes chosen from the file extension. Normal images show a thumbnail while the original
 * downloads, then load the original with Glide. GIFs are shown from a local file; for incoming
 * messages that lack one, the original is downloaded. Download progress arrives through a
 * message-status observer that is registered in onCreate and unregistered in onDestroy, which also
 * aborts any pending download. The download icon opens a save sheet that copies the local file
 * into the system image folder and records it in MediaStore.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.business.session.dialog.SaveButtonSheetDialog;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.common.ToastHelper;
import ca.jalvabex.android.im.common.base.UI;
import ca.jalvabex.android.im.common.util.file.AttachmentStore;
import ca.jalvabex.android.im.common.util.media.BitmapDecoder;
import ca.jalvabex.android.im.common.util.media.ImageUtil;
import ca.jalvabex.android.im.common.util.storage.StorageUtil;
import ca.jalvabex.android.im.common.util.sys.TimeUtil;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Description: 查看聊天图片
 */
public class FTWatchMessagePictureActivity extends UI {

    /**
     * Extra key under which start() puts the message.
     */
    private static final String INTENT_EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";
    private static final int MODE_NORMAL = 0; // 常规模式
    private static final int MODE_GIF = 1; // gif图片模式
    private ImageView image;
    private ImageView ivDownload;
    /**
     * Kept so onDestroy can abort a download that is still running.
     */
    private AbortableFuture downloadFuture;
    private IMMessage message;
    private int mode;
    private int firstDisplayImageIndex = 0;
    private Handler handler;

    private static final String TAG = "FTWatchMessagePictureActivity";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_IMAGE, message);
        intent.setClass(context, FTWatchMessagePictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // handleIntent must run before findViews and loadMsgAndDisplay, because they rely on
        // message and mode being set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ft_watch_picture_activity);
        // Created in onCreate on the main thread, so work posted to it runs on the UI thread.
        handler = new Handler();

        handleIntent();
        findViews();
        loadMsgAndDisplay();
        registerObservers(true);

    }

    private void handleIntent() {
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_IMAGE);
        // The mode is decided once from the attachment's extension and decides every later display
        // branch.
        mode = ImageUtil.isGif(((ImageAttachment) message.getAttachment()).getExtension()) ? MODE_GIF : MODE_NORMAL;
        setTitle(message);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same observer instance that onCreate registered.
        registerObservers(false);
        if (downloadFuture != null) {
            downloadFuture.abort();
            downloadFuture = null;
        }
        super.onDestroy();
    }

    private void setTitle(IMMessage message) {
        if (message == null) {
            return;
        }
        // The title is the message time formatted by TimeUtil.
        String title = String.format("图片发送于%s", TimeUtil.getDateString(message.getTime()));
        super.setTitle(title);
    }

    private void findViews() {
        image = (ImageView) findViewById(R.id.ivPic);
        ivDownload = findViewById(R.id.ivDownload);
        ivDownload.setOnClickListener(l -> {
            showDownloadDialog();
        });
    }

    private void showDownloadDialog() {
        SaveButtonSheetDialog dialog = new SaveButtonSheetDialog(this);
        dialog.setActionListener(new SaveButtonSheetDialog.onActionListener() {
            @Override
            public void onSaveAction() {
                dialog.dismiss();
                savePicture();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadMsgAndDisplay() {
        if (mode == MODE_NORMAL) {
            requestOriImage(message);
        } else if (mode == MODE_GIF) {
            displaySimpleImage();
        }
    }

    /**
     * Uses the full local path when there is one. Otherwise it shows the thumbnail as a GIF and,
     * for incoming messages only, asks for the original. Outgoing messages get no download here.
     */
    private void displaySimpleImage() {
        String path = ((ImageAttachment) message.getAttachment()).getPath();
        String thumbPath = ((ImageAttachment) message.getAttachment()).getThumbPath();

        if (!TextUtils.isEmpty(path)) {
            Glide.with(this).asGif().load(new File(path)).into(image);
        } else {
            if (!TextUtils.isEmpty(thumbPath)) {
                Glide.with(this).asGif().load(new File(thumbPath)).into(image);
            }

            if (message.getDirect() == MsgDirectionEnum.In) {
                requestOriImage(message);
            }
        }
    }

    protected boolean compareObjects(IMMessage o1, IMMessage o2) {
        return o1.getUuid().equals(o2.getUuid());
    }

    private void requestOriImage(IMMessage message) {
        // A message already transferred with a local path is shown at once, with no download.
        if (isOriginImageHasDownloaded(message)) {
            onDownloadSuccess(message);
            return;
        }
        this.message = message;
        // The false argument asks NIM for the original attachment, not the thumbnail.
        downloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    /**
     * Both conditions are needed: the status must be transferred and a local path must exist.
     */
    private boolean isOriginImageHasDownloaded(IMMessage message) {
        return message.getAttachStatus() == AttachStatusEnum.transferred
                && !TextUtils.isEmpty(((ImageAttachment)
                message.getAttachment()).getPath());
    }

    /**
     * Prefers the thumbnail file and falls back to the full path. The file is decoded at a reduced
     * sample size and rotated if needed, and the loading placeholder is shown when neither path
     * gives a bitmap.
     */
    private void setThumbnail(IMMessage message) {
        String thumbPath = ((ImageAttachment) message.getAttachment()).getThumbPath();
        String path = ((ImageAttachment) message.getAttachment()).getPath();
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(thumbPath)) {
            bitmap = ImageUtil.rotateBitmapInNeeded(thumbPath, BitmapDecoder.decodeSampledForDisplay(thumbPath));
        } else if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.rotateBitmapInNeeded(path, BitmapDecoder.decodeSampledForDisplay(path));
        }
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnLoading()));
        }
    }

    /**
     * An empty path shows the loading placeholder instead of calling Glide.
     */
    private void setImageView(IMMessage message) {
        String path = ((ImageAttachment) message.getAttachment()).getPath();

        if (TextUtils.isEmpty(path)) {
            image.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnLoading()));
        } else {
            Glide.with(this).load(path).into(image);
        }

    }

    private int getImageResOnLoading() {
        return R.drawable.nim_image_default;
    }

    private int getImageResOnFailed() {
        return R.drawable.ft_ic_default_bg;
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);
    }

    private void onDownloadStart(IMMessage message) {
        if (mode == MODE_NORMAL) {
            setThumbnail(message);
        }
    }

    private void onDownloadSuccess(final IMMessage msg) {

        if (mode == MODE_NORMAL) {
            // For normal images, the view update is posted to the main-thread handler instead of
            // being done inline.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setImageView(msg);
                }
            });
        } else if (mode == MODE_GIF) {
            // A success always has a local path, so displaySimpleImage takes its full-path branch
            // here and does not start another download.
            displaySimpleImage();
        }

    }

    private void onDownloadFailed() {
        if (mode == MODE_NORMAL) {
            // Both modes show the same failed-image drawable; after that the user gets a toast and
            // the failure is reported through TrackExceptionUploadUtils.
            image.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnFailed()));
        } else if (mode == MODE_GIF) {
            image.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnFailed()));
        }
        ToastHelper.showToastLong(this, R.string.download_picture_fail);
        TrackExceptionBean trackExceptionBean = TrackExceptionBean.createTrackException("save_image_error", "图片下载失败");
        TrackExceptionUploadUtils.uploadTrackException(trackExceptionBean);
    }

    /**
     * 保存图片
     */
    public void savePicture() {
        ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
        String path = imageAttachment.getPath();

        // Without a local file there is nothing to copy, so saving does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // File name plus extension, with "jpg" when the extension is empty: a name "abc" with no
        // extension becomes "abc.jpg".
        String name = imageAttachment.getFileName() + "." + (TextUtils.isEmpty(imageAttachment.getExtension()) ? "jpg" : imageAttachment.getExtension());
        String imagePath = StorageUtil.getSystemImagePath() + name;
        // A result of -1 from the copy is treated as failure.
        long copyResult = AttachmentStore.copy(path, imagePath);
        if (copyResult != -1) {
            try {
                /**
                 * 通知系统相册
                 */
                ContentValues values = new ContentValues(2);
                // The MIME type is always recorded as image/jpeg, and DATA points at the copied
                // file so the gallery can list it.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, imagePath);
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastHelper.showToastLong(this, getString(R.string.picture_save_to));
            } catch (Exception e) {
                ToastHelper.showToastLong(this, getString(R.string.picture_save_fail));
                TrackExceptionBean trackExceptionBean = TrackExceptionBean.createTrackException("save_image_error", e.getMessage());
                TrackExceptionUploadUtils.uploadTrackException(trackExceptionBean);
            }
        } else {
            ToastHelper.showToastLong(this, getString(R.string.picture_save_fail));
        }
    }

    /**
     * Ignores events for other messages and any event that arrives after destruction. It calls
     * onDownloadSuccess for a transferred message with a local path and onDownloadFailed for the
     * fail status; all other statuses are ignored.
     */
    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {

        @Override
        public void onEvent(IMMessage message) {
            if (!message.isTheSame(FTWatchMessagePictureActivity.this.message)) {
                return;
            }

            if (isDestroyedCompatible()) {
                return;
            }

            if (isOriginImageHasDownloaded(message)) {
                onDownloadSuccess(message);
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                onDownloadFailed();
            }
        }
    };

}
