// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dispatcher centre: going online, photo upload and binding, locations, beacons, route plans,
 * accepting orders and the heat map.
 */
final class DispatchHandlers {

    /** Heat areas farther than this from the deliverer are not sent. */
    static final double HEAT_MAP_RADIUS_M = 10_000;
    static final String BEACON_ENTER = "1";
    static final String BEACON_EXIT = "2";

    /** A stop of a route: the store pickup or the customer drop-off of an order. */
    private record Stop(State.Order order, boolean pickup) {
        double latitude() {
            return pickup ? order.store.latitude() : order.latitude;
        }

        double longitude() {
            return pickup ? order.store.longitude() : order.longitude;
        }
    }

    private final State state;
    private final String baseUrl;

    DispatchHandlers(State state, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
    }

    /** POST .../online/completePreGoOnline: record that the deliverer finished (or skipped) the photo check. */
    Reply goOnline(Request r, State.Deliverer d) {
        String initRecordId = r.param("initRecordId");
        if (AccountHandlers.isBlank(initRecordId)) {
            return Reply.fail(Reply.TOAST, "Missing go-online record");
        }
        state.onlineRecords.add(new State.OnlineRecord(d.delivererId, initRecordId,
                (int) r.longParam(0, "isPassCheck"), System.currentTimeMillis()));
        return Reply.ok(null);
    }

    /** POST {UPLOAD_PATH} (multipart, part "file"): keep the bytes and the text parts; serve them under /files/. */
    Reply upload(Request r) {
        Request.Part file = r.file();
        if (file == null || file.data().length == 0) {
            return Reply.fail(Reply.TOAST, "No file received");
        }
        String materialId = String.valueOf(state.newId());
        String name = file.filename();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        Map<String, String> fields = new LinkedHashMap<>();
        r.parts.stream().filter(p -> p.filename() == null).forEach(p -> fields.put(p.name(), p.text()));
        String type = file.contentType() == null ? "image/jpeg" : file.contentType();
        state.files.put(materialId, new State.StoredFile(materialId, name, type, file.data(), fields));
        return Reply.ok(Reply.map("materialId", materialId, "url", baseUrl + "files/" + materialId + extension));
    }

    /**
     * POST .../deliverer/bindPhoto: bind an uploaded picture to its business record, or record
     * why the app gave up on it (uploadRetryNums -1).
     */
    Reply bindPhoto(Request r, State.Deliverer d) {
        int retries = (int) r.longParam(0, "uploadRetryNums");
        String picId = r.param("picId");
        if (retries != -1 && (picId == null || !state.files.containsKey(picId))) {
            return Reply.fail(Reply.TOAST, "Unknown picture " + picId);
        }
        state.photoBindings.add(new State.PhotoBinding(d.delivererId, r.param("businessId"),
                (int) r.longParam(0, "businessType"), r.param("sn"), picId, r.param("picUrl"),
                retries, (int) r.longParam(0, "uploadFailReason"), r.longParam(0, "id")));
        return Reply.ok(null);
    }

    /** POST api/dispatchercenter/public/deliverer/location: store the fixes; the last one is the current position. */
    Reply reportLocation(Request r, State.Deliverer d) {
        int stored = 0;
        for (JsonElement element : r.array("locationList")) {
            JsonObject point = element.getAsJsonObject();
            Double lat = number(point, "latitude", "lat");
            Double lng = number(point, "longitude", "lng", "lon");
            Double code = number(point, "code");
            if (lat == null || lng == null || (code != null && code != 0)) {
                continue; // not a fix
            }
            Double time = number(point, "time", "actionAt", "timestamp");
            state.locations.add(new State.LocationPoint(d.delivererId, lat, lng,
                    time == null ? System.currentTimeMillis() : time.longValue()));
            d.latitude = lat;
            d.longitude = lng;
            stored++;
        }
        return stored == 0 ? Reply.fail(Reply.TOAST, "No location in the report") : Reply.ok(null);
    }

