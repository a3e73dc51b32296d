/*
 * Thin wrapper over the upload-file DAO: every method fetches the DAO again through DaoManager's
 * shared database and forwards its arguments unchanged, so the helper keeps no state of its own.
 * Records are looked up or removed either by sn plus business type or by user id plus business
 * type.
 */
package com.ca.jalvabex.delivery.business.plugins.camera.database;

import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

import java.util.List;

/**
 * 数据库操作辅助类
 */
public class UploadDaoHelper {
  public void insertImageFile(UploadFileBean uploadFileBean) {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().insert(uploadFileBean);
  }

  public void deleteImageFile(UploadFileBean uploadFileBean) {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().delete(uploadFileBean);
  }

  public void deleteBySn(String sn, int businessType) {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().deleteBySn(sn, businessType);
  }

  public void deleteByBizType(Long userId, int businessType) {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().deleteByBizType(userId, businessType);
  }

  public void updateImageFileRecord(UploadFileBean uploadFileBean) {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().update(uploadFileBean);
  }

  public List<UploadFileBean> getAllImageFile() {
    return DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryAll();
  }

  public UploadFileBean queryBySn(String sn, int businessType) {
    return DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryBySn(sn, businessType);
  }

  public UploadFileBean queryByBizType(Long userId, int businessType) {
    return DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryByBizType(userId, businessType);
  }

  /**
   * The cutoff time and retry count are passed straight through; how they filter rows is decided
   * by the DAO query.
   */
  public List<UploadFileBean> queryNeedDelete(long createTime, int retryCount) {
    return DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryNeedDelete(createTime, retryCount);
  }

  /**
   * Adds the current wall-clock time as the query's second argument, so the same userId can give
   * different results from one call to the next.
   */
  public UploadFileBean queryNeedUpload(String userId) {
    return DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryNeedUpload(userId, System.currentTimeMillis());
  }

  /**
   * Takes no filter, so neither user nor business type narrows what is removed.
   */
  public void deleteAllFile() {
    DaoManager.getInstance().getAppDatabase().getUploadFileDao().deleteAll();
  }

}
