package ca.jalvabex.android.widgets.selectcountry;

/**
 * Tells GroupEndDividerItemDecoration which rows end a group.
 */
public interface GroupDividerAdapterProvider {
    boolean isGroupEndIndex(int position);
}
