/*
 * Rewrites an http or https image URL into a resized thumbnail URL. The host is replaced, and
 * size, bucket, quality and an optional webp marker are inserted into the file name just before
 * its extension. Subclasses supply the host and bucket for a given URL, and any input this cannot
 * rewrite is returned unchanged.
 */
package ca.jalvabex.android.widgets.image.thumbnail.transform;

import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.SizeUtils;
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat;
import ca.jalvabex.android.widgets.image.thumbnail.GlideUrlTransformation;

public abstract class GlideUrlBaseTransformation implements GlideUrlTransformation {

  @Override
  public String transform(String baseUrl, int width, int height, int quality) {
    if (TextUtils.isEmpty(baseUrl)) {
      return baseUrl;
    }

    if (!isNetWorkImageUrl(baseUrl)) {
      return baseUrl;
    }

    if (width <= 0 || height <= 0) {
      return baseUrl;
    }

    Uri uri = Uri.parse(baseUrl);

    String imageUrlHost = imageUrlHost(baseUrl);
    String imageUrlBucketName = imageUrlBucketName(baseUrl);

    // An empty host or bucket from the subclass means the URL is not recognised, so it is left as
    // is.
    if (!TextUtils.isEmpty(imageUrlHost) && !TextUtils.isEmpty(imageUrlBucketName)) {
      return transformInner(uri, imageUrlHost, imageUrlBucketName, sizeInfo(width, height),
          quality);
    }

    return baseUrl;
  }

  protected boolean isNetWorkImageUrl(String baseUrl) {
    return baseUrl.startsWith("http://") || baseUrl.startsWith("https://");
  }

  protected String transformInner(Uri uri, String imageUrlHost, String imageUrlBucketName,
      String sizeInfo, int quality) {
    String path = uri.getEncodedPath();

    Uri.Builder uriBuilder = uri.buildUpon();
    // Only the authority changes; buildUpon keeps the scheme, query and fragment of the original
    // URI.
    uriBuilder.authority(imageUrlHost);
    path = formatPath(path, imageUrlBucketName, sizeInfo, quality);
    uriBuilder.encodedPath(path);

    // The path is set already encoded, so its "@" characters are kept as they are.
    return uriBuilder.build().toString();
  }

  private String formatPath(String path, String imageUrlBucketName, String sizeInfo, int quality) {
    if (TextUtils.isEmpty(path)) {
      return path;
    }

    // The split is at the last dot in the whole path; a path with no dot gets no suffixes.
    int index = path.lastIndexOf(".");
    if (index == -1) {
      return path;
    }
    String type = path.substring(index);
    StringBuilder pathBuilder = new StringBuilder(path.substring(0, index));
    pathBuilder.append(sizeInfo).append(imageUrlBucketName);
    if (quality > 0) {
      pathBuilder.append("@").append(quality);
    } else {
      pathBuilder.append("@85");
    }

    if(GlideLoaderCompat.INSTANCE.isSupportWebpThumbnail()){
      pathBuilder.append("@@webp");
    }
    //格式必须放最后
    return pathBuilder.append(type).toString();
  }

  protected String sizeInfo(int width, int height) {
    // Gives @WxH, with both dimensions rounded by SizeUtils.roundSize.
    return new StringBuilder("@")
        .append(SizeUtils.INSTANCE.roundSize(width))
        .append("x")
        .append(SizeUtils.INSTANCE.roundSize(height))
        .toString();

  }


  protected abstract String imageUrlHost(String baseUrl);

  protected abstract String imageUrlBucketName(String url);

}
