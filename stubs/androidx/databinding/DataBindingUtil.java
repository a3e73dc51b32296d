// Stand-in for data binding's DataBindingUtil (androidx.databinding:databinding-runtime, not served by the registry):
// the members this app calls.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates and binds data-binding layouts. A layout's binding comes from the generated mappers, if the build has them
 * (androidx.databinding.DataBinderMapperImpl, or PACKAGE.DataBinderMapperImpl for the app's package, with their
 * dependencies), else from the generated class named after it: layout activity_map gives
 * PACKAGE.databinding.ActivityMapBindingImpl, constructed with (DataBindingComponent, View).
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent;
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean intoParent = parent != null && attachToParent;
        int before = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return intoParent ? bindToAddedViews(bindingComponent, parent, before, layoutId) : bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, content, 0, layoutId);
    }

    /** The binding of root (made now if it has none yet), which must have been inflated from layoutId. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) return (T) binding;
        }
        // Data binding's own DataBindingUtil takes a binding only from its generated mapper and
        // returns null when that mapper has none; looking up a *BindingImpl class by layout name
        // is something only this stub does.
        return (T) bindByName(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent, int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) return bind(component, parent.getChildAt(start), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
        for (DataBinderMapper mapper : mappers(parent.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) return (T) binding;
        }
        // Data binding passes on the mapper's null for a merge layout; this stub throws instead.
        throw new IllegalArgumentException("no binding for merge layout " + layoutName(parent.getResources(), layoutId));
    }

    private static ViewDataBinding bindByName(DataBindingComponent component, View root, int layoutId) {
        Resources res = root.getResources();
        String name = layoutName(res, layoutId);
        StringBuilder simple = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        simple.append("BindingImpl");
        Set<String> packages = new LinkedHashSet<>();
        packages.add(root.getContext().getPackageName());
        try {
            packages.add(res.getResourcePackageName(layoutId));
        } catch (Resources.NotFoundException ignored) {
            // an id without a resource: only the app package is tried
        }
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            String mapperName = mapper.getClass().getName();
            packages.add(mapperName.substring(0, mapperName.lastIndexOf('.')));
        }
        for (String pkg : packages) {
            Class<?> type;
            try {
                type = Class.forName(pkg + ".databinding." + simple, true, DataBindingUtil.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = type.getConstructor(DataBindingComponent.class, View.class);
                return (ViewDataBinding) constructor.newInstance(component, root);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot construct " + type.getName(), e);
            }
        }
        throw new IllegalArgumentException("no binding class for layout " + name + " (looked for " + simple + " in " + packages + ")");
    }

    private static String layoutName(Resources res, int layoutId) {
        try {
            return res.getResourceEntryName(layoutId);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }

    /** The generated mappers the build has, with their dependencies, each once. */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (sMappers != null) return sMappers;
        List<DataBinderMapper> found = new ArrayList<>();
        Set<Class<?>> seen = new LinkedHashSet<>();
        // The library uses only the generated androidx.databinding.DataBinderMapperImpl; also
        // trying one in the app's package is this stub's own.
        for (String name : new String[] {"androidx.databinding.DataBinderMapperImpl", context.getPackageName() + ".DataBinderMapperImpl"}) {
            try {
                Class<?> type = Class.forName(name, true, DataBindingUtil.class.getClassLoader());
                addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance(), found, seen);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // not generated in this build
            }
        }
        sMappers = found;
        return found;
    }

    private static void addMapper(DataBinderMapper mapper, List<DataBinderMapper> into, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) return;
        into.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency, into, seen);
    }
}