    /** POST .../act/arriveStore/bluetooth: state "1" marks the order arrived at its store, "2" after that marks it picked up. */
    Reply reportBeacons(Request r, State.Deliverer d) {
        if (r.array("ibeacons").isEmpty()) {
            return Reply.fail(Reply.TOAST, "No beacon in the report");
        }
        for (JsonElement element : r.array("ibeacons")) {
            JsonObject b = element.getAsJsonObject();
            State.BeaconEvent event = new State.BeaconEvent(d.delivererId, text(b, "orderSn"), text(b, "uuid"),
                    text(b, "major"), text(b, "minor"), text(b, "state"), orZero(number(b, "latitude")),
                    orZero(number(b, "longitude")), (long) orZero(number(b, "actionStamp")));
            state.beaconEvents.add(event);
            State.Order order = event.orderSn() == null ? null : state.orderBySn(event.orderSn());
            if (order == null || order.delivererId != d.delivererId) {
                continue;
            }
            if (BEACON_ENTER.equals(event.state()) && order.status == State.OrderStatus.ACCEPTED) {
                order.arrivedStoreAt = event.actionStamp();
            } else if (BEACON_EXIT.equals(event.state()) && order.arrivedStoreAt > 0
                    && order.status == State.OrderStatus.ACCEPTED) {
                order.status = State.OrderStatus.PICKED_UP;
            }
        }
        return Reply.ok(null);
    }

    /**
     * POST .../deliverer/routerPlan: the stops of the deliverer's orders, nearest first from the
     * current position, each store pickup before its own drop-off.
     */
    Reply routerPlan(Request r, State.Deliverer d) {
        List<State.Order> carried = carried(d);
        List<Stop> open = new ArrayList<>();
        carried.forEach(o -> open.add(new Stop(o, o.status == State.OrderStatus.ACCEPTED)));
        List<Map<String, Object>> plan = new ArrayList<>();
        double lat = d.latitude;
        double lng = d.longitude;
        while (!open.isEmpty()) {
            final double fromLat = lat;
            final double fromLng = lng;
            Stop next = open.stream().min(Comparator.comparingDouble(
                    s -> State.distance(fromLat, fromLng, s.latitude(), s.longitude()))).orElseThrow();
            open.remove(next);
            if (next.pickup()) {
                open.add(new Stop(next.order(), false)); // the drop-off opens once the pickup is planned
            }
            plan.add(deliverOrderBean(next));
            lat = next.latitude();
            lng = next.longitude();
        }
        boolean bulk = carried.stream().anyMatch(o -> o.bulk);
        return Reply.ok(Reply.map("isContainBulk", bulk ? 1 : 0, "planRouterVoList", plan));
    }

    /** POST .../deliverer/groupRouterPlan: the deliverer's grouped orders by store, stores nearest first. */
    Reply groupRouterPlan(Request r, State.Deliverer d) {
        Map<Long, List<State.Order>> byStore = new LinkedHashMap<>();
        carried(d).stream().filter(o -> o.groupId != 0)
                .forEach(o -> byStore.computeIfAbsent(o.store.id(), id -> new ArrayList<>()).add(o));
        List<List<State.Order>> remaining = new ArrayList<>(byStore.values());
        List<Map<String, Object>> stores = new ArrayList<>();
        double lat = d.latitude;
        double lng = d.longitude;
        while (!remaining.isEmpty()) {
            final double fromLat = lat;
            final double fromLng = lng;
            List<State.Order> next = remaining.stream().min(Comparator.comparingDouble(list -> State.distance(
                    fromLat, fromLng, list.get(0).store.latitude(), list.get(0).store.longitude()))).orElseThrow();
            remaining.remove(next);
            State.Store store = next.get(0).store;
            boolean allPicked = next.stream().allMatch(o -> o.status == State.OrderStatus.PICKED_UP);
            stores.add(Reply.map("restaurantName", store.name(), "restaurantId", store.id(),
                    "orderStatus", allPicked ? 2 : 1, "position", position(store.latitude(), store.longitude()),
                    "orders", next.stream().map(o -> Reply.map("orderId", o.id, "sn", o.sn,
                            "deliverOrderId", o.deliveryOrderId, "position", position(o.latitude, o.longitude),
                            "orderStatus", o.status == State.OrderStatus.PICKED_UP ? 2 : 1, "orderType", 2,
                            "groupId", o.groupId, "shippingType", o.shippingType, "takeNumber", o.takeNumber)).toList()));
            lat = store.latitude();
            lng = store.longitude();
        }
        return Reply.ok(Reply.map("groupRouterPlanResultList", stores));
    }

