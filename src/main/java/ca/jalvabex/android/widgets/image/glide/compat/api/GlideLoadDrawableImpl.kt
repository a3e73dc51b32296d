/*
 * Turns an image source into a Drawable request and passes it to loaderEngineer together with the
 * target ImageView and an optional listener. The source can be a URL with optional headers, a
 * drawable resource ID, a File, a byte array, a Uri or a Drawable. Each source has one overload
 * per host (Context, Fragment or FragmentActivity), and the host only decides which
 * drawableRequestBuilder receiver builds the request. The overloads that take RequestOptions do
 * the real work: inside the builder block they apply the options when given and then set the
 * source. The overloads that take placeholder and error resource IDs only turn those IDs into
 * RequestOptions through requestOptions and call the matching option-taking overload, so they
 * behave exactly like it. loadThumbnail takes the same path but sets the thumbnail source before
 * the options are applied.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.drawableRequestBuilder
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Holds no fields of its own, so each call builds a new builder and keeps nothing between calls.
 * The Drawable type argument is the type that every listener parameter below is declared with.
 */
class GlideLoadDrawableImpl : GlideLoadBaseImpl<Drawable>(), GlideLoadDrawableApi {

    //region Load 加载图片

    /**
     * 网络图片
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // The block runs against the builder as its receiver, so apply and load inside it are
        // builder calls and never calls back into this class. A null url or null headers is passed
        // on without any check here.
        val builder = context.drawableRequestBuilder {
            // Options are applied only when they are given. With null, the builder keeps whatever
            // drawableRequestBuilder set up. Every load overload applies options before it sets
            // the source.
            option?.let { apply(option) }
            // This two-argument load belongs to the receiver and takes the URL and headers
            // together; the headers map is forwarded as given, null included.
            load(url, headers)
        }
        // Handing off the built request is the last step. The view and listener are not touched
        // here before this call, so what happens to them is decided by loaderEngineer.
        loaderEngineer.load(builder, view, listener)
    }


    /**
     * Takes the same steps as the Context URL overload, but the Fragment receives
     * drawableRequestBuilder. Any difference in behaviour between the two therefore comes from
     * that builder function alone.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(url, headers)
        }
        // Same hand-off as in the Context version: the Fragment is used only to build the request
        // and is not passed to loaderEngineer.
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity is a Context, so when a caller passes an activity, Kotlin picks this more
     * specific overload over the Context one.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    //Int/ResId
    override fun load(
        context: Context,
        view: ImageView,
        @DrawableRes resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // resId is a plain Int, and it is not checked for zero or validity here. It goes straight
        // to the receiver's load(resId).
        val builder = context.drawableRequestBuilder {
            option?.let { apply(option) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        @DrawableRes resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment-hosted resource request. Apart from the receiver, it matches the Context
        // version step for step.
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        @DrawableRes resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // The activity builds the request; options go on first, then the resource ID, as in the
        // other resource overloads.
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    //File
    override fun load(
        context: Context,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // file may be null here. The compat File overloads further down take a non-null File and
        // widen it to this nullable parameter when they delegate.
        val builder = context.drawableRequestBuilder {
            option?.let { apply(option) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Same order for a Fragment host: optional options first, then the File source.
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // Activity-hosted File request, built and handed off the same way.
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    //Byte
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // The array reference goes to the builder as it is. This method neither copies it nor
        // rejects an empty or null array.
        val builder = context.drawableRequestBuilder {
            option?.let { apply(option) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment-hosted byte request; the bytes are forwarded unchanged after the options step.
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity-hosted byte request, with the same null pass-through as the Context version.
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    // Uri
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // A null Uri is forwarded without a check, just like the other nullable sources in this
        // group.
        val builder = context.drawableRequestBuilder {
            option?.let { apply(option) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // Fragment-hosted Uri request; only the receiver differs from the Context version.
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity-hosted Uri request, built and passed to loaderEngineer in the same order.
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    // Drawable
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {

        // An existing Drawable is still passed through a builder, so the given options and the
        // listener take part in the request just as they do for the other sources.
        val builder = context.drawableRequestBuilder {
            option?.let { apply(option) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment-hosted Drawable request; options first, then the Drawable.
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(option) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity-hosted Drawable request, ending in the same hand-off.
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(option) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /*** 兼容旧版 额外支持 @DrawableRes起始状态图表现形式*/

