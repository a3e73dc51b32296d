/*
 * Holds every option for one status-bar notification and turns those options into a
 * NotificationCompat.Builder. Callers set values on the nested Builder and call build(), which
 * passes the builder to the private constructor; the constructor copies each field across. The
 * resulting object has getters but no setters, so its values stay as built. createNotification
 * maps every stored option onto a new NotificationCompat.Builder. NotificationFactory then
 * registers the channel and posts the notification.
 */
package com.ca.jalvabex.delivery.business.plugins.push.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

// 通知设置类
public class NotificationConfig {

    private String channelId; // 渠道id
    private int smallIconRes; // 小图标
    private Bitmap largeIconBitmap; // 大图标，一般用于展示大样式的样式，
    private String title;  // 标题
    private String content; // 内容
    private String subText; // 显示大内容区域下方的文字，与内容具有相同的字体大小和颜色
    private String tickerText; // 状态栏文字
    private long when; // when, 即通知产生的时间，会在通知信息里显示，一般是系统获取到的时间。
    /**
     * The true initial values here and on localOnly, showWhen and isAutoCancel are always
     * overwritten. The constructor copies every field from Builder, whose booleans start as false,
     * so any option left unset ends up false.
     */
    private boolean ongoing = true; // ongoing, ture设置它为一个正在进行的通知。他们通常是用来表示一个后台任务,
    // 用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)。
    private boolean localOnly = true; // true，局部通知，Android Wear不会显示
    private boolean showWhen = true; // 显示when
    private boolean isAutoCancel = true;  // 点击后自动删除
    /**
     * Starts at 0 unless setNumber is called on the builder.
     */
    private int number; // 右上角的数字，可以显示未读消息数
    private boolean onlyAlertOnce = false; // 如果没消失时，多次收到不同的推送只提示一次。
    private Uri soundUri; // 提示声音
    /**
     * The array reference is stored exactly as given to setVibrate, so later changes to the
     * caller's array are seen here and in createNotification.
     */
    private long[] vibrate; // 提示振动
    private PendingIntent contentIntent; // 点击事件
    private PendingIntent deleteIntent; // 删除事件
    private PendingIntent fullscreenIntent; // 全屏意图
    private NotificationCompat.Style style; // inbox， bigPicture，bigText
    private Bundle extra;

    /**
     * Private, so Builder.build is the only way to create an instance. Each field is assigned from
     * the builder field of the same name, with no checks and no defaults of its own.
     */
    private NotificationConfig(Builder builder) {

        channelId = builder.channelId;
        smallIconRes = builder.smallIconRes;
        largeIconBitmap = builder.largeIconBitmap;

        title = builder.title;
        content = builder.content;
        subText = builder.subText;

        tickerText = builder.tickerText;

        when = builder.when;
        ongoing = builder.ongoing;
        localOnly = builder.localOnly;
        showWhen = builder.showWhen;
        isAutoCancel = builder.isAutoCancel;
        number = builder.number;
        onlyAlertOnce = builder.onlyAlertOnce;

        soundUri = builder.soundUri;
        vibrate = builder.vibrate;

        contentIntent = builder.contentIntent;
        deleteIntent = builder.deleteIntent;
        fullscreenIntent = builder.fullscreenIntent;
        style = builder.style;
        extra = builder.extra;

    }

