package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Query of the common words for a role, a language and a user.
 */
public class CommonWordsQueryRequest implements Serializable {

    public static Map<String, Object> createRequest(String roleId, String language, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roleId", roleId);
        params.put("language", language);
        params.put("userId", userId);
        return params;
    }
}
