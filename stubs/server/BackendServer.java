// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stands in for the courier app's backend, which cannot be had: the dispatcher centre (orders,
 * route plans, go-online, locations, beacons, photo binding, heat map), the user and deliverer
 * centres (SMS codes, picture captcha, mobile verification and change), the message centre
 * (system messages and read marks), the common services (version check, hot config, photo upload)
 * and the IM helper API. It answers every path the app calls, from one base URL, with the app's
 * envelope {code, message, data}, computing each answer from the request and an in-memory state
 * seeded at start (see State). Point every domain of the app (apiDomain, bizDomain,
 * messageCenterDomain, domainUrl, the IM base, the gateway) at {@link #baseUrl()}.
 */
public final class BackendServer {

    interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /** A handler for a signed-in deliverer; see State.caller for how the caller is found. */
    interface SignedInHandler {
        Reply handle(Request request, State.Deliverer caller) throws IOException;
    }

    /** The upload path this server serves; the page passes it to the app as uploadPath. */
    static final String UPLOAD_PATH = "/api/common/upload";
    static final String FILES_PATH = "/files/";
    public static final String SEED_ID_TOKEN = State.SEED_ID_TOKEN;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final State state = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AccountHandlers account = new AccountHandlers(state);
        DispatchHandlers dispatch = new DispatchHandlers(state, baseUrl());
        MessageHandlers message = new MessageHandlers(state);
        ImHandlers im = new ImHandlers(state);
        ConfigHandlers config = new ConfigHandlers(state);

        route("POST", "/api/usercenter/public/captcha/send", signedIn(account::sendSmsCode));
        route("GET", "/api/common/captcha/pic/createCode", account::createCaptcha);
        route("GET", "/api/common/captcha/pic/checkCode", account::checkCaptcha);
        route("POST", "/api/deliverercenter/public/deliverer/account/verifyMobile", signedIn(account::verifyMobile));
        route("POST", "/api/deliverercenter/public/deliverer/account/mobile/modify", signedIn(account::modifyMobile));
        route("POST", "/api/common/version/heatUpdateCheck", config::checkVersion);
        route("GET", "/api/common/hotConfig", config::hotConfig);

        route("POST", "/api/dispatchercenter/public/deliverer/online/completePreGoOnline", signedIn(dispatch::goOnline));
        route("POST", UPLOAD_PATH, dispatch::upload);
        route("POST", "/api/dispatchercenter/public/deliverer/bindPhoto", signedIn(dispatch::bindPhoto));
        route("POST", "/api/dispatchercenter/public/deliverer/location", signedIn(dispatch::reportLocation));
        route("POST", "/api/dispatchercenter/public/act/arriveStore/bluetooth", signedIn(dispatch::reportBeacons));
        route("POST", "/api/dispatchercenter/public/deliverer/routerPlan", signedIn(dispatch::routerPlan));
        route("POST", "/api/dispatchercenter/public/deliverer/groupRouterPlan", signedIn(dispatch::groupRouterPlan));
        route("POST", "/api/dispatchercenter/public/deliveryOrder/readOrder", signedIn(dispatch::acceptOrder));
        route("POST", "/deliverer_v3/api/deliveryOrder/readOrder", signedIn(dispatch::acceptOrder));
        // HeatMapApi is not in the tree, so its HTTP method is unknown: both are served.
        for (String method : List.of("GET", "POST")) {
            route(method, "/api/dispatchercenter/public/heatmap/areas", signedIn(dispatch::heatMapAreas));
            route(method, "/api/dispatchercenter/public/heatmap/price", signedIn(dispatch::heatMapPrice));
        }

        route("GET", "/api/messagecenter/public/msg/deliverer/latest", signedIn(message::latest));
        route("GET", "/api/messagecenter/public/msg/deliverer/list", signedIn(message::list));
        route("POST", "/api/messagecenter/public/msg/deliverer/read", signedIn(message::read));
        route("GET", "/api/messagecenter/public/msg/deliverer/unread", signedIn(message::unread));

        route("POST", "/api/im/public/user/register", im::register);
        route("GET", "/api/im/public/user/order/info/get", im::orderInfo);
        route("GET", "/api/im/public/common_words/user/get", im::commonWords);
        route("POST", "/api/im/public/common_words/user/add", im::addCommonWord);
        route("POST", "/api/im/public/common_words/user/del", im::deleteCommonWord);
        route("POST", "/api/im/public/common_words/user/edit", im::editCommonWord);
        route("GET", "/api/im/public/user/order/history/info", im::orderClickState);
        route("GET", "/api/im/public/user/showDeliveryMobile", im::showDeliveryMobile);
        route("GET", "/api/im/public/user/order/review/link", im::reviewLink);

        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start();
        System.out.println(backend.baseUrl());
    }

    /** For example "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- State a test may read ----

    /** The last SMS code issued for this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return read(() -> state.smsCodes.stream().filter(c -> c.mobile().equals(mobile))
                .reduce((first, second) -> second).map(State.SmsCode::code).orElse(null));
    }

    /** The code drawn on the last captcha picture served, or null. */
    public String lastCaptchaCode() {
        return read(() -> state.lastCaptchaCode);
    }

    /** The seed deliverer's bound mobile (changed by mobile/modify). */
    public String delivererMobile() {
        return read(() -> seedDeliverer().mobile);
    }

    /** Ids of the orders still offered: not accepted by anyone and not cancelled. */
    public List<Long> offeredOrderIds() {
        return read(() -> state.orders.stream().filter(o -> o.status == State.OrderStatus.OFFERED).map(o -> o.id).toList());
    }

    /** Ids of the orders the seed deliverer carries (accepted or picked up). */
    public List<Long> acceptedOrderIds() {
        return read(() -> state.orders.stream().filter(o -> o.delivererId == seedDeliverer().delivererId && o.isCarried())
                .map(o -> o.id).toList());
    }

    public List<State.LocationPoint> locations() {
        return read(() -> List.copyOf(state.locations));
    }

    public List<State.BeaconEvent> beaconEvents() {
        return read(() -> List.copyOf(state.beaconEvents));
    }

    /** Material ids of the files uploaded so far. */
    public List<String> uploadedFileIds() {
        return read(() -> List.copyOf(state.files.keySet()));
    }

    public List<State.PhotoBinding> photoBindings() {
        return read(() -> List.copyOf(state.photoBindings));
    }

    public List<State.OnlineRecord> onlineRecords() {
        return read(() -> List.copyOf(state.onlineRecords));
    }

    /** How many system messages the seed deliverer has not read. */
    public int unreadMessageCount() {
        return read(() -> (int) state.messages.stream().filter(m -> !m.readBy.contains(seedDeliverer().delivererId)).count());
    }

    /** Posts a new system message (newer than every other, unread by all); returns its id. */
    public long addSystemMessage(String title, String content) {
        synchronized (state) {
            State.Message m = new State.Message();
            m.id = state.messages.stream().mapToLong(x -> x.id).max().orElse(100) + 1;
            m.title = title;
            m.content = content;
            m.link = "";
            m.createdAt = state.messages.stream().mapToLong(x -> x.createdAt).max().orElse(State.SEED_TIME) + 60_000L;
            state.messages.add(m);
            return m.id;
        }
    }

    private State.Deliverer seedDeliverer() {
        return state.deliverers.get(0);
    }

    private <T> T read(Supplier<T> reader) {
        synchronized (state) {
            return reader.get();
        }
    }

    // ---- Routing and the envelope ----

    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Answers 1200 (login expired) unless the request comes from a known deliverer. */
    private Handler signedIn(SignedInHandler handler) {
        return request -> {
            State.Deliverer caller = state.caller(request);
            return caller == null ? Reply.loginExpired() : handler.handle(request, caller);
        };
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler == null && request.method.equals("GET") && request.path.startsWith(FILES_PATH)) {
                handler = this::storedFile;
            }
            Reply reply = Reply.notFound();
            if (handler != null) {
                synchronized (state) {
                    reply = handler.handle(request);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            exchange.sendResponseHeaders(reply.status(), reply.body().length);
            exchange.getResponseBody().write(reply.body());
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            exchange.close();
        }
    }

    /** GET /files/{materialId}.{ext}: the bytes of an uploaded file. */
    private Reply storedFile(Request request) {
        String name = request.path.substring(FILES_PATH.length());
        int dot = name.indexOf('.');
        State.StoredFile file = state.files.get(dot < 0 ? name : name.substring(0, dot));
        return file == null ? Reply.notFound() : Reply.bytes(file.contentType(), file.data());
    }
}
