package ca.jalvabex.lib_net.v3;

import static org.junit.Assert.assertEquals;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.v3.extension.annotations.Domain;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A service method marked @Domain goes to the host registered under its key (its "wechat_v2" path
 * segment dropped); an unmarked method keeps the base URL's host.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainUrlTest {

    public interface PingApi {
        @Domain(domainKey = "biz")
        @GET("wechat_v2/api/ping")
        Call<ResponseBody> bizPing();

        @GET("api/ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void domainAnnotationChoosesTheHost() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            FTRetrofitClientV3.INSTANCE.initLibrary(RuntimeEnvironment.getApplication(), config -> {
                config.configBaseUrl("http://localhost:" + port + "/");
                return Unit.INSTANCE;
            });
            FTRetrofitClientV3.INSTANCE.addUrlDomain("biz", "http://127.0.0.1:" + port + "/");
            PingApi api = FTRetrofitClientV3.INSTANCE.getService(PingApi.class);

            api.bizPing().execute();
            api.ping().execute();
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("127.0.0.1:" + port + "/api/ping", "localhost:" + port + "/api/ping"), seen);
    }
}
