/*
 * Declares how an image view loads pictures from a URL with optional headers, a File, a byte
 * array, or a sized thumbnail of a URL. Each source is offered with either a full RequestOptions
 * or a nullable placeholder and error id pair. Each of those comes in three hosts: the view
 * itself, a Fragment or a FragmentActivity. Every source parameter is nullable, so a caller may
 * pass null without checking it first.
 */
package ca.jalvabex.android.widgets.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 可加载图片的View: 网络地址、文件、字节数组及缩略图, 以View的context、Fragment或Activity为宿主
 */
interface ImageLoadView {

    /**
     * Among the plain load overloads, only the URL forms take request headers, and the map is
     * nullable, so a caller with no headers passes null.
     */
    fun load(url: String?, options: RequestOptions, headers: Map<String, String>?)
    fun load(fragment: Fragment, url: String?, options: RequestOptions, headers: Map<String, String>?)
    fun load(activity: FragmentActivity, url: String?, options: RequestOptions, headers: Map<String, String>?)

    /**
     * Either drawable id here may be null, so one may be given without the other.
     */
    fun load(url: String?, placeHolder: Int?, error: Int?, headers: Map<String, String>?)
    fun load(fragment: Fragment, url: String?, placeHolder: Int?, error: Int?, headers: Map<String, String>?)
    fun load(activity: FragmentActivity, url: String?, placeHolder: Int?, error: Int?, headers: Map<String, String>?)

    /**
     * File and byte-array sources take no headers because nothing is fetched over the network by
     * URL.
     */
    fun load(file: File?, placeHolder: Int?, error: Int?)
    fun load(fragment: Fragment, file: File?, placeHolder: Int?, error: Int?)
    fun load(activity: FragmentActivity, file: File?, placeHolder: Int?, error: Int?)

    fun load(file: File?, options: RequestOptions)
    fun load(fragment: Fragment, file: File?, options: RequestOptions)
    fun load(activity: FragmentActivity, file: File?, options: RequestOptions)

    fun load(bytes: ByteArray?, placeHolder: Int?, error: Int?)
    fun load(fragment: Fragment, bytes: ByteArray?, placeHolder: Int?, error: Int?)
    fun load(activity: FragmentActivity, bytes: ByteArray?, placeHolder: Int?, error: Int?)

    fun load(bytes: ByteArray?, options: RequestOptions)
    fun load(fragment: Fragment, bytes: ByteArray?, options: RequestOptions)
    fun load(activity: FragmentActivity, bytes: ByteArray?, options: RequestOptions)

    /**
     * The thumbnail forms put headers before options or ids, which is the reverse of the URL load
     * order, so arguments cannot be moved between the two families unchanged.
     */
    fun loadThumbnail(url: String?, quality: Int, headers: Map<String, String>?, options: RequestOptions)
    fun loadThumbnail(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, options: RequestOptions)
    fun loadThumbnail(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, options: RequestOptions)

    fun loadThumbnail(url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?)
    fun loadThumbnail(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?)
    fun loadThumbnail(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?)
}
