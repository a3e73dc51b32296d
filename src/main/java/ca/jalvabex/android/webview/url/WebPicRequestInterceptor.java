/*
 * Serves selected web images through Glide instead of the WebView's own loader. intercept accepts
 * a request only off the main thread, only when the URL ends in one of six image extensions, and
 * only when its host is in the whitelist. It then picks a MIME type from the extension, loads the
 * image synchronously through Glide with disk caching, re-encodes the decoded bitmap as PNG bytes
 * in memory and wraps them in a WebResourceResponse. Any failed check, empty load or thrown
 * exception produces null, meaning no response is supplied.
 */
package ca.jalvabex.android.webview.url;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 图片的请求拦截器
 */
public class WebPicRequestInterceptor implements WebRequestInterceptor {

    // 图片的域名白名单
    private static final List<String> PIC_URLS = Arrays.asList("apis3.host.example", "storage.host.example",
            "image.host.example", "apidev.host.example", "dev.host.example", "imagebeta.host.example");

    @Override
    public WebResourceResponse intercept(WebView webView, WebResourceRequest request) {
        // 不能在主线程同步
        if (checkMainThread()) {
            // Declining here means the blocking Glide get further down is never reached on the
            // main thread.
            return null;
        }
        String uri = request.getUrl().toString();
        // 检查是否是图片指定的后缀
        if (!checkPicUrl(uri)) {
            return null;
        }
        // 图片必须是指定域名
        if (!checkUrlHost(uri)) {
            return null;
        }
        // Exceptions from Glide, such as a failed download surfacing from target.get, or from
        // bitmap creation are printed and turned into null.
        try {
            // load weburl
            return requestWebImageResource(webView.getContext(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 检查是否是在主线程
     */
    private boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 检查是否是指定后缀类型的图片
     */
    private boolean checkPicUrl(String url) {
        // Matching is on the whole URL string, upper-cased, so "photo.Png" passes but
        // "photo.png?w=100" does not, because the query follows the extension.
        return !TextUtils.isEmpty(url) && (url.toUpperCase().endsWith(".JPG")
                || url.toUpperCase().endsWith(".PNG")
                || url.toUpperCase().endsWith(".BMP") || url.toUpperCase().endsWith(".JPEG")
                || url.toUpperCase().endsWith(".GIF") || url.toUpperCase().endsWith(".WEBP"));
    }

    /**
     * 检查地址是否在指定域名内
     */
    private boolean checkUrlHost(String url) {
        boolean ret = false;
        // The URL's host must be one of the listed names; a listed name in the path or query
        // does not pass.
        String host = Uri.parse(url).getHost();
        // A null host, as from a relative or opaque URI, never matches.
        for (String item : PIC_URLS) {
            if (host != null && host.equalsIgnoreCase(item)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * request web url
     *
     * @param context {@link Context}
     * @param url     url
     * @throws Exception any exception
     */
    private WebResourceResponse requestWebImageResource(Context context, String url) throws Exception {
        // Through intercept the type is never empty, because checkPicUrl accepted only the same
        // six suffixes that getMineType maps.
        String mimeType = getMineType(url);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        InputStream is = loadImage(context, url, mimeType);
        if (is == null) {
            return null;
        }
        return createImageWebResourceResponse(mimeType, is);
    }

    /**
     * 加载图片
     */
    protected InputStream loadImage(Context context, String url, String mimeType) throws Exception {
        // Protected, so a subclass can replace how images are fetched; it returns a stream or null
        // and may throw. GIFs load as a GifDrawable that is drawn once into a new bitmap, keeping
        // only the frame current at that moment, while other types decode straight to a Bitmap;
        // both use Glide's disk cache but skip its memory cache.
        Bitmap bitmap = null;
        if (TextUtils.equals(mimeType, "image/gif")) {
            FutureTarget<GifDrawable> target = Glide.with(context).asGif()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .load(url)
                    .submit();
            try {
                if (target != null) {
                    // target.get blocks until Glide finishes. The frame is copied into a new
                    // bitmap, so clearing the target afterwards leaves the copy intact.
                    bitmap = drawable2Bitmap(target.get());
                }
            } finally {
                Glide.with(context).clear(target);
            }
        } else {
            FutureTarget<Bitmap> target = Glide.with(context).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .load(url)
                    .submit();
            try {
                if (target != null) {
                    bitmap = target.get();
                }
                // The bitmap belongs to the request, so it is encoded before the request is cleared.
                return convertBitmapToInputStream(bitmap);
            } finally {
                Glide.with(context).clear(target);
            }
        }
        // Reached only by the GIF path, since the other branch returns inside its try.
        return convertBitmapToInputStream(bitmap);
    }

    /**
     * create image WebResourceResponse of Web
     *
     * @param mimeType MineType
     * @param inputS   InputStream
     * @return {@link WebResourceResponse} of WebView
     */
    private WebResourceResponse createImageWebResourceResponse(String mimeType, InputStream inputS) {
        if (inputS == null) {
            return null;
        }
        return new WebResourceResponse(mimeType, "UTF-8", inputS);
    }

    /**
     * convert the Bitmap to InputStream
     *
     * @param bitmap {@link Bitmap}
     */
    private InputStream convertBitmapToInputStream(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Every image, whatever its MIME type, is encoded as PNG here, and the whole encoded image
        // is held in memory in the byte array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return bais;
    }

    /**
     * drawable to bitmap
     *
     * @param drawable {@link  Drawable}
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // ARGB_8888 keeps transparency for non-opaque drawables, while RGB_565 uses 2 bytes per
        // pixel instead of 4 for opaque ones. A drawable with no intrinsic size reports -1, and
        // createBitmap then throws IllegalArgumentException, which intercept turns into null.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable paints into its default empty
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取图片的mime类型
     */
    private String getMineType(String iconUrl) {
        // Suffixes are compared upper-cased, so ".jpg", ".Jpg" and ".JPG" all give image/jpeg, as
        // does ".jpeg".
        if (iconUrl.toUpperCase().endsWith(".JPG")) {
            return "image/jpeg";
        } else if (iconUrl.toUpperCase().endsWith(".PNG")) {
            return "image/png";
        } else if (iconUrl.toUpperCase().endsWith(".BMP")) {
            return "image/bmp";
        } else if (iconUrl.toUpperCase().endsWith(".JPEG")) {
            return "image/jpeg";
        } else if (iconUrl.toUpperCase().endsWith(".WEBP")) {
            return "image/webp";
        } else if (iconUrl.toUpperCase().endsWith(".GIF")) {
            return "image/gif";
        }
        return "";
    }
}
