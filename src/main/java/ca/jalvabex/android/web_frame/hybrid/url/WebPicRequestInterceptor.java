/*
 * Serves certain WebView image requests from a file fetched through Glide's disk cache. intercept
 * accepts a request only off the main thread, only when the URL ends in a known image extension,
 * and only when its host is on a fixed list. It then maps the extension to a MIME type, downloads
 * or reuses the file through Glide, and wraps a stream over it in a WebResourceResponse. Every
 * rejection and any exception yields null.
 */
package ca.jalvabex.android.web_frame.hybrid.url;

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

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.webview.url.WebRequestInterceptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class WebPicRequestInterceptor implements WebRequestInterceptor {

    /**
     * Hosts are compared whole and case-insensitively, so subdomains of these names do not match.
     */
    private static final List<String> PIC_URLS = Arrays.asList(
            "apis3.app.example",
            "storage.app.example",
            "image.app.example",
            "apidev.app.example",
            "appdev.app.example",
            "imagebeta.app.example"
    );

    @Override
    public WebResourceResponse intercept(WebView webView, WebResourceRequest request) {
        // 只在子线程使用Glide下载
        if(checkMainThread()) {
            return null;
        }

        String url = request.getUrl().toString();
        // 检查URL是不是图片
        if (!checkPicUrl(url)) {
            return null;
        }
        //检查域是不是需要下载的域
        if(!checkUrlHost(url)) {
            return null;
        }
        FtLogger.v("FTHybridWeb",url);

        try {
             return requestWebImageResource(webView.getContext(),url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The test looks at the end of the whole URL string, so a URL such as .../a.png?w=100 fails
     * because the query comes after the extension.
     */
    private boolean checkPicUrl(String url) {
        return !TextUtils.isEmpty(url) &&
                (
                        url.toUpperCase().endsWith(".JPG")
                                || url.toUpperCase().endsWith(".PNG")
                                || url.toUpperCase().endsWith(".BMP")
                                || url.toUpperCase().endsWith(".JPEG")
                                || url.toUpperCase().endsWith(".GIF")
                                || url.toUpperCase().endsWith(".WEBP")
                );
    }

    private boolean checkUrlHost(String url) {
        // Uri.parse yields a null host for a URL without one, and the null check keeps such URLs
        // from matching any entry.
        String host = Uri.parse(url).getHost();
        for (String picHost : PIC_URLS) {
            if(host != null && host.equalsIgnoreCase(picHost)) {
                return true;
            }
        }
        return false;
    }

    private WebResourceResponse requestWebImageResource(Context context,String url) throws Exception  {
        String mineType = getMineType(url);
        if (TextUtils.isEmpty(mineType)) {
            return null;
        }
        InputStream imageInput = loadImage(context,url,mineType);
        if(imageInput == null){
            return null;
        }
        return createImageWebResourceResponse(mineType,imageInput);
    }

    protected InputStream loadImage(Context context,String url,String mineType) throws Exception  {
        // DATA keeps the downloaded source bytes on disk, and the memory cache is skipped because
        // only a file is wanted, not a decoded image.
        FutureTarget<File> futureTarget = Glide.with(context)
                .asFile()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .load(url)
                .submit();

        try {
            // get() waits for the download to finish and throws if it fails. That exception
            // reaches intercept, which prints it and returns null.
            File file = futureTarget.get();

            return new FileInputStream(file);
        } finally {
            // The return expression opens the stream before this finally block clears the target,
            // so the file is already open when Glide releases the request.
            Glide.with(context).clear(futureTarget);
        }
    }

    private WebResourceResponse createImageWebResourceResponse(String mineType,InputStream inputStream) {
        if(inputStream == null) {
            return null;
        }
        return new WebResourceResponse(mineType, "UTF-8", inputStream);
    }

    /**
     * Draws a drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 when the
     * drawable reports any transparency and the smaller RGB_565 when it is opaque.
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * .JPG is tested before .JPEG, but both are suffix tests, so a name like x.jpeg matches only
     * the JPEG branch. Any other ending returns an empty string, which requestWebImageResource
     * treats as no match.
     */
    private String getMineType(String url) {
        if (url.toUpperCase().endsWith(".JPG")) {
            return "image/jpeg";
        } else if(url.toUpperCase().endsWith(".PNG")) {
            return "image/png";
        } else if(url.toUpperCase().endsWith(".BMP")) {
            return "image/bmp";
        } else if(url.toUpperCase().endsWith(".JPEG")) {
            return "image/jpeg";
        } else if(url.toUpperCase().endsWith(".WEBP")) {
            return "image/webp";
        } else if(url.toUpperCase().endsWith(".GIF")) {
            return "image/gif";
        }

        return "";
    }
}
