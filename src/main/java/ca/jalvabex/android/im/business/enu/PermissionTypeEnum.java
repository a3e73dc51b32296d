/*
 * Pairs four Android permissions with string resources naming them, so a permission string can be
 * turned into localized display text.
 */
package ca.jalvabex.android.im.business.enu;

import android.Manifest;
import android.content.Context;

import ca.jalvabex.android.im.R;

//权限类型
public enum PermissionTypeEnum {
    CAMERA_PERMISSION(Manifest.permission.CAMERA, R.string.ft_camera),
    AUDIO_PERMISSION(Manifest.permission.RECORD_AUDIO, R.string.ft_audio),
    WRITE_STORAGE_PERMISSION(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.ft_write_storage),
    READ_STORAGE_PERMISSION(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.ft_read_storage);

    private String permission;
    /**
     * String resource id, resolved only when a Context is supplied.
     */
    private int value;


    PermissionTypeEnum(String permission, int value) {
        this.permission = permission;
        this.value = value;
    }

    public String getPermission() {
        return permission;
    }

    public String getValue(Context cxt) {
        // A null Context yields an empty string rather than failing.
        if (cxt == null) {
            return "";
        }
        return cxt.getResources().getString(value);
    }

    public static String getValueByPermission(Context cxt, String permission) {
        for (PermissionTypeEnum permissionTypeEnum : PermissionTypeEnum.values()) {
            // An unknown or null permission also returns an empty string, so callers cannot tell
            // it apart from a null Context.
            if (permissionTypeEnum.permission.equals(permission)) {
                return permissionTypeEnum.getValue(cxt);
            }
        }
        return "";
    }
}
