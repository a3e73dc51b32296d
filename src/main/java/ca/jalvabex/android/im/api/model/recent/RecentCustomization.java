package ca.jalvabex.android.im.api.model.recent;

/**
 * Customisation of the recent-contacts list.
 */
public class RecentCustomization {
}
