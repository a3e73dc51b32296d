/*
 * Sends buried-point events to a handler picked by the event's command code. The code-to-handler
 * table is filled once, when the class is first loaded, and only if BusinessOptions.personRoleEnum
 * is HORSE_MAN or CUSTOMER at that moment. Otherwise the table stays empty and every event is
 * dropped, so the role must be set before PointUtils is first used. An event reaches a handler
 * only if both arguments are non-null, a buried-point callback is registered and its code is one
 * of 101 to 109.
 */
package ca.jalvabex.android.im.business.utils;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.point.IPointStrategy;
import ca.jalvabex.android.im.api.point.PointCodeImAddressHandler;
import ca.jalvabex.android.im.api.point.PointCodeImCommonWordsHandler;
import ca.jalvabex.android.im.api.point.PointCodeImEmojiHandler;
import ca.jalvabex.android.im.api.point.PointCodeImOrderItemHandler;
import ca.jalvabex.android.im.api.point.PointCodeImPhoneHandler;
import ca.jalvabex.android.im.api.point.PointCodeImTakePhotoHandler;
import ca.jalvabex.android.im.api.point.PointCodeImUiHandler;
import ca.jalvabex.android.im.api.point.PointCodeImVideoHandler;
import ca.jalvabex.android.im.api.point.PointCodeImVoiceHandler;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;

import java.util.HashMap;
import java.util.Map;

public class PointUtils {
    /**
     * Non-final and protected, so subclasses or classes in this package can add or replace entries
     * after loading.
     */
    protected static Map<Integer, IPointStrategy> strategyMap = new HashMap<>(10);

    static {
        if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum) || PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            strategyMap.put(101, new PointCodeImPhoneHandler());
            strategyMap.put(102, new PointCodeImUiHandler());
            strategyMap.put(103, new PointCodeImCommonWordsHandler());
            strategyMap.put(104, new PointCodeImVoiceHandler());
            strategyMap.put(105, new PointCodeImEmojiHandler());
            strategyMap.put(106, new PointCodeImTakePhotoHandler());
            strategyMap.put(107, new PointCodeImVideoHandler());
            strategyMap.put(108, new PointCodeImAddressHandler());
            strategyMap.put(109, new PointCodeImOrderItemHandler());
        }
    }

    public static void pointEvent(OrderInfoModel orderInfoModel, BuriedPointBean model) {
        if (null != orderInfoModel && null != model) {
            sendBuriedPointBean(orderInfoModel, model);
        }
    }

    private static void sendBuriedPointBean(OrderInfoModel orderInfoModel, BuriedPointBean model) {
        // Checked on every event, so a callback registered later still applies to later events.
        if (null == ListenerWrapper.getBuriedPointCallback()) {
            return;
        }
        // A code with no registered strategy is silently ignored.
        IPointStrategy iPointStrategy = strategyMap.get(model.getCmd());
        if (null != iPointStrategy) {
            iPointStrategy.onBuriedPoint(orderInfoModel, model);
        }
    }
}
