/*
 * Model type that ImageLoader.init registers with Glide. It yields a URL for the pixel size Glide
 * asks for and the headers to send with that request.
 */
package ca.jalvabex.android.widgets.image.thumbnail;

import java.util.Map;

/**
 * 按显示尺寸生成缩略图地址的图片模型
 */
public interface ThumbnailSizeModel {

    String formatThumbnailImageSizeUrl(int width, int height);

    Map<String, String> getHeaders();
}
