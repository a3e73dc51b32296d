package com.netease.nimlib.sdk.media.record;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the audio recording format (only used as an option value).
 */
public enum RecordType {
    AAC
}
