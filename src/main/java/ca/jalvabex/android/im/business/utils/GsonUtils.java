/*
 * Converts objects to and from JSON with Gson, and copies field values between objects by
 * reflection. Two shared Gson instances differ only in whether null fields are written. Both write
 * dates as year-month-day hour:minute:second:millisecond. The TypeToken overloads build a fresh
 * Gson on each call that routes Map<String, Object> through MapTypeAdapter, so untyped numbers
 * come back as Integer, Long or Double. The Object overloads and gsonToMaps convert by serializing
 * to JSON and parsing the result back.
 */
package ca.jalvabex.android.im.business.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;


import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonUtils {

     /**
      * Writes null fields as explicit JSON nulls; it also performs every parse here except in the
      * two TypeToken overloads.
      */
     private static final  Gson nullableGson = new GsonBuilder().enableComplexMapKeySerialization()
            .serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")// 时间转化为特定格式
            .create();
     /**
      * Leaves out fields whose value is null, so in its output a null field and an absent field
      * look the same.
      */
     private static final  Gson filterNullGson = new GsonBuilder().enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")// 时间转化为特定格式
                .create();

    protected GsonUtils() {
    }

    public static String toJsonWithNullField(Object params) {
        return nullableGson.toJson(params);
    }

    public static String toJsonFilterNullField(Object params) {
        return filterNullGson.toJson(params);
    }


    /**
     * json 转bean
     */
    public static <T> T fromJson(String json, Type type) {
        return nullableGson.fromJson(json, type);
    }

    /**
     * Converts between types by a JSON round trip, so only what Gson serializes survives, for
     * example turning a bean into a map or a map into a bean.
     */
    public static <T> T fromJson(Object object, Type type) {
        return nullableGson.fromJson(nullableGson.toJson(object), type);
    }

    /**
     * The adapter is bound to the exact type Map<String, Object>, so other map types requested
     * here still get Gson's usual handling.
     */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new MapTypeAdapter()).create();
        return gson.fromJson(json, type.getType());
    }

    public static <T> T fromJson(Object object, TypeToken<T> type) {
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new MapTypeAdapter()).create();
        return gson.fromJson(gson.toJson(object), type.getType());
    }

    /**
     * Copies each non-null source field into the target field of the same name, skipping names in
     * exceptKeys (null means skip none). Fields found in only one object are ignored. Only
     * IllegalAccessException is caught and printed; a type mismatch thrown by Field.set reaches
     * the caller.
     */
    public  static void copyFields(Object source, Object target, String[] exceptKeys) {
        Set<String> except = new HashSet<>();
        if (exceptKeys != null) {
            except.addAll(Arrays.asList(exceptKeys));
        }
        HashMap<String, Field> sourceFieldMap = getAllFields(source);
        HashMap<String, Field> targetFieldMap = getAllFields(target);

        sourceFieldMap.entrySet().stream().forEach(entry->{
            Field field = entry.getValue();
            field.setAccessible(true);
            try {
                if (field.get(source) != null && !except.contains(entry.getKey()) && targetFieldMap.containsKey(entry.getKey())) {
                    targetFieldMap.get(entry.getKey()).setAccessible(true);
                    targetFieldMap.get(entry.getKey()).set(target, field.get(source));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Gathers the declared fields of the class and of every superclass, static and private ones
     * included, keyed by name. Subclass fields are put first, so when a superclass declares the
     * same name, its field replaces the subclass one in the map.
     */
    private static HashMap<String, Field> getAllFields(Object obj) {
        Class<?> c = obj.getClass();
        ArrayList<Field> allFields = new ArrayList<>();
        while (c != null) {
            allFields.addAll(Arrays.asList(c.getDeclaredFields()));
            c = c.getSuperclass();
        }
        HashMap<String, Field> fieldMap = new HashMap<>(16);
        for (Field field : allFields) {
            fieldMap.put(field.getName(), field);
        }
        return fieldMap;
    }

    /**
     * Round-trips the object through JSON with nulls kept, so null fields show up as keys mapped
     * to null.
     */
    public static <T> Map<String, T> gsonToMaps(Object object) {
        if (nullableGson != null) {
            return nullableGson.fromJson(GsonUtils.toJsonWithNullField(object), new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return null;
    }

   /**
    * Recursively turns JSON into plain Java values: arrays into lists, objects into maps, and
    * scalars into String, Boolean, null or a number type picked from the text.
    */
   public static class MapTypeAdapter extends TypeAdapter<Object> {
        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in the order they appear in the JSON.
                    Map<String, Object> map = new LinkedTreeMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                // Each number is read as text and typed by its form: "12" gives Integer 12;
                // "3000000000" overflows Integer and falls back to Long; "1.5" or "2e3" gives
                // Double.
                case NUMBER:
                    String number = in.nextString();
                    if (number.contains(".") || number.contains("e") || number.contains("E")) {
                        return Double.valueOf(number);
                    }
                    try {
                        return Integer.valueOf(number);
                    } catch (Exception e) {
                        return Long.valueOf(number);
                    }

                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;

                default:
                    throw new IllegalStateException();
            }
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {

        }
    }
}
