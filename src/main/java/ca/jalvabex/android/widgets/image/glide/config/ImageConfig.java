/*
 * Collects image-loading settings through a fluent builder and hands them to a loader in one step.
 * A caller starts with with(Context) or with(Fragment), chains setters that fill ConfigBuilder's
 * fields, and ends with into(ImageView). into() copies the builder into a new ImageConfig and
 * passes it, along with the fragment or context, to the loader returned by
 * ImageLoader.getLoader(). Nothing is loaded until into() runs. The ImageConfig getters are how
 * the loader reads the settings back.
 */
package ca.jalvabex.android.widgets.image.glide.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.WidgetsUtils;
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModel;
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

public class ImageConfig {


    /**
     * Several source fields can be set at once, but the loader uses only one: it checks them in a
     * fixed order with the URL first, so any later source is ignored.
     */
    private String url;
    private String filePath;
    private File file;
    private int resId;
    private String rawPath;
    private String assertspath;
    private Uri uri;
    private Object obj;
    /**
     * 0 (the default) means no shape, 1 means rounded corners from rectRoundCorner, and 2 means a
     * circle from asCircle; the loader treats any other value as no shape.
     */
    private int shapeMode;
    private ImageView imgView;
    /**
     * Stored in pixels, because rectRoundCorner has already converted the dp value it was given.
     */
    private int rectRoundRadius;
    private DiskCacheStrategy diskCacheStrategy;
    /**
     * Defaults to false, and the loader turns false into skipping the memory cache, so caching
     * happens only after enableMemoryCache(true).
     */
    private boolean enableMemoryCache;
    private CustomTarget<Drawable> customTarget;
    private int placeHolderResId;
    private Drawable placeHolderDrawable;
    private int errorResId;
    private Drawable errorDrawable;
    /**
     * Used only when both this and overrideHeight are above zero; for example, 200 by 0 gives no
     * resize.
     */
    private int overrideWith;
    private int overrideHeight;
    private ThumbnailSizeModel thumbnail;

    /**
     * Entry point for a load tied to a context; the returned builder must finish with into()
     * before anything loads.
     */
    public static ConfigBuilder with(Context context){
       return new ConfigBuilder(context);
    }

    /**
     * Entry point for a load tied to a fragment, which the loader hands to Glide.with(fragment).
     */
    public static ConfigBuilder with(Fragment fragment){
        return new ConfigBuilder(fragment);
    }



    /**
     * Private, so it runs only through ConfigBuilder.into(), which the nested class can call.
     */
    private void show(Context context) {
        ImageLoader.getLoader().request(context,this);
    }

    private void show(Fragment fragment) {
        ImageLoader.getLoader().request(fragment,this);
    }

