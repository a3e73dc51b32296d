/*
 * Debug variant that sends every thumbnail to the IMG_URL host and picks the development bucket by
 * which source host the URL contains.
 */
package ca.jalvabex.android.widgets.image.thumbnail.transform;

public class GlideUrlDebugTransformation extends GlideUrlBaseTransformation {

  private static final String IMG_URL = "imagebeta.example";
  private static final String IMG_STORAGE_BUCKET = "@app-dev";
  private static final String IMG_S3_BUCKET = "@app.development.api";
  private static final String IMG_STORAGE_URL = "https://storagedev.example";
  private static final String IMG_S3_URL = "https://apidev.example";

  @Override
  protected String imageUrlHost(String baseUrl) {
    return IMG_URL;
  }

  @Override
  protected String imageUrlBucketName(String url) {
    // The S3 host is checked first; an unmatched URL yields an empty bucket, so the base transform
    // returns it unchanged.
    if (url.contains(IMG_S3_URL)) {
      return IMG_S3_BUCKET;
    } else if (url.contains(IMG_STORAGE_URL)) {
      return IMG_STORAGE_BUCKET;
    }
    return "";
  }

}
