package ca.jalvabex.lib_net.ftupload.base;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observer;

/**
 * Receives the answer of an upload started by FTUploadRequest.startUpload.
 */
public abstract class BaseUploadResultObserver<D, E extends ExtraData> implements Observer<BaseResponse2<D, E>> {
}
