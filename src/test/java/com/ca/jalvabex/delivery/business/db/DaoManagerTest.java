/*
 * Writes rows through the location and upload DAOs that DaoManager exposes and reads them back,
 * checking each column, conflict handling, update and delete. The test runs under the plain
 * platform Application, so it initialises DaoManager itself before fetching any DAO. The location
 * and upload helpers fill every field, so a column lost in storage shows up in an assertion.
 */
package com.ca.jalvabex.delivery.business.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ca.jalvabex.delivery.business.db.greendao.gen.CacheLocationDaoV2;
import com.ca.jalvabex.delivery.business.db.greendao.gen.UploadFileDao;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Goes through the app's DaoManager to the Room database file and back: rows written through the DAOs must come
 * back with every column where it was put.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoManagerTest {

  @Test
  public void locationsAndUploadsAreStoredAndReadBack() {
    // init must run before getAppDatabase; under the plain Application nothing else initialises
    // DaoManager.
    DaoManager.getInstance().init(RuntimeEnvironment.getApplication());

    CacheLocationDaoV2 locations = DaoManager.getInstance().getAppDatabase().getCacheLocationDao();
    // The first row has a null error, the second zero coordinates and an error text, so nulls and
    // zeros both round-trip.
    locations.insertAll(Arrays.asList(location(0, 43.65, -79.38, 1000L, null, "u1"),
        location(3, 0, 0, 2000L, "timeout", "u1")));
    List<CacheLocation> all = locations.queryAll();
    assertEquals(2, all.size());
    // The test relies on queryAll returning rows in insertion order, so index 0 is the first row
    // written.
    CacheLocation first = all.get(0);
    assertEquals(0, first.getCode());
    assertEquals(43.65, first.getLat(), 0);
    assertEquals(-79.38, first.getLng(), 0);
    assertEquals(1000L, first.getTime());
    assertNull(first.getError());
    assertEquals("u1", first.getUserId());
    // Fetching by the generated id checks that lookup by key returns the same row.
    CacheLocation second = locations.queryById(all.get(1).getId());
    assertEquals(3, second.getCode());
    assertEquals("timeout", second.getError());

    // IGNORE keeps the stored row on a clash; insertOrReplace overwrites it.
    CacheLocation clash = location(9, 1, 1, 1L, "other", "u2");
    // Giving the new row the first row's id forces a primary-key clash.
    clash.setId(first.getId());
    locations.insert(clash);
    // Code is still 0, so insert left the stored row in place.
    assertEquals(0, locations.queryById(first.getId()).getCode());
    locations.insertOrReplace(clash);
    assertEquals("u2", locations.queryById(first.getId()).getUserId());
    // Only lng changes; update finds the row by its id.
    second.setLng(2.5);
    locations.update(second);
    assertEquals(2.5, locations.queryById(second.getId()).getLng(), 0);
    locations.delete(second);
    assertEquals(1, locations.queryAll().size());
    locations.deleteAll();
    assertEquals(0, locations.queryAll().size());

    UploadFileDao uploads = DaoManager.getInstance().getAppDatabase().getUploadFileDao();
    // sn-1 has state 1 and submit time 500; sn-2 has state 0 and submit time 100 with a null
    // extra.
    uploads.insert(upload("sn-1", 1, 1, 500L, "/tmp/a.jpg", "{\"uploadPath\":\"/p\"}"));
    uploads.insert(upload("sn-2", 2, 0, 100L, "/tmp/b.jpg", null));
    // queryBySn takes the sn and the business type; sn-1 was stored with business type 1.
    UploadFileBean bySn = uploads.queryBySn("sn-1", 1);
    assertEquals("u1", bySn.getUserId());
    assertEquals(Long.valueOf(500L), bySn.getSubmitTime());
    assertEquals("/tmp/a.jpg", bySn.getFilePath());
    assertEquals(Integer.valueOf(0), bySn.getRetryCount());
    assertEquals(Integer.valueOf(1), bySn.getStates());
    assertEquals("{\"uploadPath\":\"/p\"}", bySn.getExtra());
    // Only the state-1 row submitted before now is due.
    assertEquals("sn-1", uploads.queryNeedUpload("u1", 1000L).getSn());
    uploads.deleteBySn("sn-1", 1);
    assertNull(uploads.queryBySn("sn-1", 1));
    // Only sn-2 remains after the delete.
    assertEquals(1, uploads.queryAll().size());
  }

  /**
   * The id is left unset, so the database assigns it on insert, as queryById on the inserted rows
   * shows.
   */
  private static CacheLocation location(int code, double lat, double lng, long time, String error, String userId) {
    CacheLocation location = new CacheLocation();
    location.setCode(code);
    location.setLat(lat);
    location.setLng(lng);
    location.setTime(time);
    location.setError(error);
    location.setUserId(userId);
    return location;
  }

  /**
   * Every upload gets user u1, createTime 10 and retryCount 0, so rows differ only in the
   * arguments.
   */
  private static UploadFileBean upload(String sn, int businessType, int states, long submitTime, String path,
      String extra) {
    UploadFileBean bean = new UploadFileBean();
    bean.setUserId("u1");
    bean.setSn(sn);
    bean.setBusinessType(businessType);
    bean.setStates(states);
    bean.setSubmitTime(submitTime);
    bean.setCreateTime(10L);
    bean.setFilePath(path);
    bean.setRetryCount(0);
    bean.setExtra(extra);
    return bean;
  }
}
