/*
 * Lets the user choose one or more pictures through the system content picker, copies each choice
 * into a file under the cache's im_pick folder and passes that file to onPicked. onClick fires the
 * optional listener first, then starts the picker under this action's request code;
 * onActivityResult ignores any result without that code.
 */
package ca.jalvabex.android.im.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

/**
 * Picks a picture from the device and hands it on as a file to onPicked.
 */
public abstract class PickImageAction extends BaseAction {
    /**
     * Becomes ((index + 1) << 8) + 1 through makeRequestCode; for the action at index 2 that is 3
     * << 8 + 1 = 769.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    private final boolean multiSelect;
    private final transient Consumer<Void> onClickListener;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect, Consumer<Void> onClickListener) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
        this.onClickListener = onClickListener;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        if (onClickListener != null) {
            onClickListener.accept(null);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != makeRequestCode(PICK_IMAGE_REQUEST) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A multi-selection comes back as ClipData and a single pick as getData; when ClipData is
        // present it wins.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                pick(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            pick(data.getData());
        }
    }

    /** Copies the picked content into the app's cache, since the content uri may not last. */
    private void pick(Uri uri) {
        // A file uri inside the app's own data directory is dropped without calling onPicked.
        if ("file".equals(uri.getScheme()) && isPrivatePath(uri.getPath())) {
            return;
        }
        File dir = new File(getActivity().getCacheDir(), "im_pick");
        dir.mkdirs();
        // Named by the current time and the uri's hash, with a .jpg suffix whatever the picked
        // format is.
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath())
                : getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return;
        }
        onPicked(file);
    }

    /**
     * Resolves both paths canonically, so .. segments and links cannot hide a data-dir path; the
     * separator suffix keeps a sibling such as pkg_other from matching pkg by prefix. A null path
     * or an IOException counts as private.
     */
    private boolean isPrivatePath(String path) {
        if (path == null) {
            return true;
        }
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getActivity().getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (java.io.IOException e) {
            return true;
        }
    }
}
