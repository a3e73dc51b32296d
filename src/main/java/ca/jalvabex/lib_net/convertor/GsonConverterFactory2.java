/*
 * create builds one default Gson and a retrofit GsonConverterFactory around it.
 * responseBodyConverter branches on the declared type and wraps the Gson converter so parse
 * failures surface as GsonConvertException, while requestBodyConverter delegates straight to Gson.
 */
package ca.jalvabex.lib_net.convertor;

import androidx.annotation.Nullable;

import ca.jalvabex.lib_net.exception.GsonConvertException;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson for request and response bodies; a fastjson JSONObject answer is parsed by fastjson. A body
 * that can't be parsed fails with {@link GsonConvertException}.
 */
public final class GsonConverterFactory2 extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;

    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2(new Gson());
    }

    private GsonConverterFactory2(Gson gson) {
        this.gsonFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact JSONObject type takes this branch; a JSONObject nested inside a generic
        // type, such as an envelope's data, is parsed by Gson.
        if (type == com.alibaba.fastjson.JSONObject.class) {
            return body -> {
                // The body is closed after reading, even when parsing fails.
                try (ResponseBody b = body) {
                    return JSON.parseObject(b.string());
                } catch (com.alibaba.fastjson.JSONException e) {
                    throw new GsonConvertException(e);
                }
            };
        }
        // The Gson converter is looked up once per type and reused for every body.
        Converter<ResponseBody, ?> gson = gsonFactory.responseBodyConverter(type, annotations, retrofit);
        return body -> {
            try {
                return gson.convert(body);
            } catch (JsonParseException | MalformedJsonException e) {
                throw new GsonConvertException(e);
            }
        };
    }

    @Override
    public @Nullable Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                   Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
