package ca.jalvabex.android.im.business.session.actions;

import android.content.Intent;
import android.provider.MediaStore;

import ca.jalvabex.android.im.R;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Opens the camera app to record a video once the permissions are there. (Sending the video is
 * not written: the NIM stand-in has no video message.)
 */
public class VideoAction extends BaseAction {
    private static final int CAPTURE_VIDEO_REQUEST = 2;

    private final transient Consumer<Void> onClickListener;
    private final transient Predicate<Void> permissionRequest;

    public VideoAction(Consumer<Void> onClickListener, Predicate<Void> permissionRequest) {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
        this.onClickListener = onClickListener;
        this.permissionRequest = permissionRequest;
    }

    @Override
    public void onClick() {
        if (onClickListener != null) {
            onClickListener.accept(null);
        }
        if (permissionRequest != null && !permissionRequest.test(null)) {
            return;
        }
        getActivity().startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), makeRequestCode(CAPTURE_VIDEO_REQUEST));
    }
}
