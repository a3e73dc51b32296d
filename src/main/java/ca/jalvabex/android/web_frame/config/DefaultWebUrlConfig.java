package ca.jalvabex.android.web_frame.config;

import ca.jalvabex.android.web_frame.IWebUrlConfig;

/**
 * The url is loaded as given.
 */
public class DefaultWebUrlConfig implements IWebUrlConfig {
    @Override
    public String format(String url) {
        return url;
    }
}