    /**
     * Copies every load setting from the builder, so later changes to the builder don't reach this
     * config. The builder's context and fragment are not copied; show() receives them separately.
     */
    public ImageConfig(ConfigBuilder configBuilder){
        this.url = configBuilder.url;
        this.filePath = configBuilder.filePath;
        this.file = configBuilder.file;
        this.resId = configBuilder.resId;
        this.rawPath = configBuilder.rawPath;
        this.assertspath = configBuilder.assertspath;
        this.uri = configBuilder.uri;
        this.obj = configBuilder.obj;
        this.imgView = configBuilder.imgView;
        this.shapeMode = configBuilder.shapeMode;
        this.rectRoundRadius = configBuilder.rectRoundRadius;
        this.diskCacheStrategy = configBuilder.diskCacheStrategy;
        this.enableMemoryCache = configBuilder.enableMemoryCache;
        this.placeHolderResId = configBuilder.placeHolderResId;
        this.errorResId = configBuilder.errorResId;
        this.overrideWith = configBuilder.overrideWith;
        this.overrideHeight = configBuilder.overrideHeight;
        this.customTarget = configBuilder.customTarget;
        this.thumbnail = configBuilder.thumbnail;
        this.errorDrawable = configBuilder.errorDrawable;
        this.placeHolderDrawable = configBuilder.placeHolderDrawable;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public ThumbnailSizeModel getThumbnail() {
        return thumbnail;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /**
     * Returns the same flag as isEnableMemoryCache().
     */
    public boolean getEnableMemoryCache(){
        return enableMemoryCache;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getOverrideWith() {
        return overrideWith;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public String getFilePath() {
        return filePath;
    }

    public File getFile() {
        return file;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getRectRoundRadius() {
        return rectRoundRadius;
    }

    public int getResId() {
        return resId;
    }

    public String getRawPath() {
        return rawPath;
    }

    public String getAssertspath() {
        return assertspath;
    }

    public Uri getUri() {
        return uri;
    }

    public Object getObj() {
        return obj;
    }

    public int getShapeMode() {
        return shapeMode;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public String getUrl() {
        return url;
    }

    public CustomTarget<Drawable> getCustomTarget() {
        return customTarget;
    }

    public boolean isEnableMemoryCache() {
        return enableMemoryCache;
    }

    /**
     * Every setter stores its value and returns this so calls can be chained. Unset ints stay 0
     * and unset objects stay null, and the loader treats both as "not set".
     */
    public static class  ConfigBuilder{
        private ImageView imgView;
        private Context context;
        private Fragment fragment;

        private DiskCacheStrategy diskCacheStrategy;
        private boolean enableMemoryCache;
        private String url;
        private String filePath;
        private File file;
        private int resId;
        private String rawPath;
        private String assertspath;
        private Uri uri;
        private Object obj;
        private int shapeMode;
        private int rectRoundRadius;
        private CustomTarget<Drawable> customTarget;
        private int placeHolderResId;
        private int errorResId;
        private int overrideWith;
        private int overrideHeight;
        private ThumbnailSizeModel thumbnail;
        private Drawable errorDrawable;
        private Drawable placeHolderDrawable;

        public ConfigBuilder(Context context) {
            this.context = context;
        }
        public ConfigBuilder(Fragment fragment) {
            this.fragment = fragment;
        }


        /**
         * Ends the chain: it records the target view, then builds the config and starts the load
         * right away.
         */
        public void into(ImageView imgView){
            this.imgView = imgView;
            // When the builder came from with(Fragment), the fragment is used, so the request
            // follows that fragment's lifecycle; otherwise the context is used.
            if(fragment != null){
                new ImageConfig(this).show(fragment);
            }else {
                new ImageConfig(this).show(context);
            }
        }

        public ConfigBuilder placeHolder(Drawable drawable){
            this.placeHolderDrawable = drawable;
            return this;
        }
        public ConfigBuilder error(Drawable drawable){
            this.errorDrawable = drawable;
            return this;
        }
        public ConfigBuilder error(int errorResId){
            this.errorResId = errorResId;
            return this;
        }
        public ConfigBuilder overrideWith(int overrideWith){
            this.overrideWith = overrideWith;
            return this;
        }
        public ConfigBuilder overrideHeight(int overrideHeight){
            this.overrideHeight = overrideHeight;
            return this;
        }
        public ConfigBuilder url(String url){
            this.url = url;
            return this;
        }
        /**
         * Creates a ThumbnailSizeModelImpl from the URL, which the loader uses as a source only if
         * no other source is set.
         */
        public ConfigBuilder thumbnail(String url){
            this.thumbnail  =new ThumbnailSizeModelImpl(url);
            return this;
        }
        public ConfigBuilder thumbnail(String url,int sampleSize){
            this.thumbnail =new ThumbnailSizeModelImpl(url,sampleSize);
            return this;
        }
        /**
         * A path that starts with "file:" is stored without checking. A plain path is stored only
         * if that file exists on disk.
         */
        public ConfigBuilder file(String filePath){
            if (filePath.startsWith("file:")) {
                this.filePath = filePath;
                return this;
            }
            File file = new File(filePath);
            // For a missing file, filePath keeps its previous value (null on a new builder). If no
            // other source is set either, the loader falls back to the error image.
            if (!file.exists())
                return this;
            this.filePath = filePath;
            return this;
        }
        public ConfigBuilder file(File file){
            this.file = file;
            return this;
        }
        public ConfigBuilder res(int resId){
            this.resId = resId;
            return this;
        }
        public ConfigBuilder raw(String rawPath){
            this.rawPath = rawPath;
            return this;
        }
        public ConfigBuilder asserts(String assertspath){
            this.assertspath = assertspath;
            return this;
        }
        public ConfigBuilder uri(Uri uri){
            this.uri = uri;
            return this;
        }
        public ConfigBuilder obj(Object obj){
            this.obj = obj;
            return this;
        }

        /**
         * A value of 0 means no placeholder resource.
         */
        public ConfigBuilder placeHolder(int placeHolderResId){
            this.placeHolderResId = placeHolderResId;
            return this;
        }



        /**
         * Both asCircle and rectRoundCorner write shapeMode, so whichever is called last decides
         * the shape.
         */
        public ConfigBuilder asCircle() {
            shapeMode = 2;
            return this;
        }

        /**
         * Rounds the corners; the radius is given in dp.
         */
        public ConfigBuilder rectRoundCorner(float rectRoundRadius) {
            // A builder made with with(Fragment) has a null context, so the fragment's is used.
            this.rectRoundRadius = WidgetsUtils.dp2px(fragment != null ? fragment.getContext() : context, rectRoundRadius);
            // Rounding mode, which the loader turns into a RoundedCornersTransformation applied to
            // all corners.
            shapeMode = 1;
            return this;
        }

        /**
         * Leaving this null keeps Glide's default disk caching.
         */
        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public ConfigBuilder enableMemoryCache(boolean enableMemoryCache) {
            this.enableMemoryCache = enableMemoryCache;
            return this;
        }

        /**
         * If a custom target is set, the loader delivers the image to it instead of the ImageView.
         */
        public ConfigBuilder customTarget(CustomTarget<Drawable> customTarget){
            this.customTarget = customTarget;
            return this;
        }
    }
}
