// Stand-in for the app's data servers: answers the requests of the Retrofit interfaces in model.api.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes "&lt;file&gt;.php?action=&lt;Name&gt;" (the last path segment and the action) to a handler
 * with the other query and form fields, and answers its result as JSON (a String as an HTML page).
 * State is kept in memory.
 */
public class DataServer {

    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    private DataServer(int port) throws IOException {
        PsHandlers.register(this);
        MyDataHandlers.register(this);
        NewsHandlers.register(this);
        ChartHandlers.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static DataServer start(int port) throws IOException {
        return new DataServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A null action answers every action of the file, and the handler finds it among the fields. */
    public void register(String file, String action, Handler h) {
        handlers.put(action == null ? file : file + "?" + action, h);
    }

    /** Reads a data file of stubs/server/data. */
    public static String data(String name) throws IOException {
        try (InputStream in = DataServer.class.getResourceAsStream("/server/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        Handler h = handlers.get(file + "?" + params.get("action"));
        if (h == null) {
            h = handlers.get(file);
        } else {
            params.remove("action");
        }
        int status = 200;
        String body;
        String type = "application/json";
        if (h == null) {
            status = 404;
            body = "{\"success\":0,\"message\":\"unknown request\"}";
        } else {
            try {
                params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                Object result = h.handle(params);
                // A handler's String is an HTML page.
                type = result instanceof String ? "text/html" : type;
                body = result instanceof String ? (String) result : JSON.toJSONString(result);
            } catch (Exception e) {
                status = 500;
                body = JSON.toJSONString(e.toString());
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        DataServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.url());
    }
}
