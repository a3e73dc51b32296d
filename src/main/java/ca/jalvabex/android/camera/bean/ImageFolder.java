/*
 * Groups the images of one folder under its name and path, together with a cover item, and is
 * Serializable so it can be passed whole. Two folders are equal, and hash alike, when name and
 * path match, whatever their images.
 */
package ca.jalvabex.android.camera.bean;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {

    public String name;//当前文件夹的名字
    public String path;//当前文件夹的路径
    public ImageItem cover;//当前文件夹需要要显示的缩略图
    public ArrayList<ImageItem> images;//当前文件夹下所有图片的集合

    /** 只要文件夹的路径和名字相同，就认为是相同的文件夹 */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageFolder folder = (ImageFolder) o;
        return Objects.equals(name, folder.name) &&
               Objects.equals(path, folder.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }
}
