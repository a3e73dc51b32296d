/*
 * Callback interface with one method that receives an int version when an update finishes.
 */
package com.jalvabex.hybrid.android.library.update;

public interface UpdateCompleteListener {

    void updateFinish(int version);

}
