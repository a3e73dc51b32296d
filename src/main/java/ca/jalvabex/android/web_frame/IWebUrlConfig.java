package ca.jalvabex.android.web_frame;

/**
 * 加载前对 url 的处理
 */
public interface IWebUrlConfig {
    String format(String url);
}
