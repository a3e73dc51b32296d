package ca.jalvabex.lib_net.ftupload.impl;

import ca.jalvabex.lib_net.upload.impl.UploadProgressRequestBody;

import okhttp3.RequestBody;

/**
 * The upload body of FTUploadRequestImpl: the upload library's counting body, reporting to the
 * request's callback.
 */
class FTUploadProgressRequestBody extends UploadProgressRequestBody {

    FTUploadProgressRequestBody(RequestBody delegate, FTUploadUiCallback callback) {
        super(delegate, callback);
    }
}
