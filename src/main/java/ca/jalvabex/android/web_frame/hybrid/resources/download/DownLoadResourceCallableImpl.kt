/*
 * Fixes the generic download callable to ResRequestModel requests that produce a nullable byte
 * array.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel

class DownLoadResourceCallableImpl(
    request: ResRequestModel,
    engineer: DownloadResourceEngineer<ResRequestModel, ByteArray?>
) : DownLoadResourceCallable<ResRequestModel, ByteArray?>(request, engineer)
