package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * Answer of the translate call, which nothing makes.
 */
public class TranslateContentModel implements Serializable {
}
