/*
 * Turns each pairing of an image source (URL with headers, drawable resource id, File, ByteArray,
 * Uri or Drawable) and a host (Context, Fragment or FragmentActivity) into a Bitmap request, then
 * passes that request to the inherited loaderEngineer along with the target ImageView and an
 * optional listener. The overloads that take a RequestOptions do the real work: each creates a
 * builder through the bitmapRequestBuilder extension on the host, applies the options if any, sets
 * the source, and hands the result on. The overloads that take placeholder and error ids build
 * nothing themselves. They turn the two ids into options with the inherited requestOptions and
 * forward to the matching options overload by named arguments. Thumbnail loading uses the same two
 * layers for URLs only, but applies the options after the thumbnail step instead of before the
 * source. The class declares no fields, so any shared state comes from the base class.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.bitmapRequestBuilder
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Bitmap加载器
 */
internal class GlideLoadBitmapImpl : GlideLoadBaseImpl<Bitmap>(), GlideLoadBitmapApi {

    /**
     * Options are applied before the source is set, and a null option leaves the builder as it was
     * created. url and headers go to the builder's load(url, headers) with no null or empty check
     * here, so that call decides how a missing url is treated. The request is not started in this
     * method; it is given to loaderEngineer together with the view and the listener.
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = context.bitmapRequestBuilder {
            // let runs only for a non-null option, so passing null skips apply entirely instead of
            // merging empty options.
            option?.let { apply(it) }
            load(url, headers)
        }
        // The view and listener pass through untouched; this class never reads or changes the
        // ImageView itself.
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Same steps as the Context version; only the receiver the builder is created from differs.
     * Any change to the order of option and source should be made in all three host versions to
     * keep them alike.
     */
    override fun load(fragment: Fragment, view: ImageView,
                      url: String?, headers: Map<String, String>?,
                      option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Activity counterpart of the two URL overloads above, with the same option-then-source order.
     */
    override fun load(activity: FragmentActivity, view: ImageView ,
                      url: String?, headers: Map<String, String>?,
                      option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>? ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*intResource*/
    override fun load(context: Context, view: ImageView, @DrawableRes resId: Int,
                      option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        // resId is a plain Int, and @DrawableRes only lets lint flag a non-drawable id at build
        // time. Nothing checks it at runtime, so any value, including 0, reaches load(resId) as
        // given.
        val request = context.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Fragment version of the resource load; the id is used unchecked, as in the Context version.
     */
    override fun load(fragment: Fragment, view: ImageView, @DrawableRes resId: Int,
                      option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Activity version of the resource load, built the same way.
     */
    override fun load(activity: FragmentActivity, view: ImageView,
                      @DrawableRes resId: Int, option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*file*/
    override fun load(
        context: Context,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // file is nullable in this options overload, unlike the placeholder overload further down,
        // which takes a non-null File. A null here reaches the builder's load(file) unchanged.
        val request = context.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Fragment version of the File load; no existence or readability check is made before the file
     * is handed on.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Activity version of the File load, same order of steps.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*ByteArray*/
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // A null or empty array is not filtered out here; the builder's load(bytes) receives
        // whatever reference was passed.
        val request = context.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Fragment version of the ByteArray load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Activity version of the ByteArray load.
     */
    override fun load(activity: FragmentActivity, view: ImageView,
                      bytes: ByteArray?,
                      option: RequestOptions?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*Uri*/
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // The Uri is not parsed or validated here; decoding it is left entirely to the request.
        val request = context.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Fragment version of the Uri load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(request, view, listener)
    }

    /**
     * Activity version of the Uri load.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*drawable*/
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // A Drawable source still goes through bitmapRequestBuilder, and the listener stays typed
        // to Bitmap, so callers of this overload receive a Bitmap and not the Drawable they
        // passed.
        val request = context.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(request, view, listener)
    }
    /**
     * Fragment version of the Drawable load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(request, view, listener)
    }
    /**
     * Activity version of the Drawable load.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(request, view, listener)
    }
    /*url + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Named arguments choose the overload. Because option is named and placeHolder and error
        // are not passed, the call resolves to the URL options overload above instead of recursing
        // into this method. requestOptions decides what a null placeholder or error id means.
        load(
            context = context,
            view = view,
            url = url,
            headers = headers,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?, headers: Map<String, String>?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Forwards to the Fragment URL options overload; the two ids become a single
        // RequestOptions first.
        load(
            fragment = fragment,
            view = view,
            url = url,
            headers = headers,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?, headers: Map<String, String>?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Forwards to the Activity URL options overload in the same way.
        load(
            activity = activity,
            view = view,
            url = url,
            headers = headers,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
    /*intResource + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        @DrawableRes resId: Int,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // resId and placeHolder are both integers, so positional arguments could bind an id to the
        // wrong parameter. Naming resId keeps the resource as the source and the other two ids as
        // options.
        load(
            context = context,
            view = view,
            resId = resId,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(fragment: Fragment,
                      view: ImageView, @DrawableRes resId: Int,
                      placeHolder: Int?, error: Int?,
                      listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Fragment resource version, forwarded by name for the same reason.
        load(
            fragment = fragment,
            view = view,
            resId = resId,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        @DrawableRes resId: Int,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Activity resource version, forwarded the same way.
        load(
            activity = activity,
            view = view,
            resId = resId,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
    /*file + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        file: File,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // file is a non-null File here while the options overload takes File?. A File can be
        // passed where File? is expected, so this resolves without a cast, but null can only enter
        // through the options overload.
        load(
            context = context,
            view = view,
            file = file,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Fragment File version, forwarded to the nullable options overload.
        load(
            fragment = fragment,
            view = view,
            file = file,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Activity File version, forwarded likewise.
        load(
            activity = activity,
            view = view,
            file = file,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
    /*ByteArray + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // bytes stays nullable through the forward, so null is passed on exactly as the options
        // overload would receive it.
        load(
            context = context,
            view = view,
            bytes = bytes,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Fragment ByteArray version; the blank line inside the call has no effect.
        load(

            fragment = fragment,
            view = view,
            bytes = bytes,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // view is named before activity here, but with every argument named their order does not
        // affect which overload is chosen or how values bind.
        load(
            view = view,
            activity = activity,
            bytes = bytes,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
    /*Uri + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Forwards the nullable Uri to the Context Uri options overload.
        load(
            context = context,
            view = view,
            uri = uri,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Fragment Uri version, forwarded by name.
        load(
            fragment = fragment,
            view = view,
            uri = uri,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity, view: ImageView,
        uri: Uri?, placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Activity Uri version, forwarded by name.
        load(
            activity = activity,
            view = view,
            uri = uri,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
    /*drawable + placeholder + error*/
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Forwards the Drawable with the built options to the Context Drawable overload.
        load(
            context = context,
            view = view,
            drawable = drawable,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Fragment Drawable version, forwarded by name.
        load(
            fragment = fragment,
            view = view,
            drawable = drawable,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView, drawable: Drawable?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Argument order is again view before activity, which has no effect with named arguments.
        load(
            view = view,
            activity = activity,
            drawable = drawable,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }
/*----------load thumbnail------*/
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Forwards to the Context thumbnail options overload declared further down. quality and
        // headers pass through unchanged, and only the two ids are turned into options.
        loadThumbnail(
            context = context,
            view = view,
            url = url,
            quality = quality,
            headers = headers,
            option = requestOptions(placeHolder, error),
            listener = listener
        )
    }

    /**
     * The thumbnail step comes first here and the options are applied after it, the reverse of the
     * load overloads. Where the thumbnail step and option set the same thing, swapping the two
     * lines could change which setting wins, so keep the order alike in all three thumbnail hosts.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        val request = fragment.bitmapRequestBuilder {
            // quality is not range-checked here; what values loadThumbnail accepts and how it uses
            // them is decided there.
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        // The finished thumbnail request goes to loaderEngineer exactly like a plain load, with
        // the same view and listener.
        loaderEngineer.load(request, view, listener)
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView, url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Activity thumbnail version, using the same thumbnail-then-options order.
        val request = activity.bitmapRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        loaderEngineer.load(request, view, listener)
    }

    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?, quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Context thumbnail version. It is also the target of the Context placeholder overload at
        // the top of this section.
        val request = context.bitmapRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        loaderEngineer.load(request, view, listener)
    }

    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Named option with no placeHolder makes this resolve to the Fragment thumbnail options
        // overload, not back to itself.
        loadThumbnail(
            fragment = fragment,
            view = view,
            url = url,
            quality = quality,
            headers = headers,
            option = requestOptions(placeHolder, error) ,
            listener = listener
        )
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView, url: String?,
        quality: Int, headers: Map<String, String>?,
        placeHolder: Int?, error: Int?,
        listener: OnImageLoaderListener<Bitmap>?
    ) {
        // Activity counterpart, resolved to the Activity thumbnail options overload the same way.
        loadThumbnail(
            activity = activity,
            view = view,
            url = url,
            quality = quality,
            headers = headers,
            option =  requestOptions(placeHolder, error),
            listener = listener
        )
    }
}
