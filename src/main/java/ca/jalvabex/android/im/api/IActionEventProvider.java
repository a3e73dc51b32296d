/*
 * Host-side actions: open an order's details, navigate to an address by coordinates, or follow an
 * action link.
 */
package ca.jalvabex.android.im.api;

/**
 * IM 界面与宿主 App 的交互
 */
public interface IActionEventProvider {
    void openOrderDetail(String orderId, String orderSn, String shippingType);

    void openMapNavigation(String address, String longitude, String latitude);

    void openActionLink(String actionLink);
}
