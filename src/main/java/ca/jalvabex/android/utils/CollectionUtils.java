package ca.jalvabex.android.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean checkCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