    /** POST .../deliveryOrder/readOrder: the deliverer takes an offered order; 1002 if it was cancelled. */
    Reply acceptOrder(Request r, State.Deliverer d) {
        long deliveryOrderId = r.longParam(0, "deliveryOrderId");
        State.Order order = state.orders.stream().filter(o -> o.deliveryOrderId == deliveryOrderId).findFirst().orElse(null);
        if (order == null) {
            return Reply.fail(Reply.TOAST, "Order not found");
        }
        if (order.status == State.OrderStatus.CANCELLED) {
            return Reply.fail(Reply.ORDER_CANCELLED, "The order has been cancelled");
        }
        if (order.status != State.OrderStatus.OFFERED && order.delivererId != d.delivererId) {
            return Reply.fail(Reply.TOAST, "The order has been taken by another courier");
        }
        order.status = order.status == State.OrderStatus.OFFERED ? State.OrderStatus.ACCEPTED : order.status;
        order.delivererId = d.delivererId;
        return Reply.ok(null);
    }

    /** heatmap/areas: the heat areas near the deliverer as a GeoJSON FeatureCollection string. */
    Reply heatMapAreas(Request r, State.Deliverer d) {
        List<Map<String, Object>> features = new ArrayList<>();
        for (State.HeatArea area : nearbyAreas(d)) {
            List<List<Double>> ring = new ArrayList<>();
            for (double[] corner : area.ring()) {
                ring.add(List.of(corner[1], corner[0])); // GeoJSON is [longitude, latitude]
            }
            features.add(Reply.map("type", "Feature",
                    "properties", Reply.map("areaId", area.id(), "heatLevel", area.heatLevel()),
                    "geometry", Reply.map("type", "Polygon", "coordinates", List.of(ring))));
        }
        String geoJson = Reply.json(Reply.map("type", "FeatureCollection", "features", features));
        return Reply.ok(Reply.map("geoJson", geoJson));
    }

    /** heatmap/price: the price uplift of each nearby area, with its ring and a label point at its centre. */
    Reply heatMapPrice(Request r, State.Deliverer d) {
        List<Map<String, Object>> prices = new ArrayList<>();
        for (State.HeatArea area : nearbyAreas(d)) {
            double[] centre = centre(area);
            List<Map<String, Object>> grid = new ArrayList<>();
            for (double[] corner : area.ring()) {
                grid.add(position(corner[0], corner[1]));
            }
            prices.add(Reply.map("areaId", area.id(), "priceText", area.priceText(), "latitude", centre[0],
                    "longitude", centre[1], "areaColor", area.areaColor(), "lineColor", area.lineColor(),
                    "gridPositionList", grid));
        }
        return Reply.ok(Reply.map("addedPriceLocationList", prices));
    }

    private List<State.Order> carried(State.Deliverer d) {
        return state.orders.stream().filter(o -> o.delivererId == d.delivererId && o.isCarried()).toList();
    }

    /** One DeliverOrderBean: the store pickup (type 1) or the customer drop-off (type 2) of an order. */
    private static Map<String, Object> deliverOrderBean(Stop s) {
        State.Order o = s.order();
        boolean pickup = s.pickup();
        return Reply.map("deliverOrderId", o.deliveryOrderId,
                "deliverOrderName", pickup ? o.store.name() : o.customerName,
                "deliverOrderTime", o.requiredTime,
                "deliverOrderType", pickup ? 1 : 2,
                "id", o.id, "shippingType", o.shippingType, "sn", o.sn, "takeNumber", o.takeNumber,
                "userId", o.customerId, "userName", o.customerName,
                "mealTime", o.mealTime, "appointedAt", o.appointedAt, "appointedEnd", o.appointedEnd,
                "deliverRemark", o.storeRemark,
                "deliverAddress", pickup ? o.store.address() : o.address,
                "position", position(s.latitude(), s.longitude()),
                "deliverUserFirstRemark", o.unit, "deliverUserSecondRemark", o.customerRemark);
    }

    private List<State.HeatArea> nearbyAreas(State.Deliverer d) {
        return state.heatAreas.stream().filter(a -> {
            double[] c = centre(a);
            return State.distance(d.latitude, d.longitude, c[0], c[1]) <= HEAT_MAP_RADIUS_M;
        }).toList();
    }

    private static double[] centre(State.HeatArea area) {
        double lat = 0;
        double lng = 0;
        int corners = area.ring().length - 1; // the last corner repeats the first
        for (int i = 0; i < corners; i++) {
            lat += area.ring()[i][0];
            lng += area.ring()[i][1];
        }
        return new double[]{lat / corners, lng / corners};
    }

    static Map<String, Object> position(double latitude, double longitude) {
        return Reply.map("latitude", latitude, "longitude", longitude);
    }

    private static Double number(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && value.isJsonPrimitive()) {
                try {
                    return Double.parseDouble(value.getAsString());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double orZero(Double value) {
        return value == null ? 0 : value;
    }
}
