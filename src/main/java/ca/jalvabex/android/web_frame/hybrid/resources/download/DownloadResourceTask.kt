package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import java.util.concurrent.FutureTask

/**
 * One download of a request, run by DownloadResourceManager's executor.
 */
class DownloadResourceTask(
    val request: ResRequestModel,
    callable: DownLoadResourceCallable<ResRequestModel, ByteArray?>
) : FutureTask<ByteArray?>(callable)
