/*
 * Maps layout ids and view tags to binding classes for this module. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant, and the root view's tag then
 * chooses the binding class; only the reply layout is known. Tag strings map back to layout ids
 * through InnerLayoutIdLookup, and collectDependencies lists the base adapters mapper as a further
 * mapper for data binding to consult.
 */
package ca.jalvabex.android.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.jalvabex.android.im.databinding.NimMessageActivityReplyLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_message_activity_reply_layout, LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, and the local constants start at 1, so
        // 0 marks a layout this mapper does not own, and the method falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT: {
                    // Only the exact tag recorded in InnerLayoutIdLookup is accepted; a view
                    // carrying any other tag raises an exception instead of receiving a binding
                    // for the wrong layout.
                    if ("layout/nim_message_activity_reply_layout_0".equals(tag)) {
                        return new NimMessageActivityReplyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nim_message_activity_reply_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root form reads the tag of the first view, so an empty or null array returns
        // early before it is indexed.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout here has multiple roots, so this switch has no cases, and even a known
            // layout with a tagged first view ends in null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null or unknown tag yields 0, the same not-found value the id lookups above use.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 (_all) is registered, so BR ids 1 to 6 return null here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/nim_message_activity_reply_layout_0", R.layout.nim_message_activity_reply_layout);
        }
    }
}
