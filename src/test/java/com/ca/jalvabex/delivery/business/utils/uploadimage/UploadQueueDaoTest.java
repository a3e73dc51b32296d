/*
 * Checks the upload queue table through the UploadFileDao taken from DaoManager, run on a plain
 * Application so none of the app's startup code runs. The table is emptied first so rows left by
 * other tests cannot change the counts. The test first proves that insertOrReplace overwrites a
 * row with the same key, then seeds rows that vary only in create time and retry count to trace
 * which ones the purge query returns.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ca.jalvabex.delivery.business.db.greendao.gen.UploadFileDao;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The queue's table: insertOrReplace stores a new row and overwrites a known one; the purge query
 * returns only rows that are both expired and over the retry limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadQueueDaoTest {

    @Test
    public void insertOrReplaceAndPurgeQuery() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        UploadFileDao uploads = DaoManager.getInstance().getAppDatabase().getUploadFileDao();
        uploads.deleteAll();

        // queryBySn takes the sn and business type 1, the type every row built by upload() has.
        uploads.insertOrReplace(upload("fresh", 100L, 0));
        UploadFileBean stored = uploads.queryBySn("fresh", 1);
        assertEquals(Long.valueOf(100L), stored.getCreateTime());
        stored.setRetryCount(1);
        // Writing the fetched bean back with retry count 1 replaces its row: the table still holds
        // one row, now with count 1.
        uploads.insertOrReplace(stored);
        assertEquals(1, uploads.queryAll().size());
        assertEquals(Integer.valueOf(1), uploads.queryBySn("fresh", 1).getRetryCount());

        uploads.insertOrReplace(upload("expired", 10L, 0));
        uploads.insertOrReplace(upload("retried", 100L, 5));
        uploads.insertOrReplace(upload("expiredAndRetried", 10L, 5));
        List<String> purged = new ArrayList<>();
        // With a 50 cut-off and a limit of 3: expired (10, 0 retries) fails the retry test,
        // retried (100, 5) and fresh (100, 1) fail the age test, and only expiredAndRetried (10,
        // 5) passes both.
        for (UploadFileBean bean : uploads.queryNeedDelete(50L, 3)) {
            purged.add(bean.getSn());
        }
        // Natural ordering makes the string comparison independent of the order the query returns
        // rows in.
        purged.sort(null);
        assertEquals("[expiredAndRetried]", purged.toString());
    }

    /**
     * User, business type, state and submit time are fixed, so only sn, create time and retries
     * differ between rows.
     */
    private static UploadFileBean upload(String sn, long createTime, int retries) {
        UploadFileBean bean = new UploadFileBean();
        bean.setUserId("u1");
        bean.setSn(sn);
        bean.setBusinessType(1);
        bean.setStates(1);
        bean.setCreateTime(createTime);
        bean.setSubmitTime(0L);
        bean.setRetryCount(retries);
        return bean;
    }
}
