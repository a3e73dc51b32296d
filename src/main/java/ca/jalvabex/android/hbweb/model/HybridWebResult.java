/*
 * Result carrying a string map; the map has no @Expose, so toJsonObject leaves it out and only
 * status, data and msg appear in the JSON.
 */
package ca.jalvabex.android.hbweb.model;

import ca.jalvabex.android.hybrid.model.HybridResultEntity;

import java.util.Map;

public class HybridWebResult extends HybridResultEntity {
    protected Map<String, String> result;

    public Map<String, String> getResult() {
        return result;
    }

    public HybridWebResult(int status , Map<String, String> result) {
        super(status);
        this.result = result;
    }

}
