/*
 * Loads animated GIFs into an ImageView through Glide, with one overload for each pairing of owner
 * (Context, Fragment or FragmentActivity) and source (URL with headers, resource id, File, byte
 * array, Uri or Drawable). The overloads that take a RequestOptions do the work. Each builds a
 * GifDrawable request through gifRequestBuilder on the given owner, applies the options when they
 * are non-null, sets the source, and passes the builder, view and listener to the inherited
 * loaderEngineer. The overloads taking placeholder and error ids only turn them into options
 * through the inherited requestOptions and call the matching RequestOptions overload. Thumbnail
 * loading uses the same two layers, but only for URLs.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.gifRequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * description : 加载Gif
 */
class GlideLoadGifImpl : GlideLoadBaseImpl<GifDrawable>(), GlideLoadGifApi {

    /**
     * Base path for a URL source with a Context owner. The other RequestOptions overloads below
     * repeat these three steps and change only the receiver of gifRequestBuilder and the source
     * passed to load.
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        // The lambda runs with the request builder as its receiver, so the apply and load calls
        // inside it resolve against that builder rather than against the overloads of this class;
        // the lambda's result is kept as builder.
        val builder = context.gifRequestBuilder {
            // A null option is skipped, so the request carries no caller options; a non-null one
            // is merged into the request through the builder's apply.
            option?.let {
                apply(it)
            }
            // The source is set after the options, and the headers go with the URL in the same
            // call. Neither url nor headers is null-checked here, so a null is handed on
            // unchanged.
            load(url, headers)
        }
        // Nothing reaches the view before this call. Every overload in this class ends here,
        // either directly or by delegating, so this is the one place where the builder, the target
        // view and the optional listener are handed to the inherited loaderEngineer.
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Same steps as the Context URL overload, but gifRequestBuilder is called on the Fragment, so
     * the Fragment itself, not a Context taken from it, is the owner of the request.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Activity version of the URL load; the FragmentActivity is the receiver of gifRequestBuilder.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Resource id variant. resId is a non-null Int, so unlike the other sources there is no null
     * value that can be forwarded.
     */
    override fun load(
        context: Context,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {

        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * File variant. Here file is nullable, while the placeholder overloads further down take a
     * non-null File and pass it in; this compiles because File is a subtype of File?.
     */
    override fun load(
        context: Context,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Byte array variant. The array is passed to load as it is, with no null or length check in
     * this class.
     */
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Uri variant. A null Uri is forwarded to load without a check here.
     */
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Drawable variant. The Drawable goes through the same GifDrawable request builder as every
     * other source.
     */
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let {
                apply(it)
            }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Convenience layer in which placeHolder and error are resource ids, each possibly null. They
     * become options before delegation, so a caller that needs settings beyond these two should
     * call the RequestOptions overload directly.
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        // requestOptions is inherited. Whatever it returns for the two ids, including the case
        // where both are null, is passed on as the option argument.
        val option = requestOptions(placeHolder, error)
        // This resolves to the RequestOptions overload with the same owner type, so the request is
        // built and submitted once, by that method.
        load(context, view, url, headers, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, url, headers, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, url, headers, option, listener)
    }

    /**
     * Resource id convenience overloads. Each forwards to the RequestOptions overload for its own
     * owner type, so the owner passed in reaches gifRequestBuilder unchanged.
     */
    override fun load(
        context: Context,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(context, view, resId, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, resId, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, resId, option, listener)
    }

    /**
     * Non-null File. It widens to File? when forwarded to the RequestOptions overload.
     */
    override fun load(
        context: Context,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(context, view, file, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, file, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, file, option, listener)
    }

    /**
     * Byte array convenience overloads follow the same convert-then-delegate pattern for all three
     * owner types.
     */
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(context, view, bytes, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, bytes, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, bytes, option, listener)
    }

    /**
     * Uri convenience overloads, the same pattern again for each owner type.
     */
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(context, view, uri, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, uri, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, uri, option, listener)
    }

    /**
     * Drawable convenience overloads, the last of the convert-then-delegate groups.
     */
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(context, view, drawable, option, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(fragment, view, drawable, option, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        load(activity, view, drawable, option, listener)
    }

    /**
     * Thumbnail entry point for a Context owner. quality and headers are forwarded untouched to
     * the Context RequestOptions thumbnail overload.
     */
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        // The options built from the two ids replace the placeholder and error arguments.
        // Everything else passes through in the same order.
        val option = requestOptions(placeHolder, error)
        loadThumbnail(context, view, url, quality, headers, option, listener)
    }

    /**
     * Fragment thumbnail builder. Unlike the load overloads, it sets the thumbnail source first
     * and applies the options afterwards, so anything changed in either step should be checked
     * against the other.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = fragment.gifRequestBuilder {
            // quality and headers are used only by the builder's loadThumbnail; nothing in this
            // class reads or range-checks quality.
            loadThumbnail(url, quality, headers)
            option?.let {
                apply(it)
            }
        }
        // Same end point as the plain loads: the finished builder, view and listener go to
        // loaderEngineer.
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Activity thumbnail builder, with the same source-then-options order as the Fragment version.
     */
    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = activity.gifRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let {
                apply(it)
            }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Context thumbnail builder, reached from the Context placeholder overload above. Its steps
     * and their order match the Fragment and activity versions.
     */
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val builder = context.gifRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let {
                apply(it)
            }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment convenience thumbnail overload. It converts the ids with requestOptions and
     * delegates to the Fragment RequestOptions version.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        loadThumbnail(fragment, view, url, quality, headers, option, listener)
    }

    /**
     * Activity convenience thumbnail overload. It delegates to the activity RequestOptions
     * version, which closes the set of thumbnail entry points.
     */
    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<GifDrawable>?
    ) {
        val option = requestOptions(placeHolder, error)
        loadThumbnail(activity, view, url, quality, headers, option, listener)
    }

}
