package com.ca.jalvabex.delivery.im.net;

import java.io.Serializable;

/**
 * @describe : 标记 系统消息 为已读 结果
 */
public class SysMsgReadBean implements Serializable {
}
