package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A stand-in for the app's usage-log and registration server, which can't be had here. It
 * listens on 127.0.0.1, answers device registration and log uploads from what it receives, and
 * keeps every request for a run or a test to read.
 */
public class ServerStandIn {
    /** Each raw log upload body, in order. */
    public final List<String> logBodies = Collections.synchronizedList(new ArrayList<>());
    /** Each decoded registration form, in order. */
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());

    private final Set<String> serials = new HashSet<>();
    private final Set<String> logIds = new HashSet<>();
    private final HttpServer server;

    private ServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/truetruebotapi", this::register);
        server.createContext("/truetrue/applog.do", this::log);
    }

    /** Binds to an ephemeral port on 127.0.0.1 and starts serving. */
    public static ServerStandIn start() {
        try {
            ServerStandIn standIn = new ServerStandIn();
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base address, e.g. "http://127.0.0.1:12345". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // resultCode -1: no serial, -2: no date, 2: serial registered before, 1: registered now.
    private synchronized void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = decodeForm(readBody(exchange));
        registrations.add(form);

        String serial = form.get("serialNO");
        String date = form.get("createDate");
        int resultCode;
        if (serial == null || serial.isEmpty())
            resultCode = -1;
        else if (date == null || date.isEmpty())
            resultCode = -2;
        else
            resultCode = serials.add(serial) ? 1 : 2;

        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        respond(exchange, 200, answer.toString());
    }

    // Counts the ids it had already and the ids it takes now. A body that is no array of
    // entries with ids can't be read: 400.
    private synchronized void log(HttpExchange exchange) throws IOException {
        String body = readBody(exchange);
        logBodies.add(body);

        List<String> ids = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonArray())
                throw new IllegalStateException("not an array");
            for (JsonElement entry : (JsonArray) parsed)
                ids.add(entry.getAsJsonObject().get("id").getAsString());
        } catch (RuntimeException e) {
            respond(exchange, 400, "");
            return;
        }

        int duplication = 0;
        int insert = 0;
        for (String id : ids) {
            if (logIds.add(id))
                insert++;
            else
                duplication++;
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.addProperty("duplication", String.valueOf(duplication));
        answer.addProperty("insert", String.valueOf(insert));
        respond(exchange, 200, answer.toString());
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> decodeForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty())
            return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
