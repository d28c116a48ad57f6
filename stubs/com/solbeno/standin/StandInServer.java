/*
 * Stand-in for the app's servers, which can't be had here: the REST hosts (login, device lists,
 * history, gallery, chat, SOS off, alert inbox, stack polling), the photo CDN and the command
 * websocket, all on one local port. It is not the real backend: every reply comes from a data file
 * given by the person running it and from the request, and what the app changes is kept in memory
 * while it runs. OkHttp's MockWebServer does the HTTP and websocket work; requests are routed on the
 * decoded path, whatever host the app meant, and any request with "Upgrade: websocket" is the socket.
 *
 * The data file (stubs/data/sample.json is one): {"appAuth": {"user", "password"} (the app's Basic
 * credentials for the login call), "signature": "?sv=…" (appended by the app to photo URLs),
 * "users": [{"Username", "Password", "Id", "Nombre", "Moroso",
 *   "evidence": [device as the Evidence listing sends it, plus "history", "photos" and "chat"],
 *   "smart": [device as the Smart listing sends it, plus "history" and "polling" (Stack)],
 *   "inbox": [{"CI", "TP", "clase" (optional), "alerts": [{"AI", "N", "events": [event as sent]}]}],
 *   "socket": [{"id", "code", "payload", "afterMs"}] (device updates sent after each handshake; an entry
 *   {"drop": true, "afterMs"} closes that connection instead, the first time only)}]}.
 * "history": {"CV", "routes": [{"points": [coordinate as sent], "stops": [{"i": point index, "Mp"}]}]};
 * "photos": [photo as sent, its "Url" a file beside the data file]; "chat": [{"mensaje", "fecha",
 * "enviadoPorMovil", "leido", "idUsuario"}]; "polling": {"TiempoEntreEnvios", "TiempoEntreCoordenadas",
 * "Bandera"}. Any date may be written "now", "now-90m" (s, m, h, d), "today 14:30" or "today-1 09:00"
 * (UTC), and goes out in the format its call uses.
 */
