/*
 * Converts between JSON text and Java objects, mostly through Gson, with one key lookup done
 * through org.json. Each method builds its own Gson instance, so none keeps state between calls.
 * The parse methods catch their errors and return an empty list, null or an empty string instead
 * of throwing. The to-JSON methods hand their argument straight to Gson.toJson.
 */
package ca.jalvabex.android.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName JsonParseUtils
 * <p>
 * json相关的工具类
 */
public class JsonParseUtils {
	private static final String TAG = "JsonParseUtils";

	/**
	 * 将json串解析成List 对象.
	 */
	public static <T> List<T> parseArrayJson2(String json, Class<T> type)
	{
		// Null or empty input returns a new empty list without invoking Gson.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<T>();
		}
		Gson gson = new Gson();
		try
		{
			// TypeToken.getArray builds the T[] type so Gson can read the whole array in one call.
			// The ArrayList copy makes the result resizable, which the fixed-size Arrays.asList
			// view is not. Input that is not a JSON array throws and falls to the catch.
			return new ArrayList<T>(Arrays.asList(((T[])gson.fromJson(json, TypeToken.getArray(type).getType()))));
		} catch (Exception ex)
		{
			// 得到的数据结构不是数组
			return new ArrayList<T>();
		} 
	}

	/**
	 * json格式转成List类型
	 */
	public static <T> List<T> parseArrayJson(String json, Class<T> clz){//json格式转成List类型
		List list = new ArrayList<>();
		try {
			JsonParser parser = new JsonParser();
			// getAsJsonArray throws when the root is not an array, so an object or malformed input
			// ends in the catch with an empty list.
			JsonArray jsonElements = parser.parse(json).getAsJsonArray();

			Gson gson = new Gson();
			if (jsonElements != null){
				for (int i = 0 ; i < jsonElements.size() ; i++ ){
					JsonElement jsonElement = jsonElements.get(i);
					// Elements are converted one by one, so a failure partway returns those
					// already added; for [{valid},{invalid}] the list holds one item.
					list.add(gson.fromJson(jsonElement, clz));
				}
			}
		}catch (Exception e){
			return list;
		}
		return  list;
	}

	/**
	 * 将json格式转成Bean
	 */
	public static <T> T parseObjectJson(String json, Class<T> clz){//json格式转成Bean
		// Null or empty text and any Gson failure both give null, so callers cannot tell the two
		// apart.
		if (TextUtils.isEmpty(json)) return null;
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, clz);
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * getValueByKeyFromJson 从Json串中获取任意Key值
	 */
	public static String getValueByKeyFromJson(String jsonStr, String key){
		// A missing key, invalid JSON or empty input all give "", so "" does not prove the key is
		// absent.
		if (TextUtils.isEmpty(jsonStr)) return "";
		JSONObject jsonObject1;
		String value = "";
		try {
			jsonObject1 = new JSONObject(jsonStr);
			value = jsonObject1.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 通过 key 和 value 得到 jsonString
	 * key : String , value : 任意类型
	 * @return  Json 串
	 * 举例 getJsonByKeyValue("record", "0")
	 *          得到 :    {"record":"0"}
	 */
	public static String getJsonByKeyValue(String key, Object value) {
		Map<String, Object> map = new HashMap<>();
		map.put(key, value);
		return new Gson().toJson(map);
	}

	/**
	 * 将Map格式转换成json
	 */
	public static String parseMapToJson(Map<String, Object> params) {
		Gson gson = new Gson();
		return gson.toJson(params);
	}

	/**
	 *
	 * <p>将Object的数据转换String</p>
	 * @return  返回String
	 */
	public static String parseObjectToJson(Object object) {
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	/**
	 * 把Json格式的数据转换成 Map
	 *
	 * @param str json 格式的数据,形如 {"address":"北京市","latitude":"34.26105","longitude":"108.94173"}
	 */
	public static <T> Map<String, T> parseJsonToMap(String str, TypeToken<Map<String, T>> typeToken) {
		Gson gson = new GsonBuilder().create();
		Map<String, T> map = null;
		try {
			// The TypeToken carries the full generic type so the map values are built as T; on
			// failure the exception is printed and null is returned.
			map = gson.fromJson(str, typeToken.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
