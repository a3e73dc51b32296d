/*
 * Each get call returns a new DownloadResourceEngineerImpl, typed for ResRequestModel requests and
 * nullable byte results.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel

class DownloadResourceEngineerFactory : DownloadResourceEngineer.Factory<ResRequestModel, ByteArray?> {
    override fun get(): DownloadResourceEngineer<ResRequestModel, ByteArray?> = DownloadResourceEngineerImpl()
}
