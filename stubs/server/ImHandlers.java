// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * The IM helper API: chat accounts, the order behind a chat, quick replies, and what a chat
 * participant may see of the order. Its beans are not in the app's tree, so field names follow
 * the request classes' constructor arguments (userId, roleId, content, bizId, orderSn, ...).
 */
final class ImHandlers {

    /** ChattingStateEnum codes as this server uses them. */
    static final int CHAT = 1;
    static final int UN_CHAT = 0;

    private final State state;

    ImHandlers(State state) {
        this.state = state;
    }

    /** POST /api/im/public/user/register: the chat account of (userId, roleId), created on first call. */
    Reply register(Request r) {
        String userId = r.param("userId");
        String roleId = r.param("roleId");
        if (AccountHandlers.isBlank(userId)) {
            return Reply.fail(Reply.TOAST, "userId is required");
        }
        State.ImAccount account = state.imAccounts.stream()
                .filter(a -> a.userId.equals(userId) && Objects.equals(a.roleId, roleId)).findFirst().orElse(null);
        if (account == null) {
            account = new State.ImAccount();
            account.userId = userId;
            account.roleId = roleId;
            account.imUserName = "ft_" + (roleId == null ? "user" : roleId.toLowerCase()) + "_" + userId;
            account.imPassWord = Long.toHexString(state.random.nextLong());
            state.imAccounts.add(account);
        }
        account.displayName = r.param("displayName");
        account.headerUrl = r.param("headerUrl");
        return Reply.ok(Reply.map("imUserName", account.imUserName, "imPassWord", account.imPassWord));
    }

    /** GET /api/im/public/user/order/info/get?orderSn= or ?senderId=&receiverId=: the order of that chat. */
    Reply orderInfo(Request r) {
        String orderSn = r.param("orderSn");
        State.Order order;
        if (!AccountHandlers.isBlank(orderSn)) {
            order = state.orderBySn(orderSn);
        } else {
            String senderId = r.param("senderId");
            String receiverId = r.param("receiverId");
            if (AccountHandlers.isBlank(senderId) || AccountHandlers.isBlank(receiverId)) {
                return Reply.fail(Reply.TOAST, "orderSn or senderId and receiverId are required");
            }
            List<String> pair = Arrays.asList(senderId, receiverId);
            order = state.orders.stream()
                    .filter(o -> pair.contains(delivererImId(o)) && pair.contains(customerImId(o)))
                    .reduce((first, second) -> second).orElse(null);
        }
        if (order == null) {
            return Reply.fail(Reply.TOAST, "No order for this chat");
        }
        boolean active = order.isCarried();
        State.Deliverer deliverer = state.delivererById(order.delivererId);
        return Reply.ok(Reply.map(
                "orderSn", order.sn, "orderId", order.id, "deliverOrderId", order.deliveryOrderId,
                "status", order.status.ordinal(), "statusStr", order.status.text,
                "shippingType", order.shippingType,
                "chatEnable", active ? CHAT : UN_CHAT,
                "chatDisableMsg", active ? "" : "This order is " + order.status.text.toLowerCase(),
                "clientType", null,
                "appointedAt", order.appointedAt == 0 ? "" : String.valueOf(order.appointedAt),
                "arrivedFromAt", String.valueOf(order.mealTime + 1800_000L),
                "arrivedToAt", String.valueOf(order.mealTime + 2700_000L),
                "contactlessUserRemark", order.customerRemark, "toDelivererRemark", order.customerRemark,
                "toRestaurantRemark", "", "takeNumber", order.takeNumber,
                "deliveryOptionTxt", order.customerRemark,
                "products", order.products.stream().map(name -> Reply.map("name", name, "options", List.of())).toList(),
                "recipient", Reply.map("imId", customerImId(order), "name", order.customerName),
                "restaurant", Reply.map("name", order.store.name(), "address", order.store.address()),
                "deliverer", Reply.map("imId", delivererImId(order), "name", deliverer == null ? null : deliverer.name),
                "rider", Reply.map("riderPhone", deliverer == null ? null : deliverer.mobile),
                "deliver", Reply.map("address", order.address, "addressDetail", order.unit,
                        "longitude", String.valueOf(order.longitude), "latitude", String.valueOf(order.latitude),
                        "contactPhone", order.customerPhone)));
    }

