package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;

/**
 * Body of the translate call, which nothing makes.
 */
public class TranslateContentRequest implements Serializable {
}
