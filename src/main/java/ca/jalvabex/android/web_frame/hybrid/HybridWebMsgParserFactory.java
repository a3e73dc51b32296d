/*
 * Converts between the page's JSON and native objects with Gson. Messages are parsed into
 * HBWebRequestData, and results are written back out as JSON. The single INSTANCE returns a new
 * parser on each create call, and each parser has its own Gson.
 */
package ca.jalvabex.android.web_frame.hybrid;

import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;
import ca.jalvabex.android.hybrid.core.parser.HBMsgParser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * JSON 协议解析
 */
public final class HybridWebMsgParserFactory implements HBMsgParser.Factory<HBWebRequestData> {

    public static final HybridWebMsgParserFactory INSTANCE = new HybridWebMsgParserFactory();

    private HybridWebMsgParserFactory() {
    }

    @Override
    public HBMsgParser<HBWebRequestData> create() {
        return new WebMsgParser();
    }

    private static final class WebMsgParser implements HBMsgParser<HBWebRequestData> {

        // Whole numbers in params stay whole (0 -> "0", not "0.0").
        private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

        @Override
        public HBWebRequestData parse(String message) {
            // Any failure, such as malformed JSON, returns null instead of throwing, so callers
            // must treat null as an unreadable message.
            try {
                return gson.fromJson(message, HBWebRequestData.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String parseResult(HBResultEntity result) {
            // Gson serializes the result's fields by reflection into one JSON string.
            return gson.toJson(result);
        }
    }
}
