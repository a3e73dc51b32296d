// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the server knows, in memory. The handlers read and change it while holding the
 * server's lock, one request at a time. The seed below is fixed, so every start is the same.
 */
public final class State {

    static final String SEED_ID_TOKEN = "seed-id-token-2001";
    /** 2024-05-01 09:00 UTC; the seed's times are counted from here. */
    static final long SEED_TIME = 1714554000000L;
    private static final DateTimeFormatter DISPLAY_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC);

    static final class Deliverer {
        long userId, delivererId;
        String idToken, name, mobile, areaCode, countryName;
        /** The current position: seeded, then the last reported location. */
        double latitude, longitude;
    }

    record Store(long id, String name, String address, double latitude, double longitude) {
    }

    enum OrderStatus {
        OFFERED("Waiting for a courier"), ACCEPTED("Accepted"), PICKED_UP("Picked up"), CANCELLED("Cancelled");

        final String text;

        OrderStatus(String text) {
            this.text = text;
        }
    }

    static final class Order {
        long id, deliveryOrderId, customerId;
        String sn, takeNumber, requiredTime;
        Store store;
        /** The customer: name, phone, address, unit, remark, and where to deliver. */
        String customerName, customerPhone, address, unit, customerRemark, storeRemark;
        double latitude, longitude;
        /** 1 takeout, 2 errand. groupId != 0 marks a grouped (shared) delivery. */
        int shippingType;
        long groupId;
        boolean bulk;
        long mealTime, appointedAt, appointedEnd;
        List<String> products = new ArrayList<>();
        OrderStatus status = OrderStatus.OFFERED;
        /** Who carries it (0 while offered), and when a beacon saw the courier enter the store. */
        long delivererId, arrivedStoreAt;

        /** Accepted by a courier and not yet delivered or cancelled. */
        boolean isCarried() {
            return status == OrderStatus.ACCEPTED || status == OrderStatus.PICKED_UP;
        }
    }

    record SmsCode(String mobile, String source, String code, long issuedAt, long delivererId) {
    }

    public record LocationPoint(long delivererId, double latitude, double longitude, long time) {
    }

    public record BeaconEvent(long delivererId, String orderSn, String uuid, String major, String minor, String state,
                       double latitude, double longitude, long actionStamp) {
    }

    record StoredFile(String materialId, String fileName, String contentType, byte[] data, Map<String, String> fields) {
    }

    public record PhotoBinding(long delivererId, String businessId, int businessType, String sn, String picId, String picUrl,
                        int uploadRetryNums, int uploadFailReason, long localId) {
    }

    public record OnlineRecord(long delivererId, String initRecordId, int isPassCheck, long time) {
    }

    static final class Message {
        long id, createdAt;
        String title, content, link;
        Map<String, Object> ext;
        final Set<Long> readBy = new HashSet<>();
    }

    /** A surge area: its ring of [latitude, longitude] corners, a heat level and a price label. */
    record HeatArea(long id, int heatLevel, String priceText, String areaColor, String lineColor, double[][] ring) {
    }

    static final class ImAccount {
        String userId, roleId, displayName, headerUrl, imUserName, imPassWord;
    }

    static final class CommonWord {
        long bizId;
        String userId, text;
    }

    /** Which app and H5 versions are current and which are still allowed. */
    static final class VersionPolicy {
        String minAppVersion = "5.30.0";
        String latestAppVersion = "5.36.0";
        String minH5Version = "2.5.0";
        String latestH5Version = "2.8.0";
        String link = "https://delivery.example/download/deliverer-5.36.0.apk";
        int pollTime = 300;
        List<String> zhContent = List.of("优化订单地图", "修复已知问题");
        List<String> enContent = List.of("Improved order map", "Bug fixes");
    }

    final Random random = new Random();
    final List<Deliverer> deliverers = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<SmsCode> smsCodes = new ArrayList<>();
    /** Picture captcha codes issued, by client key (device id, else id token, else address). */
    final Map<String, String> captchaCodes = new LinkedHashMap<>();
    /** Clients that solved a captcha and may send one more SMS. */
    final Set<String> captchaPassed = new HashSet<>();
    String lastCaptchaCode;
    final List<LocationPoint> locations = new ArrayList<>();
    final List<BeaconEvent> beaconEvents = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<PhotoBinding> photoBindings = new ArrayList<>();
    final List<OnlineRecord> onlineRecords = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<HeatArea> heatAreas = new ArrayList<>();
    final List<ImAccount> imAccounts = new ArrayList<>();
    final List<CommonWord> systemWords = new ArrayList<>();
    final List<CommonWord> userWords = new ArrayList<>();
    final Map<String, Map<String, Object>> hotConfig = new LinkedHashMap<>();
    final VersionPolicy versions = new VersionPolicy();
    long nextId = 10_000;

    State() {
        seedDeliverer();
        seedOrders();
        seedMessages();
        seedHeatAreas();
        seedImAndConfig();
    }

    /**
     * The deliverer a request comes from: by the idToken header (an unknown token means the
     * login has expired), else by the mobile header, the meta deliveryId or a delivererId field.
     */
    Deliverer caller(Request request) {
        String idToken = request.header("idToken");
        if (idToken != null && !idToken.isEmpty()) {
            return deliverers.stream().filter(d -> d.idToken.equals(idToken)).findFirst().orElse(null);
        }
        String mobile = request.header("mobile");
        String delivererId = request.meta("deliveryId") != null ? request.meta("deliveryId") : request.param("delivererId");
        for (Deliverer d : deliverers) {
            if (d.mobile.equals(mobile) || String.valueOf(d.delivererId).equals(delivererId)) {
                return d;
            }
        }
        return null;
    }

    /** Who is asking for or solving a picture captcha. */
    static String clientKey(Request request) {
        if (request.meta("deviceId") != null) {
            return "device:" + request.meta("deviceId");
        }
        String idToken = request.header("idToken");
        return idToken != null && !idToken.isEmpty() ? "token:" + idToken : "address:" + request.remoteHost;
    }

    Order orderBySn(String sn) {
        return orders.stream().filter(o -> o.sn.equals(sn)).findFirst().orElse(null);
    }

    Deliverer delivererById(long delivererId) {
        return deliverers.stream().filter(d -> d.delivererId == delivererId).findFirst().orElse(null);
    }

    ImAccount imAccountOf(long userId) {
        return imAccounts.stream().filter(a -> a.userId.equals(String.valueOf(userId))).findFirst().orElse(null);
    }

    long newId() {
        return nextId++;
    }

    static String displayTime(long epochMillis) {
        return DISPLAY_TIME.format(Instant.ofEpochMilli(epochMillis));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void seedDeliverer() {
        Deliverer d = new Deliverer();
        d.userId = 1001;
        d.delivererId = 2001;
        d.idToken = SEED_ID_TOKEN;
        d.name = "Alex Chen";
        d.mobile = "6045550123";
        d.areaCode = "+1";
        d.countryName = "CA";
        d.latitude = 49.2820;
        d.longitude = -123.1180;
        deliverers.add(d);
    }

    private void seedOrders() {
        Store noodles = new Store(501, "Maple Noodle House", "1020 Robson St, Vancouver", 49.2827, -123.1207);
        Store sushi = new Store(502, "Granville Sushi", "1455 Granville St, Vancouver", 49.2760, -123.1285);
        Store burgers = new Store(503, "Gastown Burgers", "12 Water St, Vancouver", 49.2843, -123.1089);
        addOrder(9001, noodles, 49.2700, -123.1350, "Jordan Lee", "2150 W 4th Ave", "A12", 0, OrderStatus.ACCEPTED);
        addOrder(9002, sushi, 49.2655, -123.1150, "Priya Singh", "488 W 10th Ave", "B07", 301, OrderStatus.ACCEPTED);
        addOrder(9003, sushi, 49.2640, -123.1180, "Sam Wong", "602 W 12th Ave", "B08", 301, OrderStatus.ACCEPTED);
        addOrder(9004, burgers, 49.2790, -123.0990, "Maria Lopez", "850 E Hastings St", "C21", 0, OrderStatus.OFFERED);
        addOrder(9005, noodles, 49.2880, -123.1300, "Chris Martin", "1500 Alberni St", "A15", 0, OrderStatus.OFFERED).bulk = true;
        addOrder(9006, burgers, 49.2810, -123.1010, "Dana Kim", "300 Main St", "C22", 0, OrderStatus.CANCELLED);
        orders.get(4).appointedAt = SEED_TIME + 4 * 3600_000L;
        orders.get(4).appointedEnd = SEED_TIME + 4 * 3600_000L + 1800_000L;
    }

    private Order addOrder(long id, Store store, double lat, double lng, String customer, String address,
                           String takeNumber, long groupId, OrderStatus status) {
        Order o = new Order();
        int n = (int) (id - 9000);
        o.id = id;
        o.sn = "CA2024050100" + String.format("%03d", n);
        o.deliveryOrderId = 7000 + n;
        o.store = store;
        o.customerId = 3000 + n;
        o.customerName = customer;
        o.customerPhone = "60455501" + String.format("%02d", 40 + n);
        o.address = address;
        o.unit = "Unit " + (100 + n);
        o.customerRemark = n % 2 == 0 ? "Leave at the door" : "Call on arrival";
        o.storeRemark = "Pick up at the front counter";
        o.latitude = lat;
        o.longitude = lng;
        o.takeNumber = takeNumber;
        o.shippingType = 1;
        o.groupId = groupId;
        o.mealTime = SEED_TIME + n * 600_000L;
        o.requiredTime = displayTime(SEED_TIME + 2700_000L + n * 600_000L);
        o.products.add(n % 2 == 0 ? "Salmon roll" : "Beef noodle soup");
        o.products.add("Green tea");
        o.status = status;
        o.delivererId = status == OrderStatus.OFFERED ? 0 : 2001;
        orders.add(o);
        return o;
    }

    private void seedMessages() {
        addMessage(101, "Welcome to Jalvabex Delivery", "Thanks for joining. Check the guide before your first shift.",
                "https://delivery.example/#/guide", 0, null).readBy.add(2001L);
        addMessage(102, "Weekend surge pricing", "Downtown areas pay up to +$3.00 per order this weekend.",
                "https://delivery.example/#/notice/102", 2 * 86400_000L + 9 * 3600_000L, null);
        String reward = "{\"orderType\":\"1\",\"doneAt\":\"2024-05-04 19:40\",\"customerRewardAmount\":3.5,"
                + "\"shippingType\":\"1\",\"rewardAccountNote\":\"Added to your next payout\",\"take_number\":\"A09\","
                + "\"restaurant_name\":\"Maple Noodle House\",\"moneyCode\":\"CAD\",\"rewardMsgTitle\":\"A customer tipped you\","
                + "\"id\":\"103\",\"sn\":\"CA2024050400009\",\"customerRewardText\":\"Thank you, fast and friendly!\","
                + "\"rewardOrderNote\":\"Order CA2024050400009\",\"customerRewardTime\":\"2024-05-04 20:15\"}";
        long rewardAt = 3 * 86400_000L + 11 * 3600_000L + 15 * 60_000L;
        addMessage(103, "A customer tipped you", "You received a $3.50 reward.", "", rewardAt,
                Reply.map("url", "", "type", "customer_reward_deliverer", "timestamp", SEED_TIME + rewardAt, "order", reward));
        addMessage(104, "Safety reminder", "Wear your helmet and keep your phone mounted while riding.",
                "https://delivery.example/#/notice/104", 4 * 86400_000L - 30 * 60_000L, null);
    }

    private Message addMessage(long id, String title, String content, String link, long offset, Map<String, Object> ext) {
        Message m = new Message();
        m.id = id;
        m.title = title;
        m.content = content;
        m.link = link;
        m.createdAt = SEED_TIME + offset;
        m.ext = ext;
        messages.add(m);
        return m;
    }

    private void seedHeatAreas() {
        heatAreas.add(new HeatArea(801, 3, "+$3.00", "#FF7043", "#E64A19", square(49.2845, -123.1180, 0.006)));
        heatAreas.add(new HeatArea(802, 2, "+$2.00", "#FFB74D", "#F57C00", square(49.2760, -123.1290, 0.005)));
        heatAreas.add(new HeatArea(803, 1, "+$1.00", "", "", square(49.2660, -123.1160, 0.005)));
        heatAreas.add(new HeatArea(804, 2, "+$2.00", "#FFB74D", "#F57C00", square(49.1666, -123.1336, 0.008))); // Richmond
    }

    /** A closed ring around a centre, first corner repeated at the end. */
    private static double[][] square(double lat, double lng, double half) {
        return new double[][]{{lat + half, lng - half}, {lat + half, lng + half}, {lat - half, lng + half},
                {lat - half, lng - half}, {lat + half, lng - half}};
    }

    private void seedImAndConfig() {
        String[] presets = {"I'm on my way to the restaurant.", "I've picked up your order.",
                "I'm outside, please come to the door.", "Traffic is heavy, I'll be a few minutes late."};
        for (String text : presets) {
            CommonWord w = new CommonWord();
            w.bizId = 600 + systemWords.size() + 1;
            w.text = text;
            systemWords.add(w);
        }
        hotConfig.put("app_webview_loading_config.json", Reply.map("androidLoadingTime", 60, "isAndroidCloseConfig", 0));
        hotConfig.put("app_deliverer_configInfo.json", Reply.map("uploadAppSwitch", false));
        hotConfig.put("app_deliverer_sentryBlacklist.json", Reply.map("blackList", new ArrayList<String>()));
    }
}
