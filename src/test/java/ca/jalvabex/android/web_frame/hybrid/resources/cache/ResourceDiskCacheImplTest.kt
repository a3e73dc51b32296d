package ca.jalvabex.android.web_frame.hybrid.resources.cache

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web layer's disk cache (started by DeliveryApplication) keeps each versioned script apart:
 * two URLs of one path that differ only in their query give back their own bytes.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceDiskCacheImplTest {

    @Test
    fun versionsOfOneScriptKeepTheirOwnBytes() {
        val disk = ResourceDiskCacheImpl()
        disk.cache("https://static.acmecdn.com/js/app.js?v=1", null, "one".toByteArray())
        disk.cache("https://static.acmecdn.com/js/app.js?v=2", null, "two".toByteArray())

        assertEquals("one", String(disk.get("https://static.acmecdn.com/js/app.js?v=1")!!.resource))
        assertEquals("two", String(disk.get("https://static.acmecdn.com/js/app.js?v=2")!!.resource))
    }
}
