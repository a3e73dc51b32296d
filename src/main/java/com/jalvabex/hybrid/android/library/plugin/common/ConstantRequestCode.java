/*
 * Request codes for the Bluetooth enable prompt and permission checks; distinct values keep their
 * results apart.
 */
package com.jalvabex.hybrid.android.library.plugin.common;

/**
 * <p>
 * ConstantRequestCode.
 */

public class ConstantRequestCode {

  private ConstantRequestCode() {
  }

  public static final int REQUEST_ENABLE_BLUETOOTH = 1000;

  /**
   * Permission request code
   */
  public static final int REQUEST_CHECK_PERMISSIONS_REQ_CODE = 1001;
}
