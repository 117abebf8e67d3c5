// Small working replacement for the horoscope server that app.horoscope.net.HoroscopeClient calls
// (it can't be had here). It serves /girls on 127.0.0.1 from texts.txt beside this file:
// tipo=daily|weekly|monthly|yearly, segno=<sign code>, data=yyyyMMdd, lang=<language>. The answer
// is "<tipo>@<segno>@<horoscope>@<details>", in UTF-8 for ru, ja, zh and vi and ISO-8859-1 for the
// rest; an unknown type or sign, or a missing or bad date, gets 404. Run: main [port] (0 or none
// for a free port); tests call start(0).
package horoscope.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoroscopeServer {
    public static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo",
            "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");

    /** Texts by kind: daily, weekly, monthly, yearly and details. */
    public final Map<String, List<String>> texts = new HashMap<>();
    /** The query of every request served, in order. */
    public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    public final HttpServer server;

    public HoroscopeServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                HoroscopeServer.class.getResourceAsStream("texts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int bar = line.indexOf('|');
                if (!line.startsWith("#") && bar > 0) {
                    texts.computeIfAbsent(line.substring(0, bar), k -> new ArrayList<>()).add(line.substring(bar + 1));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/girls", this::handle);
        server.start();
    }

    public static HoroscopeServer start(int port) throws IOException {
        return new HoroscopeServer(port);
    }

    /** The base URL that the app's horoscope.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/girls";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        queries.add(query);
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String answer = answer(params.get("tipo"), params.get("segno"), params.get("data"));
        String lang = params.getOrDefault("lang", "en");
        byte[] body = answer == null ? new byte[0] : answer.getBytes(
                Arrays.asList("ru", "ja", "zh", "vi").contains(lang) ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer line, or null for an unknown type or sign or a bad date. */
    public String answer(String type, String sign, String data) {
        int signIndex = SIGNS.indexOf(sign);
        List<String> kind = texts.get(type);
        LocalDate date;
        try {
            date = LocalDate.parse(data, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
        if (signIndex < 0 || kind == null || type.equals("details")) {
            return null;
        }
        // One period a step: another date in the same period gives the same text, the next
        // period another one.
        long period = type.equals("daily") ? date.toEpochDay() : type.equals("weekly") ? Math.floorDiv(date.toEpochDay(), 7)
                : type.equals("monthly") ? date.getYear() * 12L + date.getMonthValue() : date.getYear();
        String name = Character.toUpperCase(sign.charAt(0)) + sign.substring(1);
        String horoscope = name + ": " + pick(kind, period + signIndex);
        List<String> details = texts.get("details");
        String more = type.equals("daily")
                ? pick(details, period + signIndex) + '\u0001' + pick(details, period + signIndex + 1) : "";
        return type + "@" + sign + "@" + horoscope + "@" + more;
    }

    public static String pick(List<String> list, long n) {
        return list.get((int) Math.floorMod(n, (long) list.size()));
    }

    public static void main(String[] args) throws IOException {
        HoroscopeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Horoscope server on " + server.url());
    }
}
