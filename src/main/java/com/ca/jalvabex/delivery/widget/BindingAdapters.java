/*
 * Static view helpers: one switches a TextView between bold and normal sans-serif, the other loads
 * a URL into an ImageView as a circle.
 */
package com.ca.jalvabex.delivery.widget;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;

public final class BindingAdapters {

    public static void setTextType(TextView view, boolean isBold) {
        view.setTypeface(Typeface.SANS_SERIF, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * The round launcher icon serves as both the placeholder and the error image.
     */
    public static void loadUrl(ImageView imageView, String imgUrl) {
        GlideUtils.getInstance()
                .loadCircleBitmap(imageView.getContext(), imgUrl, imageView, R.mipmap.ft_launcher_round, R.mipmap.ft_launcher_round);
    }

}
