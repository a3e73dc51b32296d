package com.jalvabex.ca.map.setting

/**
 * Marks the setting objects that the map wrapper applies.
 */
interface MapSetting
