/*
 * Static helper that turns an HTML string into styled text with Html.fromHtml in legacy mode.
 */
package ca.jalvabex.android.design.utils;

import android.text.Html;

/**
 * HTML 文本
 */
public class HtmlUtil {

    private HtmlUtil() {
    }

    public static CharSequence fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
