/*
 * Static facade over SignWithSo. The two conversion methods forward their input with the fixed
 * arguments 256 and false, and getHmacsha256K forwards true. No state is kept between calls.
 */
package com.ca.jalvabex.delivery.widget.sign;

import com.ca.jalvabex.customer.utils.sign.SignWithSo;

public class SignWithSoHelper {

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private SignWithSoHelper() {
    }

    private static final String FLAVOR_DELIVERY = "delivery";

    private static final String FLAVOR_SPEEDUP = "speedup";

    private static final String BUILD_TYPE_RELEASE = "release";
    /**
     * 秘钥转原文
     */
    public static String secretToOrigin(String tradeSecret) {

        return SignWithSo.b2aAndL(tradeSecret, 256, false);
    }

    /**
     * 转秘钥
     */
    public static String strToSecret(String tradeSecret) {

        return SignWithSo.a2bAndL(tradeSecret, 256, false);
    }

    /**
     * 获取app 和服务共同约定的秘钥
     */
    public static String getHmacsha256K() {

        return SignWithSo.getHmK(true);
    }

}
