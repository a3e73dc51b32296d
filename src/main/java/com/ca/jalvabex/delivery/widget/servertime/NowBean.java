package com.ca.jalvabex.delivery.widget.servertime;

/**
 * Data of the server timestamp reply (api/common/timestamp). ServerTimeUseCase has no caller and
 * reads no field of it.
 */
public class NowBean {
}
