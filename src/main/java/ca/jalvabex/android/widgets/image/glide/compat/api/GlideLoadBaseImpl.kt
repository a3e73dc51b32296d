/*
 * Base class for Glide loaders that gives each subclass a GlideLoaderEngineerImpl of the same type
 * and a helper that builds RequestOptions from an optional placeholder and error resource.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderEngineerImpl
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder

import com.bumptech.glide.request.RequestOptions

abstract class GlideLoadBaseImpl<T> {

    val loaderEngineer = GlideLoaderEngineerImpl<T>()

    open fun requestOptions(placeholderId: Int?, errorId: Int?): RequestOptions {
        return requestOptionBuilder {
            // A null id leaves that option unset, so either or both can be omitted.
            placeholderId?.run { placeHolder(placeholderId) }
            errorId?.run { error(errorId) }
        }.build()
    }
}
