/*
 * Maps a source URL plus a target width, height and quality to the URL string of an image at that
 * size.
 */
package ca.jalvabex.android.widgets.image.thumbnail;

/**
 * 把原图地址转换为指定尺寸和质量的缩略图地址
 */
public interface GlideUrlTransformation {

    String transform(String baseUrl, int width, int height, int quality);
}
