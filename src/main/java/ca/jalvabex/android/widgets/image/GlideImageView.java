/*
 * Shows an image loaded through an ImageConfig builder, on top of the circle and corner clipping
 * inherited from SweetImageView. The fluent setters only store placeholder, error, cache and size
 * settings in fields. Each load method reads those fields when it builds its request, so settings
 * must be applied before the load call to take effect. loadThumbnail sends http and https sources
 * to a thumbnail request and everything else to a plain url request. The resource and file loaders
 * skip both the empty check and the override sizes.
 */
package ca.jalvabex.android.widgets.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jalvabex.app.android.image.R;

/**
 * 可设置本身是否处理圆角的ImageView
 */
@Deprecated
public class GlideImageView extends SweetImageView {

    /**
     * Set in init, which the superclass constructor calls before this class's field initializers
     * run. This field has no initializer, so the value from init survives, and adding an
     * initializer would overwrite it.
     */
    protected int placeHolder;
    protected Drawable placeHolderDrawable;
    protected int errorHolder;
    protected Drawable errorHolderDrawable;
    /**
     * These two initializers run after init, so init cannot change them. nonuseDiskCache and
     * nonuseMemoryCache only turn them off, and nothing here turns them back on.
     */
    protected boolean enableDiskCache = true;
    protected boolean enableMemoryCache = true;
    /**
     * Applied to a request only when greater than zero, so the default 0 leaves the size alone.
     */
    protected int overrideWith;
    protected int overrideHeight;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initCustomAttr(int attr, TypedArray typedArray) {
        super.initCustomAttr(attr, typedArray);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        placeHolder = R.drawable.ic_placeholder_figure;
        errorHolder = R.drawable.ic_placeholder_figure;
        // Replaces the default FIT_CENTER with CENTER_CROP. An explicit fitCenter from XML looks
        // the same here and is replaced too, while any other scale type is kept.
        ScaleType scaleType = getScaleType();
        if(scaleType == null || scaleType == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    /**
     * 默认加载缩略图
     * @param source
     */
    public void loadImageByUrl(String source) {
        loadThumbnail(source);
    }

    /**
     * 加载缩略图
     * @param source
     */
    public void loadThumbnail(String source) {
        // Delegates with width -1, which reaches builder.thumbnail unchanged for remote sources
        // and is not used for other sources.
        loadThumbnail(source, -1);
    }

    /**
     * 远程图片加载缩略图，其它按原地址加载
     * @param source
     * @param width
     */
    public void loadThumbnail(String source, int width) {
        // A null or empty source shows the errorHolder resource id directly without building a
        // request, so a drawable set through setErrorHolder(Drawable) is not used on this path.
        if(TextUtils.isEmpty(source)) {
            setImageResource(errorHolder);
            return;
        }
        ImageConfig.ConfigBuilder builder = ImageConfig.with(context);
        if(source.startsWith("http://")
                || source.startsWith("https://")) {
            //远程图片，默认加载缩略图
            builder.thumbnail(source, width);
        }else {
            builder.url(source);
        }
        // Disk caching maps to DiskCacheStrategy.DATA when enabled and to NONE otherwise.
        builder.diskCacheStrategy(enableDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .enableMemoryCache(enableMemoryCache);
        // A drawable placeholder or error image wins over the resource id; the id is used only
        // while the drawable field is null.
        if(placeHolderDrawable != null) {
            builder.placeHolder(placeHolderDrawable);
        }else{
            builder.placeHolder(placeHolder);
        }
        if(errorHolderDrawable != null) {
            builder.error(errorHolderDrawable);
        }else{
            builder.error(errorHolder);
        }
        if(overrideWith > 0) {
            builder.overrideWith(overrideWith);
        }
        if(overrideHeight > 0) {
            builder.overrideHeight(overrideHeight);
        }
        // Starts the load into this view. loadImageSource builds the same request except that it
        // always uses url and never the thumbnail branch.
        builder.into(GlideImageView.this);
    }

    public void loadImageSource(String source) {
        if(TextUtils.isEmpty(source)) {
            setImageResource(errorHolder);
            return;
        }
        ImageConfig.ConfigBuilder builder = ImageConfig.with(context)
                .url(source)
                .diskCacheStrategy(enableDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .enableMemoryCache(enableMemoryCache);
        if(placeHolderDrawable != null) {
            builder.placeHolder(placeHolderDrawable);
        }else{
            builder.placeHolder(placeHolder);
        }
        if(errorHolderDrawable != null) {
            builder.error(errorHolderDrawable);
        }else{
            builder.error(errorHolder);
        }
        if(overrideWith > 0) {
            builder.overrideWith(overrideWith);
        }
        if(overrideHeight > 0) {
            builder.overrideHeight(overrideHeight);
        }
        builder.into(GlideImageView.this);
    }

    public void loadImageByRes(int res) {
        // Unlike the string loaders, this one has no empty check and applies no override sizes.
        ImageConfig.ConfigBuilder builder = ImageConfig.with(context)
                .res(res)
                .diskCacheStrategy(enableDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .enableMemoryCache(enableMemoryCache);
        if(placeHolderDrawable != null) {
            builder.placeHolder(placeHolderDrawable);
        }else{
            builder.placeHolder(placeHolder);
        }
        if(errorHolderDrawable != null) {
            builder.error(errorHolderDrawable);
        }else{
            builder.error(errorHolder);
        }
        builder.into(GlideImageView.this);
    }

    public void loadImageByFile(String filePath) {
        // filePath is handed to the builder without an empty check, and override sizes are not
        // applied.
        ImageConfig.ConfigBuilder builder = ImageConfig.with(context)
                .file(filePath)
                .diskCacheStrategy(enableDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .enableMemoryCache(enableMemoryCache);
        if(placeHolderDrawable != null) {
            builder.placeHolder(placeHolderDrawable);
        }else{
            builder.placeHolder(placeHolder);
        }
        if(errorHolderDrawable != null) {
            builder.error(errorHolderDrawable);
        }else{
            builder.error(errorHolder);
        }
        builder.into(GlideImageView.this);
    }

    /**
     * Returns this view so calls can be chained before a load, for example
     * view.nonuseDiskCache().setPlaceHolder(id).loadImageSource(url).
     */
    public GlideImageView nonuseDiskCache() {
        enableDiskCache = false;
        return GlideImageView.this;
    }

    public GlideImageView nonuseMemoryCache() {
        enableMemoryCache = false;
        return GlideImageView.this;
    }

    public GlideImageView setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return GlideImageView.this;
    }

    public GlideImageView setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return GlideImageView.this;
    }

    public GlideImageView setPlaceHolder(Drawable placeHolderDrawable) {
        this.placeHolderDrawable = placeHolderDrawable;
        return GlideImageView.this;
    }

    public GlideImageView setErrorHolder(Drawable errorHolderDrawable) {
        this.errorHolderDrawable = errorHolderDrawable;
        return GlideImageView.this;
    }

    public GlideImageView setOverrideWith(int overrideWith) {
        this.overrideWith = overrideWith;
        return GlideImageView.this;
    }

    public GlideImageView setOverrideHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
        return GlideImageView.this;
    }
}
