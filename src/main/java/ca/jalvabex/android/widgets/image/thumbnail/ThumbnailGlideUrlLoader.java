/*
 * Glide model loader that turns a ThumbnailSizeModel into a size-specific GlideUrl and hands the
 * actual fetch to the GlideUrl-to-InputStream loader. On a cache miss, BaseGlideUrlLoader calls
 * getUrl and getHeaders for the requested width and height. It then caches the resulting GlideUrl
 * per model and size, so the model's equals and hashCode decide cache hits. Factory is what gets
 * registered with Glide to create it.
 */
package ca.jalvabex.android.widgets.image.thumbnail;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class ThumbnailGlideUrlLoader extends BaseGlideUrlLoader<ThumbnailSizeModel> {
  protected ThumbnailGlideUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
    super(concreteLoader);
  }

  protected ThumbnailGlideUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
      ModelCache<ThumbnailSizeModel, GlideUrl> modelCache) {
    super(concreteLoader, modelCache);
  }

  @Override
  protected String getUrl(ThumbnailSizeModel model, int width, int height, Options options) {
    return model.formatThumbnailImageSizeUrl(width, height);
  }

  @Override
  protected Headers getHeaders(ThumbnailSizeModel model, int width, int height, Options options) {
    if (model.getHeaders() != null) {
      // Headers is a single-method interface, so the lambda supplies the model's map; without one,
      // the base class default headers are used.
      return () -> model.getHeaders();
    }

    return super.getHeaders(model, width, height, options);
  }

  @Override
  public boolean handles(ThumbnailSizeModel model) {
    return true;
  }

  public static class Factory implements ModelLoaderFactory<ThumbnailSizeModel, InputStream> {

    @Override
    public ModelLoader<ThumbnailSizeModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ThumbnailGlideUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class),
          new ModelCache<ThumbnailSizeModel, GlideUrl>());
    }

    @Override
    public void teardown() {

    }
  }

}