    //网络图片
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // requestOptions receives both IDs, and either may be null; its result fills the option
        // slot. This call has six arguments, so it resolves to the URL overload that takes
        // RequestOptions and does not call back into this seven-argument overload.
        load(
            context, view, url, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment version of the ID-to-options conversion. It delegates to the Fragment URL
        // overload that takes RequestOptions.
        load(
            fragment, view, url, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity version. The delegate is the FragmentActivity URL overload, so the activity
        // remains the builder's receiver.
        load(
            activity, view, url, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    //ResId
    override fun load(
        context: Context,
        view: ImageView,
        @DrawableRes resId: Int,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Five arguments with RequestOptions in fourth place select the resource-ID overload that
        // takes options. resId is passed as the source, and the two extra IDs are used only inside
        // requestOptions.
        load(
            context, view, resId,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        @DrawableRes resId: Int,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Delegates to the Fragment resource overload. The placeholder and error IDs never reach
        // the builder except through the options.
        load(
            fragment, view, resId,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )

    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        @DrawableRes resId: Int,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // The activity resource request follows the same conversion, then delegates.
        load(
            activity, view, resId,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    //File
    override fun load(
        context: Context,
        view: ImageView,
        file: File,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // file is non-null in this overload and widens to the File? parameter of the option
        // overload, so the File compat overloads turn away null only through their own signatures.
        load(
            context, view, file,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment host; the non-null File is forwarded together with the options built from the
        // two IDs.
        load(
            fragment, view, file,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity host; it delegates to the FragmentActivity File overload that takes
        // RequestOptions.
        load(
            activity, view, file,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    //bytes
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Unlike the File compat overloads, this one keeps bytes nullable, so a null array reaches
        // the builder.
        load(
            context, view, bytes,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment-hosted byte delegation with options converted from the two IDs.
        load(
            fragment, view, bytes,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity-hosted byte delegation, following the Context pattern.
        load(
            activity, view, bytes,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    // uri
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // A nullable Uri is passed through to the option overload unchanged.
        load(
            context, view, uri,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment host; it delegates after building options from placeHolder and error.
        load(
            fragment, view, uri,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity host; same conversion, then the FragmentActivity Uri overload.
        load(
            activity, view, uri,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    //Drawable
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Both the source and the placeholder can be drawables here, but only the placeholder and
        // error IDs go into the options; the Drawable itself is the source.
        load(
            context, view, drawable,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment-hosted Drawable delegation.
        load(
            fragment, view, drawable,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity-hosted Drawable delegation, which ends this set of overloads.
        load(
            activity, view, drawable,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }
    //endregion Load 加载图片

    //region LoadThumbnail 加载缩略图

    //缩略图
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // quality and headers pass through unchanged; only the two IDs are converted. The Context
        // thumbnail overload that takes RequestOptions then does the building.
        loadThumbnail(
            context, view, url, quality, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Fragment thumbnail request: the IDs are converted, and the Fragment option overload
        // further down is called.
        loadThumbnail(
            fragment, view, url, quality, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Activity thumbnail request, delegating the same way.
        loadThumbnail(
            activity, view, url, quality, headers,
            requestOptions(
                placeholderId = placeHolder,
                errorId = error
            ),
            listener
        )

    }

    /**
     * Here the thumbnail call runs first and the options are applied after it, the reverse of the
     * load overloads. The given options are therefore the last change made to the builder before
     * it is handed off.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val builder = fragment.drawableRequestBuilder {
            // This three-argument loadThumbnail belongs to the receiver and takes the URL, quality
            // and headers. quality is not range-checked here.
            loadThumbnail(url, quality, headers)
            option?.let { apply(option) }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Activity-hosted thumbnail request, with the same order: thumbnail source first, options
     * second.
     */
    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val builder = activity.drawableRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(option) }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Context-hosted thumbnail request. The compat thumbnail overload for Context delegates here,
     * and a FragmentActivity argument resolves to the more specific overload above.
     */
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // Null url or headers pass through without a check. With a null option, only the thumbnail
        // call shapes the request.
        val builder = context.drawableRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(option) }
        }
        loaderEngineer.load(builder, view, listener)
    }
    //endregion LoadThumbnail 加载缩略图
}
