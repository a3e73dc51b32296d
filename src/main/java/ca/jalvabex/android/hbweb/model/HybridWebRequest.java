/*
 * Gson target that fills the inherited method, jsHandleStatement and params fields from JSON keys
 * of the same names.
 */
package ca.jalvabex.android.hbweb.model;

import ca.jalvabex.android.hybrid.model.HybridRequestEntity;

public class HybridWebRequest extends HybridRequestEntity {
}
