/*
 * Builds an OkHttpClient with 20-second connect, read and write timeouts and a custom
 * HostnameVerifier. That verifier accepts a TLS host only if the name is non-empty, is not listed
 * in hosts, and also passes the platform's default HttpsURLConnection verifier.
 */
package ca.jalvabex.android.widgets.image.okhttp;

import android.text.TextUtils;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpClient {
  /**
   * Hostnames listed here are rejected by SafeHostnameVerifier even when their certificate would
   * otherwise verify.
   */
  private static String[] hosts = {
      "a"
  };

  public static OkHttpClient getUnsafeOkHttpClient() {
    try {
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .connectTimeout(20, TimeUnit.SECONDS)
          .readTimeout(20, TimeUnit.SECONDS)
          .writeTimeout(20, TimeUnit.SECONDS)
          .hostnameVerifier(new SafeHostnameVerifier());

      OkHttpClient okHttpClient = builder.build();

      return okHttpClient;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static class SafeHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
      try {
        X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
        return verify(hostname, cert)
            && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
      } catch (SSLException ex) {
        // getPeerCertificates throws SSLPeerUnverifiedException, an SSLException, when the peer is
        // not verified, and that ends here as a rejection.
        return false;
      }
    }

    private boolean verify(String hostname, X509Certificate cert) {
      if (TextUtils.isEmpty(hostname)) {
        return false;
      }

      return !Arrays.asList(hosts).contains(hostname);
    }


  }

}
