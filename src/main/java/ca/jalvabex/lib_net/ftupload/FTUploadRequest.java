/*
 * Abstract: an implementation builds an upload observable with one of the create methods, passing
 * a listener for progress, then hands it to startUpload. The Disposable that startUpload returns,
 * or cancel, ends the upload.
 */
package ca.jalvabex.lib_net.ftupload;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.ftupload.base.BaseUploadResultObserver;
import ca.jalvabex.lib_net.ftupload.base.UploadDataResult;
import ca.jalvabex.lib_net.ftupload.intel.UploadProgressListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A file upload through the shared upload Retrofit: build the upload observable, start and cancel it.
 */
public abstract class FTUploadRequest {

    public abstract <D, E extends ExtraData> Disposable startUpload(Observable<BaseResponse2<D, E>> observable,
                                                                    BaseUploadResultObserver<D, E> observer);

    public abstract void cancel();

    /**
     * The two create methods differ only in the answer's data type, a plain String or an
     * UploadDataResult, matching the pairs in FTFileUploadAPI.
     */
    public abstract Observable<BaseResponse2<String, ExtraData>> createStringUploadObservable(UploadProgressListener listener);

    public abstract Observable<BaseResponse2<UploadDataResult, ExtraData>> createObjectUploadObservable(UploadProgressListener listener);
}
