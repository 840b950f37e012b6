// Stand-in for the maker's ad-config server (.../api/v1/app-wise-ads): answers each posted package_name with its keys from a data file.
package adconfig;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdConfigServer {
    /** Serves dataFile ({"package": {keys}}) at http.proxyPort, the proxy the app's requests go through. */
    public static HttpServer start(String dataFile) throws IOException, JSONException {
        JSONObject apps = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/projects/central-admin/public/api/v1/app-wise-ads", exchange -> {
            try {
                String packageName = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("package_name");
                JSONArray data = new JSONArray();
                if (apps.has(packageName)) data.put(apps.get(packageName));
                byte[] body = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