    /**
     * NotificationFactory reads this to register the Android channel with the same id that
     * createNotification passes to NotificationCompat.Builder.
     */
    public String getChannelId() {
        return channelId;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public Bitmap getLargeIconBitmap() {
        return largeIconBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubText() {
        return subText;
    }

    public String getTickerText() {
        return tickerText;
    }

    public long getWhen() {
        return when;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public boolean isShowWhen() {
        return showWhen;
    }

    public boolean isAutoCancel() {
        return isAutoCancel;
    }

    public int getNumber() {
        return number;
    }

    public boolean isOnlyAlertOnce() {
        return onlyAlertOnce;
    }

    public Uri getSoundUri() {
        return soundUri;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this config too.
     */
    public long[] getVibrate() {
        return vibrate;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }

    public PendingIntent getFullscreenIntent() {
        return fullscreenIntent;
    }

    public NotificationCompat.Style getStyle() {
        return style;
    }

    public Bundle getExtra() {
        return extra;
    }

    /**
     * Mirrors every field of the outer class. Fields not set keep Java defaults: null for objects,
     * 0 for channel-free numbers such as smallIconRes, number and when, and false for every
     * boolean. Each setter returns the same builder so calls can be chained.
     */
    public static class Builder {

        private String channelId;
        private int smallIconRes;
        private Bitmap largeIconBitmap;
        private String title;
        private String content;
        private String subText;
        private String tickerText;
        /**
         * Passed unchanged to setWhen, so leaving it unset gives 0 milliseconds since the epoch,
         * not the current time.
         */
        private long when;
        private boolean ongoing;
        private boolean localOnly;
        private boolean showWhen;
        private boolean isAutoCancel;
        private int number;
        private boolean onlyAlertOnce;
        private Uri soundUri;
        private long[] vibrate;
        private PendingIntent contentIntent;
        private PendingIntent deleteIntent;
        private PendingIntent fullscreenIntent;
        private NotificationCompat.Style style;
        private Bundle extra;

        public Builder() {
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setSmallIconRes(int smallIconRes) {
            this.smallIconRes = smallIconRes;
            return this;
        }

        public Builder setLargeIconBitmap(Bitmap largeIconBitmap) {
            this.largeIconBitmap = largeIconBitmap;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setTickerText(String tickerText) {
            this.tickerText = tickerText;
            return this;
        }

        public Builder setWhen(long when) {
            this.when = when;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setLocalOnly(boolean localOnly) {
            this.localOnly = localOnly;
            return this;
        }

        public Builder setShowWhen(boolean showWhen) {
            this.showWhen = showWhen;
            return this;
        }

        /**
         * The method name drops the "is" prefix, but it writes the isAutoCancel field.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            isAutoCancel = autoCancel;
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            this.onlyAlertOnce = onlyAlertOnce;
            return this;
        }

        public Builder setSoundUri(Uri soundUri) {
            this.soundUri = soundUri;
            return this;
        }

        public Builder setVibrate(long[] vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setDeleteIntent(PendingIntent deleteIntent) {
            this.deleteIntent = deleteIntent;
            return this;
        }

        public Builder setFullscreenIntent(PendingIntent fullscreenIntent) {
            this.fullscreenIntent = fullscreenIntent;
            return this;
        }

        public Builder setStyle(NotificationCompat.Style style) {
            this.style = style;
            return this;
        }

        public Builder setExtra(Bundle extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current state. The builder can be
         * reused, and later setter calls do not change configs already built, although object
         * values such as the vibrate array and the extras bundle are shared by reference.
         */
        public NotificationConfig build() {
            return new NotificationConfig(this);
        }

    }

    /**
     * Builds a new NotificationCompat.Builder on every call, handing each stored value over as it
     * is, including nulls. The chronometer is always switched on, so the time is shown as a
     * running count from the when value. Visibility is always public. The full-screen intent is
     * always passed with the high-priority flag set to true. The caller still has to build and
     * post the result, which NotificationFactory does.
     */
    public NotificationCompat.Builder createNotification(Context context) {

        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconRes)
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(isAutoCancel)
                .setDeleteIntent(deleteIntent)

                .setNumber(number)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setSound(soundUri)
                .setVibrate(vibrate)

                .setSubText(subText)

                .setTicker(tickerText)
                .setUsesChronometer(true)
                .setWhen(when)
                .setShowWhen(showWhen)

                .setLocalOnly(localOnly)

                .setStyle(style)
                .setExtras(extra)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 设置可见性
                .setFullScreenIntent(fullscreenIntent, true);

    }

}
