package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout behind every generated binding class that the build compiles and binds it: a view that the
 * binding looks up and the layout lacks, or one of another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

  @Test
  public void everyCompiledBindingInflatesAndBindsItsLayout() throws Exception {
    List<String> names = bindingClassNames();
    assertTrue("binding classes found: " + names.size(), names.size() > 50);
    ContextThemeWrapper context = new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.ca.jalvabex.deliverer.R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    for (String name : names) {
      Class<?> type = Class.forName(name);
      if (!ViewBinding.class.isAssignableFrom(type) || holdsMapboxV9View(type)) {
        continue;
      }
      try {
        Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
        Object again = type.getMethod("bind", android.view.View.class).invoke(null, binding.getRoot());
        assertEquals(type, again.getClass());
      } catch (NoSuchMethodException abstractDataBinding) {
        // a data-binding base class without its own inflate(inflater, parent, attach)
      } catch (Exception | Error e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(type.getSimpleName() + ": " + cause);
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }

  /** The Mapbox v9 map ships native code: nothing that runs may create it (its layouts are left to the v9 screens). */
  private static boolean holdsMapboxV9View(Class<?> type) {
    for (java.lang.reflect.Field field : type.getFields()) {
      if (field.getType() == com.ca.jalvabex.delivery.pathplan.map.mapview.MapboxView.class
          || field.getType() == com.mapbox.mapboxsdk.maps.MapView.class) {
        return true;
      }
    }
    return false;
  }

  private static List<String> bindingClassNames() throws IOException {
    Path classes = Paths.get("target/classes");
    try (Stream<Path> files = Files.walk(classes)) {
      return files.map(p -> classes.relativize(p).toString())
          .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class"))
          .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
          .sorted()
          .collect(Collectors.toList());
    }
  }
}