    /** GET /api/im/public/common_words/user/get?userId=: the preset replies and the user's own. */
    Reply commonWords(Request r) {
        String userId = r.param("userId");
        return Reply.ok(Reply.map(
                "commonWords", state.systemWords.stream().map(this::wordBean).toList(),
                "userCommonWords", state.userWords.stream().filter(w -> w.userId.equals(userId)).map(this::wordBean).toList()));
    }

    /** POST /api/im/public/common_words/user/add {"userId", "content"}. */
    Reply addCommonWord(Request r) {
        String userId = r.param("userId");
        String text = r.param("content", "text", "commonWords");
        if (AccountHandlers.isBlank(userId) || AccountHandlers.isBlank(text)) {
            return Reply.fail(Reply.TOAST, "Please enter a reply");
        }
        State.CommonWord word = new State.CommonWord();
        word.bizId = state.newId();
        word.userId = userId;
        word.text = text.trim();
        state.userWords.add(word);
        return Reply.ok(null);
    }

    /** POST /api/im/public/common_words/user/del {"bizId"}. */
    Reply deleteCommonWord(Request r) {
        State.CommonWord word = userWord(r);
        if (word == null) {
            return Reply.fail(Reply.TOAST, "Reply not found");
        }
        state.userWords.remove(word);
        return Reply.ok(null);
    }

    /** POST /api/im/public/common_words/user/edit {"bizId", "content"}. */
    Reply editCommonWord(Request r) {
        State.CommonWord word = userWord(r);
        String text = r.param("content", "text", "commonWords");
        if (word == null) {
            return Reply.fail(Reply.TOAST, "Reply not found");
        }
        if (AccountHandlers.isBlank(text)) {
            return Reply.fail(Reply.TOAST, "Please enter a reply");
        }
        word.text = text.trim();
        return Reply.ok(null);
    }

    /** GET .../order/history/info?orderSn=&delivererImId=: jumpEnable 1 if that courier still has the order. */
    Reply orderClickState(Request r) {
        return withOrder(r, order -> {
            String imId = r.param("delivererImId", "imId");
            boolean allowed = order.isCarried() && imId != null && imId.equals(delivererImId(order));
            return Reply.map("jumpEnable", allowed ? 1 : 0, "message", allowed ? "" : "This order is no longer assigned to you");
        });
    }

    /** GET .../showDeliveryMobile?orderSn=: the phone is shown while the order is being delivered. */
    Reply showDeliveryMobile(Request r) {
        return withOrder(r, order -> Reply.map("judgeShowContact", order.isCarried(), "message",
                order.isCarried() ? "" : "The phone number is shown only while the order is being delivered"));
    }

    /** GET .../order/review/link?orderSn=: the review page of that order. */
    Reply reviewLink(Request r) {
        return withOrder(r, order -> Reply.map("link", "https://delivery.example/#/review?orderSn=" + order.sn));
    }

    private Reply withOrder(Request r, Function<State.Order, Object> answer) {
        State.Order order = state.orderBySn(String.valueOf(r.param("orderSn")));
        return order == null ? Reply.fail(Reply.TOAST, "Order not found") : Reply.ok(answer.apply(order));
    }

    private Map<String, Object> wordBean(State.CommonWord word) {
        return Reply.map("bizId", String.valueOf(word.bizId), "commonWords", word.text);
    }

    private State.CommonWord userWord(Request r) {
        String bizId = r.param("bizId");
        return state.userWords.stream().filter(w -> String.valueOf(w.bizId).equals(bizId)).findFirst().orElse(null);
    }

    /** The chat account the order's courier registered, or null before registration. */
    private String delivererImId(State.Order order) {
        State.Deliverer d = state.delivererById(order.delivererId);
        State.ImAccount account = d == null ? null : state.imAccountOf(d.userId);
        return account == null ? null : account.imUserName;
    }

    private String customerImId(State.Order order) {
        State.ImAccount account = state.imAccountOf(order.customerId);
        return account == null ? "ft_customer_" + order.customerId : account.imUserName;
    }
}
