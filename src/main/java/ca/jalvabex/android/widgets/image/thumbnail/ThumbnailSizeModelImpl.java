/*
 * Parcelable Glide model holding a source image URL, a quality value (85 unless one is given) and
 * optional request headers. formatThumbnailImageSizeUrl turns it into the URL to fetch for a
 * target size. It picks the debug or release transformation from ImageLoader.isDebug and records
 * the result in realGlideUrl. ThumbnailGlideUrlLoader calls that method and getHeaders, and its
 * model cache keys on equals and hashCode.
 */
package ca.jalvabex.android.widgets.image.thumbnail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;
import ca.jalvabex.android.widgets.image.thumbnail.transform.GlideUrlBaseTransformation;
import ca.jalvabex.android.widgets.image.thumbnail.transform.GlideUrlDebugTransformation;
import ca.jalvabex.android.widgets.image.thumbnail.transform.GlideUrlReleaseTransformation;

import java.util.Objects;

import java.util.Map;

public class ThumbnailSizeModelImpl implements ThumbnailSizeModel, Parcelable {

  private static final String RELEASE_BUCKET_NAME = "@app.api";
  private static final String RELEASE_HOST = "image.example";
  private static final String STORAGE_BUCKET_NAME = "@us-west2-prod-common-public-cdn";
  private static final String STORAGE_HOST = "https://storage.example";
  private static final String STATIC_HOST = "https://apis3.example";
  private static final String BETA_HOST = "imagebeta.example";
  private static final String PNG_TYPE = ".png";
  private static final String GIF_TYPE = ".gif";

  private String baseUrl;
  private Map<String, String> headers;
  private int quality = 85;
  /**
   * Last URL produced by formatThumbnailImageSizeUrl, overwritten on every call; it stays null
   * until the first call unless restored from a Parcel.
   */
  private String realGlideUrl;

  protected ThumbnailSizeModelImpl(Parcel in) {
    // Fields are read in the same order writeToParcel writes them (baseUrl, quality,
    // realGlideUrl); changing one side requires changing the other.
    baseUrl = in.readString();
    quality = in.readInt();
    realGlideUrl = in.readString();
  }



  /**
   * Both transformations are created by field initializers, which also run in the Parcel
   * constructor, so restored instances can still format URLs.
   */
  private GlideUrlBaseTransformation mReleaseUrlTransformation = new GlideUrlReleaseTransformation();
  private GlideUrlBaseTransformation mDebugUrlTransformation = new GlideUrlDebugTransformation();

  public ThumbnailSizeModelImpl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public ThumbnailSizeModelImpl(String baseUrl, int quality) {
    this.baseUrl = baseUrl;
    this.quality = quality;
  }

  public ThumbnailSizeModelImpl(String baseUrl, int quality, Map<String, String> headers) {
    this.baseUrl = baseUrl;
    this.quality = quality;
    this.headers = headers;
  }

  /**
   * baseUrl, quality and headers are compared. realGlideUrl does not affect equality, the hash
   * or cache lookups.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ThumbnailSizeModelImpl other = (ThumbnailSizeModelImpl) o;
    return quality == other.quality
        && Objects.equals(baseUrl, other.baseUrl)
        && Objects.equals(headers, other.headers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(baseUrl, quality, headers);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(baseUrl);
    dest.writeInt(quality);
    dest.writeString(realGlideUrl);
  }


  @Override
  public String formatThumbnailImageSizeUrl(int width, int height) {
    // An empty or null baseUrl is stored and returned as it is.
    if (TextUtils.isEmpty(baseUrl)) {
      realGlideUrl = baseUrl;
      log(realGlideUrl);
      return realGlideUrl;
    }
    // Any URL containing .gif, in any letter case, is returned unchanged, without size or quality
    // suffixes.
    if (baseUrl.toLowerCase().contains(GIF_TYPE)) {
      realGlideUrl = baseUrl;
      log(realGlideUrl);
      return realGlideUrl;
    }

    String url;
    // ImageLoader.isDebug is read on each call, so the chosen host and buckets follow its current
    // value.
    if (ImageLoader.isDebug) {
      url = mDebugUrlTransformation
          .transform(baseUrl, width, height, quality);
    } else {
      url = mReleaseUrlTransformation
          .transform(baseUrl, width, height, quality);
    }
    realGlideUrl = url;

    log(url);
    return url;
  }

  /**
   * Creator required by Parcelable; createFromParcel goes through the Parcel constructor.
   */
  public static final Creator<ThumbnailSizeModelImpl> CREATOR = new Creator<ThumbnailSizeModelImpl>() {
    @Override
    public ThumbnailSizeModelImpl createFromParcel(Parcel in) {
      return new ThumbnailSizeModelImpl(in);
    }

    @Override
    public ThumbnailSizeModelImpl[] newArray(int size) {
      return new ThumbnailSizeModelImpl[size];
    }
  };

  @Override
  public Map<String, String> getHeaders() {
    return headers;
  }

  /**
   * Verbose log under the tag glide, written only while ImageLoader.isDebug is set.
   */
  private void log(String msg) {
    if (ImageLoader.isDebug) {
      Log.v("glide", "thumbnail:" + msg);
    }
  }
}
