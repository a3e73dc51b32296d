package com.ca.jalvabex.delivery;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView runs no JavaScript: this shadow keeps every script the app sends to the page, in order. */
@Implements(WebView.class)
public class RecordingWebViewShadow extends ShadowWebView {

  private static final List<String> SCRIPTS = new ArrayList<>();

  /** The scripts sent to any page since the last call, oldest first. */
  public static synchronized List<String> takeScripts() {
    List<String> taken = new ArrayList<>(SCRIPTS);
    SCRIPTS.clear();
    return taken;
  }

  private static synchronized void record(String script) {
    SCRIPTS.add(script);
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    record(script);
    super.evaluateJavascript(script, callback);
  }

  @Implementation
  @Override
  protected void loadUrl(String url) {
    if (url != null && url.startsWith("javascript:")) {
      record(url);
    }
    super.loadUrl(url);
  }
}
