// Stand-in for GrowingIO 2.x's CollectionsUtil (com.growingio.android:vds-android-agent, not served by the registry).
package com.growingio.android.sdk.utils;

import java.util.Collection;

public class CollectionsUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
