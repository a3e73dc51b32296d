/*
 * Runs ImageConfig requests through Glide. request() checks its inputs and picks a Glide
 * RequestManager from the context or fragment. initImageView then picks one source, adds shape,
 * resize, placeholder, error and cache options, and loads into either the custom target or the
 * ImageView. If no source is set, it shows the error image directly without starting a Glide
 * request. The remaining methods call Glide's memory-cache controls, a blocking download, and a
 * bitmap fetch that reports back through ImageBitmapListener.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;
import ca.jalvabex.android.widgets.image.glide.utils.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class GlideLoader implements ILoader{

    @Override
    public void request(Context context, ImageConfig config) {
        // A null config or context means nothing to load, so the call returns quietly.
        if (config == null || context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Skips any request for an activity that is finishing, so no load starts for a screen
            // that is closing.
            if (activity.isFinishing()) return;
        }
        initImageView(Glide.with(context), config);
    }

    @Override
    public void request(Fragment fragment, ImageConfig config) {
        if (config == null || fragment == null) return;
        initImageView(Glide.with(fragment), config);
    }

    private void initImageView(final RequestManager requestmanager, final ImageConfig config) {
        final RequestBuilder<Drawable> requestBuilder;

        // Returns null when no source is set on the config.
        requestBuilder = getDrawableTypeRequest(config,requestmanager);

        // With no source, only the error image is shown: the error drawable first, else the error
        // resource if it is above 0, else nothing.
        if (requestBuilder == null){
            if(config.getImgView() == null) return;
            if (config.getErrorDrawable() != null){
                config.getImgView().setImageDrawable(config.getErrorDrawable());
            } else if (config.getErrorResId() > 0) {
                config.getImgView().setImageResource(config.getErrorResId());
            }
            return;
        }

        // Null when the config has neither a shape nor a complete resize, in which case no options
        // are applied.
        RequestOptions requestOptions = getRequestOptions(config, requestBuilder);
        if (requestOptions != null) {
            requestBuilder.apply(requestOptions);
        }

        if (ImageUtil.shouldSetPlaceHolder(config)) {
            if (config.getPlaceHolderDrawable() != null){
                requestBuilder.placeholder(config.getPlaceHolderDrawable());
            } else {
                requestBuilder.placeholder(config.getPlaceHolderResId());
            }
        }

        // The error drawable takes precedence over the resource ID. A resource ID of 0 or less
        // means no error image.
        if (config.getErrorDrawable() != null){
            requestBuilder.error(config.getErrorDrawable());
        } else if (config.getErrorResId() > 0) {
            requestBuilder.error(config.getErrorResId());
        }

        // A null strategy keeps Glide's default. The next step passes the negated memory flag, so
        // the default of false skips the memory cache.
        if(config.getDiskCacheStrategy() != null){
            requestBuilder.diskCacheStrategy(config.getDiskCacheStrategy());
        }

        //true not enable
        requestBuilder.skipMemoryCache(!config.getEnableMemoryCache());


        // The custom target takes precedence. If neither a target nor a view is set, the request
        // is built but never started.
        if (config.getCustomTarget() != null) {
            requestBuilder.into(config.getCustomTarget());
        } else if (config.getImgView() != null && config.getImgView() instanceof ImageView) {
            requestBuilder.into(config.getImgView());
        }
    }


    /**
     * Builds a Bitmap target tied to the config's view, or returns null when there is no view.
     */
    private CustomViewTarget getCustomViewTarget(final ImageConfig config) {
        if(config.getImgView() != null){
            return new CustomViewTarget<ImageView, Bitmap>(config.getImgView()) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    config.getImgView().setImageBitmap(resource);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // When a load is cleared, the view goes back to the placeholder if one
                    // applies, or else is emptied.
                    if (ImageUtil.shouldSetPlaceHolder(config)) {
                        if (config.getPlaceHolderDrawable() != null){
                            config.getImgView().setImageDrawable(config.getPlaceHolderDrawable());
                        }else {
                            config.getImgView().setImageResource(config.getPlaceHolderResId());
                        }
                    } else {
                        config.getImgView().setImageDrawable(null);
                    }
                }

                // Does nothing on failure, so the view keeps whatever it was last showing.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }
            };
        }
        return null;
    }

    /**
     * Picks the first source set on the config, or null if none is set.
     */
    private RequestBuilder<Drawable> getDrawableTypeRequest(ImageConfig config, RequestManager requestmanager) {
        // Checks sources in this order and loads the first one found. For example, a config with
        // both a URL and a URI loads only the URL.
        return !TextUtils.isEmpty(config.getUrl())                   ? requestmanager.load(config.getUrl()):
               config.getFile() != null                              ? requestmanager.load(config.getFile()) :
               !TextUtils.isEmpty(config.getFilePath())              ? requestmanager.load(config.getFilePath()) :
               config.getResId() > 0           ? requestmanager.load(config.getResId()) :
               config.getFile() != null                              ? requestmanager.load(config.getFile()) :
               !TextUtils.isEmpty(config.getAssertspath())           ? requestmanager.load(config.getAssertspath()) :
               !TextUtils.isEmpty(config.getRawPath())               ? requestmanager.load(config.getRawPath()) :
               config.getUri() != null                               ? requestmanager.load(config.getUri()) :
               config.getObj() != null                               ? requestmanager.load(config.getObj()) :
               config.getThumbnail() != null                         ?  requestmanager.load(config.getThumbnail()):
               null;
    }



    private RequestOptions getRequestOptions(ImageConfig config, RequestBuilder<Drawable> requestBuilder) {
        // Applies the shape options first, then adds the resize to them, creating fresh options
        // only when there is no shape.
        return getOverrideRequestOptions(config, getRoundRequestOptions(config, requestBuilder));
    }

    /**
     * Mode 1 rounds all corners with the stored pixel radius and a margin of 0, and mode 2 crops
     * to a circle. Any other mode, including the default 0, adds no transformation.
     */
    private RequestOptions getRoundRequestOptions(ImageConfig config, RequestBuilder<Drawable> requestBuilder) {
        MultiTransformation multiTransformation = null;
        switch (config.getShapeMode()) {
            case 1:
                multiTransformation = new MultiTransformation<>(
                        new RoundedCornersTransformation(config.getRectRoundRadius(), 0, RoundedCornersTransformation.CornerType.ALL));
                break;
            case 2:
                multiTransformation = new MultiTransformation<>(
                        new CircleCrop());
                break;
        }
        // bitmapTransform wraps the transformation as RequestOptions so it can be merged into the
        // request.
        return multiTransformation != null ? RequestOptions.bitmapTransform(multiTransformation) : null;
    }

    private RequestOptions getOverrideRequestOptions(ImageConfig config, RequestOptions requestOptions) {
        RequestOptions rst = requestOptions;
        // Resizes only when both sizes are positive; for example, 300 by 200 decodes at that size,
        // while 300 by 0 leaves the size alone.
        if (config.getOverrideWith() > 0 && config.getOverrideHeight() > 0) {
            if (rst == null) {
                rst = new RequestOptions();
            }
            rst = rst.override(config.getOverrideWith(), config.getOverrideHeight());
        }
        return rst;
    }


    /**
     * Passes the level to Glide's singleton so it can free memory.
     */
    @Override
    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void clearAllMemoryCaches(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Blocks the calling thread until the model has been downloaded at its original size, then
     * returns the cached file.
     */
    @Override
    public File getDownloadOnlyFile(final Context context, final Object model) {
        try {
            return Glide.with(context)
                    .load(model)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            // Any failure, such as a failed download or an interrupted wait, is printed and the
            // method returns null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getImageBitmap(Context context, String url, ImageBitmapListener listener) {
        // Loads the URL as a Bitmap and reports the outcome only to the listener. Every callback
        // checks for a null listener.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (null == listener) return;
                        // A null bitmap is reported as a cleared load, not as a ready resource.
                        if (null != resource) {
                            listener.onResourceReady(resource);
                        } else {
                            listener.onLoadCleared();
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (listener != null)
                            listener.onLoadCleared();
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The listener's onLoadFail gets no cause, because the error drawable is
                        // not passed on.
                        super.onLoadFailed(errorDrawable);
                        if (listener != null)
                            listener.onLoadFail();
                    }
                });
    }

}