package com.solbeno.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ZoneId MEXICO = ZoneId.of("America/Mexico_City");
    /** A date in the data: "now", "now-90m", "today 14:30", "today-1 09:00" (UTC), or an ISO date. */
    private static final Pattern TOKEN =
            Pattern.compile("(now|today)(?:([+-]\\d+)([smhd])?)?(?: (\\d\\d?):(\\d\\d))?");
    private static final Map<String, ChronoUnit> UNITS = Map.of(
            "s", ChronoUnit.SECONDS, "m", ChronoUnit.MINUTES, "h", ChronoUnit.HOURS, "d", ChronoUnit.DAYS);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter CHAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter PATH_DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter PHOTO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The format each date key is sent in; any other key gets ISO. */
    private static final Map<String, DateTimeFormatter> FORMATS = Map.of(
            "FechaUltimaConexion", US, "FechaKeepAlive", US, "FechaCoordenada", ISO_Z, "F", ISO_Z);
    /** Keys of a device entry that are the stand-in's own data, left out of the listings. */
    private static final Set<String> OWN = Set.of("history", "photos", "chat", "polling");

    private final MockWebServer server = new MockWebServer();
    /** Open websockets, cut at shutdown so that the server can stop. */
    private final Set<WebSocket> sockets = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in socket updates");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject data;
    private final Path dir;
    private int nextMessageId = 1;
    /** The socket updates whose effect on the data is already kept (each handshake sends them again). */
    private final Set<JsonObject> applied = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The body of the last login call, null until one arrives. */
    private JsonObject lastLogin;

    private StandInServer(File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        dir = dataFile.getAbsoluteFile().getParentFile().toPath();
        // Chat entries in the data become full messages, numbered oldest first.
        for (JsonElement u : arr(data, "users")) {
            for (JsonElement d : arr(u.getAsJsonObject(), "evidence")) {
                List<JsonObject> chat = objects(arr(d.getAsJsonObject(), "chat"));
                chat.sort(Comparator.comparing(m -> instant(str(m, "fecha"))));
                JsonArray messages = new JsonArray();
                for (JsonObject m : chat) {
                    boolean fromDevice = m.has("enviadoPorMovil") && m.get("enviadoPorMovil").getAsBoolean();
                    messages.add(message(d.getAsJsonObject(), str(m, "mensaje"), instant(str(m, "fecha")),
                            m.has("leido") ? instant(str(m, "leido")) : null,
                            fromDevice ? null : (m.has("idUsuario") ? str(m, "idUsuario") : str(u.getAsJsonObject(), "Id"))));
                }
                d.getAsJsonObject().add("chat", messages);
            }
        }
    }

    /** Starts the server on the given data file and port (0 for any free one) on localhost. */
    public static StandInServer start(File dataFile, int port) throws IOException {
        StandInServer s = new StandInServer(dataFile);
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return s.answer(r);
            }
        });
        s.server.start(port);
        return s;
    }

    /** The base URL, e.g. "http://localhost:8089/"; the websocket is ws:// on the same host and port. */
    public String url() {
        return server.url("/").toString();
    }

    public int port() {
        return server.getPort();
    }

    /** The body of the last login call that reached the server (user, password, push token, device), or null. */
    public synchronized JsonObject lastLogin() {
        return lastLogin;
    }

    public void shutdown() throws IOException {
        timer.shutdownNow();
        // A server-side socket has no call to cancel: closing it ends its reader.
        sockets.forEach(ws -> ws.close(1001, null));
        server.shutdown();
    }

    /** Arguments: [data file, default stubs/data/sample.json] [port, default 8089]. */
    public static void main(String[] args) throws Exception {
        File file = new File(args.length > 0 ? args[0] : "stubs/data/sample.json");
        StandInServer s = start(file, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Stand-in server on " + s.url() + " with " + file);
        Thread.currentThread().join();
    }

    private MockResponse answer(RecordedRequest r) {
        if ("websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new Socket());
        }
        String call = r.getMethod() + " /" + String.join("/", r.getRequestUrl().pathSegments());
        MockResponse reply;
        synchronized (this) {
            try {
                reply = route(call, r.getBody().readUtf8(), r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new MockResponse().setResponseCode(400);
            }
        }
        System.out.println("stand-in: " + call + " -> " + reply.getStatus());
        return reply;
    }

    private MockResponse route(String call, String body, RecordedRequest r) {
        String[] g;
        if (match(call, "POST /v1/Login/App") != null) return login(r.getHeader("Authorization"), obj(body));
        if ((g = match(call, "GET /v1/Monitoreo/Listado/(Evidence|Smart)/(.+)")) != null) {
            JsonArray list = new JsonArray();
            JsonObject user = user(g[2]);
            for (JsonElement d : user == null ? new JsonArray() : arr(user, g[1].equals("Evidence") ? "evidence" : "smart")) {
                JsonObject copy = d.getAsJsonObject().deepCopy();
                OWN.forEach(copy::remove);
                list.add(render(copy, ""));
            }
            return json(list);
        }
        if ((g = match(call, "GET /v1/(ObtenResumenDispositivo|ObtenRutaDispositivo)/(\\d+)/(\\d+)/([^/]+)/.+/(\\d{14})/(\\d{14})")) != null) {
            JsonObject d = device(user(g[4]), ("1".equals(g[3]) ? "M_" : "U_") + g[2]);
            return d == null ? status(404) : history(d, g[1].equals("ObtenResumenDispositivo"), stamp(g[5]), stamp(g[6]));
        }
        if (match(call, "GET /v2/Capturas/GetSingature") != null) return json(new JsonPrimitive(str(data, "signature")));
        if (match(call, "POST /v2/GaleriaEvidence/FotosDetalleDia") != null) return photos(obj(body));
        if ((g = match(call, "GET /Chat/v1/Monitoreo/ObtenerConversacionParcial/([^/]+)/(\\d+)/(\\d+)")) != null) {
            JsonObject d = device(null, "M_" + bare(g[1]));
            int before = Integer.parseInt(g[2]), count = Integer.parseInt(g[3]);
            JsonArray page = new JsonArray();
            List<JsonObject> chat = d == null ? List.of() : objects(arr(d, "chat"));
            for (int i = chat.size() - 1; i >= 0 && page.size() < count; i--) {
                if (before == 0 || chat.get(i).get("id").getAsInt() < before) page.add(chat.get(i));
            }
            return json(page);
        }
        if ((g = match(call, "POST /Chat/v1/Evidence/GuardarMensaje/([^/]+)/([^/]+)")) != null) {
            JsonObject d = device(null, "M_" + bare(g[1]));
            if (d == null) return status(404);
            // Retrofit's Gson converter sends the text as a JSON string; a scalars converter sends it raw.
            String text = body.startsWith("\"") ? GSON.fromJson(body, String.class) : body;
            JsonObject m = message(d, text, Instant.now(), null, g[2]);
            d.getAsJsonArray("chat").add(m);
            return json(new JsonPrimitive(m.get("id").getAsString()));
        }
        if ((g = match(call, "POST /v1/Sos/PeticionApagarSos/([^/]+)/([^/]+)/(\\d+)")) != null) {
            return sosOff(g[1], ("1".equals(g[3]) ? "M_" : "U_") + bare(g[2]), true);
        }
        if ((g = match(call, "POST /v2/SOS/OFF/([^/]+)/(\\d+)/([^/]+)")) != null) {
            return sosOff(g[3], ("1".equals(g[2]) ? "M_" : "U_") + bare(g[1]), false);
        }
        if (match(call, "POST /v2/Monitoreo/EncolarComando/ApagarSOS") != null) {
            JsonObject b = obj(body);
            return sosOff(str(b, "IdUsuario"), "U_" + str(b, "IdSmart"), false);
        }
        if ((g = match(call, "POST /v1/Bandeja/(.+)/Categorias")) != null) {
            JsonArray out = new JsonArray();
            for (JsonObject c : categories(inboxUser(body), g[1])) {
                List<JsonObject> events = new ArrayList<>();
                for (JsonObject a : objects(arr(c, "alerts"))) events.addAll(objects(arr(a, "events")));
                counts(out, events, "TP", c.get("TP"), "CI", c.get("CI"));
            }
            return json(out);
        }
        if ((g = match(call, "POST /v1/Bandeja/(.+)/Categoria/(\\d+)/Alertas")) != null) {
            JsonArray out = new JsonArray();
            for (JsonObject c : categories(inboxUser(body), g[1])) {
                if (!c.get("CI").getAsString().equals(g[2])) continue;
                for (JsonObject a : objects(arr(c, "alerts"))) counts(out, objects(arr(a, "events")), "AI", a.get("AI"), "N", a.get("N"));
            }
            return json(out);
        }
        if ((g = match(call, "POST /v1/Bandeja/(.+)/Alerta/(\\d+)/EventosPorPaginacion/(\\d+)/Pagina/(\\d+)")) != null) {
            return eventPage(categories(inboxUser(body), g[1]), g[2], Integer.parseInt(g[3]), Integer.parseInt(g[4]));
        }
        if ((g = match(call, "POST /v1/Bandeja/(.+)/(\\d+)/EventoVisto")) != null) {
            for (JsonElement u : arr(data, "users")) {
                for (JsonObject c : categories(u.getAsJsonObject(), g[1])) {
                    for (JsonObject a : objects(arr(c, "alerts"))) {
                        for (JsonObject e : objects(arr(a, "events"))) {
                            if (e.get("IE").getAsString().equals(g[2])) {
                                e.addProperty("V", true);
                                return status(200);
                            }
                        }
                    }
                }
            }
            return status(404);
        }
        if ((g = match(call, "GET /v1/SensoresBT/Stack/GetPoleoaCtual/(.+)")) != null) {
            JsonObject d = device(null, "U_" + bare(g[1]));
            if (d == null || !d.has("polling")) return status(404);
            JsonObject p = d.getAsJsonObject("polling").deepCopy();
            p.add("IdDispositivo", d.get("Id"));
            return json(p);
        }
        if (match(call, "POST /v1/SensoresBT/Stack/CambiarPoleo") != null) {
            JsonObject p = obj(body);
            JsonObject d = device(null, "U_" + str(p, "IdDispositivo"));
            if (d == null) return status(404);
            d.add("polling", p);
            return json(p);
        }
        if (r.getMethod().equals("GET")) return photoFile(call.substring("GET /".length()), r.getRequestUrl().query());
        return status(404);
    }

    private MockResponse login(String authorization, JsonObject logeo) {
        lastLogin = logeo;
        JsonObject auth = data.getAsJsonObject("appAuth");
        if (auth == null || !Credentials.basic(str(auth, "user"), str(auth, "password")).equals(authorization)) {
            return status(401);
        }
        JsonObject reply = new JsonObject();
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "Username").equals(str(logeo, "Username")) && str(u, "Password").equals(str(logeo, "Password"))) {
                reply.addProperty("EsValido", true);
                reply.add("Id", u.get("Id"));
                reply.add("Nombre", u.get("Nombre"));
                reply.add("Moroso", u.get("Moroso"));
                return json(reply);
            }
        }
        // Moroso 0: neither an active, an overdue nor a suspended account.
        reply.addProperty("EsValido", false);
        reply.addProperty("Id", "");
        reply.addProperty("Nombre", "");
        reply.addProperty("Moroso", 0);
        return json(reply);
    }

    /** A summary of the device's routes that overlap [from, to], or the points of that span as one route. */
    private MockResponse history(JsonObject device, boolean summary, Instant from, Instant to) {
        JsonObject h = device.has("history") ? device.getAsJsonObject("history") : new JsonObject();
        List<JsonObject> routes = objects(arr(h, "routes"));
        routes.sort(Comparator.comparing(rt -> time(arr(rt, "points").get(0))));
        JsonObject reply = new JsonObject();
        if (summary) {
            JsonArray r = new JsonArray();
            JsonElement last = JsonNull.INSTANCE;
            for (JsonObject rt : routes) {
                List<JsonObject> points = objects(arr(rt, "points"));
                for (JsonObject p : points) if (!time(p).isAfter(to)) last = p;
                if (!time(points.get(0)).isAfter(to) && !time(points.get(points.size() - 1)).isBefore(from)) {
                    r.add(span(points, arr(rt, "stops").size()));
                }
            }
            reply.add("R", r);
            reply.add("C", render(last, ""));
            reply.add("CV", h.has("CV") ? h.get("CV") : obj("{\"MV\":0,\"VT\":false,\"MVE\":0}"));
            return json(reply);
        }
        List<JsonObject> points = new ArrayList<>();
        Set<JsonObject> stopPoints = Collections.newSetFromMap(new IdentityHashMap<>());
        JsonArray stops = new JsonArray();
        for (JsonObject rt : routes) {
            List<JsonObject> all = objects(arr(rt, "points"));
            for (JsonObject p : all) if (!time(p).isBefore(from) && !time(p).isAfter(to)) points.add(p);
            for (JsonObject s : objects(arr(rt, "stops"))) {
                int i = s.get("i").getAsInt();
                if (time(all.get(i)).isBefore(from) || time(all.get(i)).isAfter(to)) continue;
                stopPoints.add(all.get(i));
                JsonObject stop = new JsonObject();
                stop.add("Ci", render(all.get(i), ""));
                stop.add("Mp", s.get("Mp"));
                stop.addProperty("Tp", (i + 1 < all.size() ? Duration.between(time(all.get(i)), time(all.get(i + 1))) : Duration.ZERO).toString());
                stops.add(stop);
            }
        }
        if (points.isEmpty()) return status(404);
        reply = span(points, stops.size());
        JsonArray cc = new JsonArray();
        // Each point once: the first, the last and the stops' points are sent as Ci, Cf and P's Ci.
        for (JsonObject p : points.subList(1, Math.max(1, points.size() - 1))) {
            if (!stopPoints.contains(p)) cc.add(render(p, ""));
        }
        reply.add("Cc", cc);
        reply.add("P", stops);
        return json(reply);
    }

    /** Ci, Cf, Km (along the points), O (the stop count) and Nc (the point count) of a run of points. */
    private static JsonObject span(List<JsonObject> points, int stops) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1), b = points.get(i);
            double la1 = Math.toRadians(a.get("La").getAsDouble()), la2 = Math.toRadians(b.get("La").getAsDouble());
            double dLn = Math.toRadians(b.get("Ln").getAsDouble() - a.get("Ln").getAsDouble());
            double x = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLn / 2), 2);
            km += 2 * 6371.0 * Math.asin(Math.sqrt(x));
        }
        JsonObject s = new JsonObject();
        s.add("Ci", render(points.get(0), ""));
        s.add("Cf", render(points.get(points.size() - 1), ""));
        s.addProperty("Km", Math.round(km * 100) / 100.0);
        s.addProperty("O", stops);
        s.addProperty("Nc", points.size());
        return s;
    }

    /** The photos of one device taken within 24 hours from the given "yyyy-MM-dd HH:mm" (UTC). */
    private MockResponse photos(JsonObject body) {
        Instant from = LocalDateTime.parse(str(body, "Fecha"), PHOTO_DAY).toInstant(ZoneOffset.UTC);
        Instant to = from.plus(1, ChronoUnit.DAYS);
        JsonObject d = device(null, "M_" + str(body, "IdMovil"));
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject p : d == null ? List.<JsonObject>of() : objects(arr(d, "photos"))) {
            Instant t = instant(str(p, "Fecha"));
            if (!t.isBefore(from) && t.isBefore(to)) day.add(p);
        }
        day.sort(Comparator.comparing(p -> instant(str(p, "Fecha"))));
        JsonArray out = new JsonArray();
        day.forEach(p -> out.add(render(p, "")));
        return json(out);
    }

    /** The CDN: an image that a photo in the data names, asked for with the signature appended. */
    private MockResponse photoFile(String url, String query) {
        for (JsonElement u : arr(data, "users")) {
            for (JsonElement d : arr(u.getAsJsonObject(), "evidence")) {
                for (JsonObject p : objects(arr(d.getAsJsonObject(), "photos"))) {
                    if (!str(p, "Url").equals(url)) continue;
                    if (!str(data, "signature").equals("?" + query)) return status(403);
                    try {
                        return new MockResponse()
                                .setHeader("Content-Type", url.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg")
                                .setBody(new Buffer().write(Files.readAllBytes(dir.resolve(url))));
                    } catch (IOException e) {
                        return status(404);
                    }
                }
            }
        }
        return status(404);
    }

    private MockResponse sosOff(String userId, String key, boolean textReply) {
        JsonObject d = device(user(userId), key);
        if (d == null) return status(404);
        d.addProperty("SOSActivo", false);
        return textReply ? json(new JsonPrimitive(key)) : status(200);
    }

    /** The user that an inbox call's body {"IdUsuario"} names. */
    private JsonObject inboxUser(String body) {
        return user(str(obj(body), "IdUsuario"));
    }

    /** The user's inbox categories for one class; a category without "clase" is in every class. */
    private static List<JsonObject> categories(JsonObject user, String clase) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : user == null ? List.<JsonObject>of() : objects(arr(user, "inbox"))) {
            if (!c.has("clase") || str(c, "clase").equals(clase)) out.add(c);
        }
        return out;
    }

    /** One row with the unseen count (V false) and one with the seen count (V true), side by side. */
    private static void counts(JsonArray out, List<JsonObject> events, String k1, JsonElement v1, String k2, JsonElement v2) {
        int seen = (int) events.stream().filter(e -> e.get("V").getAsBoolean()).count();
        int unseen = events.size() - seen;
        for (boolean v : new boolean[] {false, true}) {
            int tot = v ? seen : unseen;
            if (tot == 0 && (!v || unseen > 0)) continue;
            JsonObject row = new JsonObject();
            row.add(k1, v1);
            row.add(k2, v2);
            row.addProperty("TOT", tot);
            row.addProperty("V", v);
            out.add(row);
        }
    }

    private MockResponse eventPage(List<JsonObject> categories, String alert, int size, int page) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject c : categories) {
            for (JsonObject a : objects(arr(c, "alerts"))) {
                if (a.get("AI").getAsString().equals(alert)) events.addAll(objects(arr(a, "events")));
            }
        }
        events.sort(Comparator.comparing((JsonObject e) -> instant(str(e, "FD"))).reversed());
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(events.size(), page * size); i++) slice.add(render(events.get(i), ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("TotalEventos", events.size());
        reply.addProperty("TieneSiguiente", page * size < events.size());
        reply.addProperty("VolumenPagina", size);
        reply.addProperty("NumeroPagina", page);
        reply.add("Eventos", slice);
        return json(reply);
    }

    /** A chat message as the conversation call sends it; userId null means the device sent it. */
    private JsonObject message(JsonObject device, String text, Instant sent, Instant read, String userId) {
        JsonObject user = userId == null ? null : user(userId);
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMessageId++);
        m.addProperty("mensaje", text);
        m.addProperty("fechaEnvioUTC", CHAT.format(sent));
        m.addProperty("fechaEnvio", CHAT.withZone(MEXICO).format(sent));
        m.addProperty("fechaLecturaUTC", read == null ? "" : CHAT.format(read));
        m.addProperty("fechaLectura", read == null ? "" : CHAT.withZone(MEXICO).format(read));
        m.addProperty("estatusEnvio", read == null ? 1 : 3);
        m.addProperty("idUsuario", userId == null ? "" : userId);
        m.addProperty("nombreUsuario", user == null ? "" : str(user, "Nombre"));
        m.addProperty("aliasMovil", str(device, "Alias"));
        m.addProperty("enviadoPorMovil", userId == null);
        m.addProperty("esFolioCaptura", false);
        m.addProperty("enviadoPorAppMonitoreo", userId != null);
        return m;
    }

    /** The command websocket: "Session <id>" starts the user's device updates; commands get their replies. */
    private final class Socket extends WebSocketListener {
        private JsonObject user;

        @Override
        public void onOpen(WebSocket ws, okhttp3.Response response) {
            sockets.add(ws);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            System.out.println("stand-in: ws closed " + code);
            ws.close(code, null);
            sockets.remove(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            sockets.remove(ws);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            System.out.println("stand-in: ws <- " + text);
            synchronized (StandInServer.this) {
                int sp = text.indexOf(' ');
                String command = sp < 0 ? text : text.substring(0, sp), arg = sp < 0 ? "" : text.substring(sp + 1).trim();
                if (command.equals("Session")) {
                    user = user(arg);
                    for (JsonObject u : user == null ? List.<JsonObject>of() : objects(arr(user, "socket"))) {
                        if (u.has("drop")) {
                            timer.schedule(() -> {
                                synchronized (StandInServer.this) {
                                    if (applied.add(u)) ws.close(1001, "drop");
                                }
                            }, u.has("afterMs") ? u.get("afterMs").getAsLong() : 0, TimeUnit.MILLISECONDS);
                            continue;
                        }
                        String payload = u.get("payload").isJsonPrimitive() ? u.get("payload").getAsString() : null;
                        long after = u.has("afterMs") ? u.get("afterMs").getAsLong() : 0;
                        timer.schedule(() -> update(ws, u, payload != null ? payload : GSON.toJson(render(u.get("payload"), ""))),
                                after, TimeUnit.MILLISECONDS);
                    }
                } else if (command.equals("Chat")) {
                    for (JsonElement id : obj(arg).getAsJsonArray("IdsDispositivos")) {
                        if (device(user, "M_" + bare(id.getAsString())) != null) send(ws, bare(id.getAsString()), "OKMSJINDV", "{}");
                    }
                } else if (Set.of("LK", "SOS", "FP", "FBP").contains(command)) {
                    String[] p = arg.split("\\|");
                    String id = bare(p[0]);
                    JsonObject d = device(user, "M_" + id);
                    if (d == null || p.length < 2) return;
                    JsonObject reply = new JsonObject();
                    if (command.equals("LK")) {
                        String[] v = p[1].split(",");
                        d.addProperty("BloqueoPorUsuario", v[0].trim().equals("1"));
                        d.addProperty("BloqueoPorVelocidad", v[1].trim().equals("1"));
                        d.addProperty("VelocidadBloqueo", Integer.parseInt(v[2].trim()));
                        reply.add("PantallaBloqueada", d.get("BloqueoPorUsuario"));
                        reply.add("BloqueoPorVelocidad", d.get("BloqueoPorVelocidad"));
                        reply.add("Velocidad", d.get("VelocidadBloqueo"));
                        send(ws, id, "OKLK", GSON.toJson(reply));
                    } else if (command.equals("SOS")) {
                        d.addProperty("SOSActivo", p[1].trim().equals("1"));
                        reply.add("estadoSOS", d.get("SOSActivo"));
                        send(ws, id, d.get("SOSActivo").getAsBoolean() ? "OKSOS" : "OKSOSOFF", GSON.toJson(reply));
                    } else {
                        d.addProperty("IdFrecuenciaDePoleo", Integer.parseInt(p[1].trim()));
                        reply.add("IdPerfilPoleo", d.get("IdFrecuenciaDePoleo"));
                        send(ws, id, "OK" + command, GSON.toJson(reply));
                    }
                }
            }
        }

        /** Sends a device update; the first time, an SOS state or a device's chat reply is also kept for later calls. */
        private void update(WebSocket ws, JsonObject u, String payload) {
            String code = str(u, "code");
            synchronized (StandInServer.this) {
                JsonObject d = device(user, (code.startsWith("U") ? "U_" : "M_") + str(u, "id"));
                JsonElement p = u.get("payload");
                if (d != null && applied.add(u) && p.isJsonObject()) {
                    if (p.getAsJsonObject().has("SOS")) d.add("SOSActivo", p.getAsJsonObject().get("SOS"));
                    if (code.equals("RSPM")) d.getAsJsonArray("chat").add(message(d, str(p.getAsJsonObject(), "Mensaje"), Instant.now(), null, null));
                }
            }
            send(ws, str(u, "id"), code, payload);
        }

        /** Frames go out binary, as the app's message adapter reads them: "<id>|<CODE>|<payload>". */
        private void send(WebSocket ws, String id, String code, String payload) {
            String frame = id + "|" + code + "|" + payload;
            System.out.println("stand-in: ws -> " + frame);
            ws.send(ByteString.encodeUtf8(frame));
        }
    }

    private JsonObject user(String id) {
        for (JsonObject u : objects(arr(data, "users"))) if (str(u, "Id").equals(id)) return u;
        return null;
    }

    /** The device "M_<id>" (Evidence) or "U_<id>" (Smart) of the user, or of any user when user is null. */
    private JsonObject device(JsonObject user, String key) {
        List<JsonObject> users = user != null ? List.of(user) : objects(arr(data, "users"));
        for (JsonObject u : users) {
            for (JsonObject d : objects(arr(u, key.startsWith("M_") ? "evidence" : "smart"))) {
                if (str(d, "Id").equals(key.substring(2))) return d;
            }
        }
        return null;
    }

    /** A copy with every date token turned into the format its key is sent in. */
    private static JsonElement render(JsonElement e, String key) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), render(en.getValue(), en.getKey())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(render(x, key)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && TOKEN.matcher(e.getAsString()).matches()) {
            return new JsonPrimitive(FORMATS.getOrDefault(key, ISO).format(instant(e.getAsString())));
        }
        return e;
    }

    static Instant instant(String s) {
        Matcher m = TOKEN.matcher(s);
        if (!m.matches()) return LocalDateTime.parse(s.replace("Z", "")).toInstant(ZoneOffset.UTC);
        Instant t = m.group(1).equals("now") ? Instant.now() : LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant();
        if (m.group(2) != null) t = t.plus(Long.parseLong(m.group(2)), UNITS.get(m.group(3) == null ? "d" : m.group(3)));
        if (m.group(4) != null) t = t.plus(Duration.ofHours(Integer.parseInt(m.group(4))).plusMinutes(Integer.parseInt(m.group(5))));
        return t;
    }

    private static Instant time(JsonElement point) {
        return instant(str(point.getAsJsonObject(), "F"));
    }

    private static Instant stamp(String pathDate) {
        return LocalDateTime.parse(pathDate, PATH_DATE).toInstant(ZoneOffset.UTC);
    }

    private static String[] match(String call, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(call);
        if (!m.matches()) return null;
        String[] g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
        return g;
    }

    /** An id without the app's "M_" / "U_" prefix. */
    private static String bare(String id) {
        return id.replaceFirst("^[MU]_", "");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Buffer().writeString(GSON.toJson(body), StandardCharsets.UTF_8));
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
