package com.ca.jalvabex.delivery.update;

/**
 * Receives the finished update's type, which is one of the values in UpdateContants.
 */
public interface UpdateCompleteListener {

    /**
     * 更新完毕
     *
     * @param type 更新类型 app:非强制，强制 H5:非强制,强制
     */
    void updateFinish(int type);
}
