package ca.jalvabex.android.widgets.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that {@link GlideRequests} keeps (the class Glide's annotation processor would
 * generate next to GlideRequests).
 */
public final class GlideOptions extends RequestOptions {
}
