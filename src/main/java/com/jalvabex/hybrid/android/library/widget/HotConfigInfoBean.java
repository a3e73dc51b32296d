package com.jalvabex.hybrid.android.library.widget;

/**
 * The hot config file the server keeps under one dataId; no member of it is read.
 */
public class HotConfigInfoBean {
}
