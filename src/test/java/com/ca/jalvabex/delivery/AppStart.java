package com.ca.jalvabex.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/**
 * The start command (see README): runs the app under Robolectric from its launcher, as a user would. It starts the
 * backend stand-in, boots the application, passes the splash, then plays the page's part with the page calls of a
 * file (one JSON a line; "${server}" in a line becomes the backend's base URL), prints each reply that the app sends to
 * the page and the screen on top after each step, and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RecordingWebViewShadow.class)
public class AppStart {

  public static void main(String[] args) {
    // The calls file comes as the first argument, or as -Dappstart.calls (exec:java's exec.args would reach the
    // build's own prepare step too).
    if (args.length > 0) {
      System.setProperty("appstart.calls", args[0]);
    }
    Result result = JUnitCore.runClasses(AppStart.class);
    result.getFailures().forEach(f -> System.out.println("start failed: " + f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  private Activity top;

  @Test
  public void start() throws Exception {
    BackendServer server = BackendServer.start();
    try {
      System.out.println("backend: " + server.baseUrl());
      top = Robolectric.buildActivity(SplashActivity.class).setup().get();
      step("start");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
      step("after the splash");
      String calls = System.getProperty("appstart.calls", "");
      List<String> lines = calls.isEmpty() ? List.of() : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8);
      Object bridge = shadowOf(findWebView(top.getWindow().getDecorView())).getJavascriptInterface("jsCallNative");
      Method call = bridge.getClass().getMethod("call", String.class);
      for (String line : lines) {
        if (line.isBlank()) {
          continue;
        }
        String json = line.replace("${server}", server.baseUrl());
        System.out.println("page -> app: " + json);
        call.invoke(bridge, json);
        step("after the call");
      }
      screenshot();
    } finally {
      server.stop();
    }
  }

  /** Lets the app run (main looper and its worker threads), follows the activities it starts, and prints. */
  private void step(String when) throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        top = Robolectric.buildActivity(activityClass(next), next).setup().get();
        continue;
      }
      Thread.sleep(50);
    }
    for (String script : RecordingWebViewShadow.takeScripts()) {
      System.out.println("app -> page: " + script);
    }
    System.out.println("screen (" + when + "): " + top.getClass().getName());
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> activityClass(Intent intent) {
    try {
      return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private void screenshot() throws Exception {
    View root = top.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/start.png");
  }
}
