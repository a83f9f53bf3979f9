// Stand-in backend's state (see Backend): tables of rows read from seed.json, changed in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private static JsonObject tables;
    /** SMS codes sent, by phone + "/" + template. */
    public static final Map<String, String> sms = new HashMap<>();
    private static final Random random = new Random();

    /** Reads seed.json, whose addresses of the stand-in's own pictures and pages start with {base}. */
    static void load() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        tables = JsonParser.parseString(seed.replace("{base}", Backend.base)).getAsJsonObject();
    }

    public static synchronized List<JsonObject> table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : tables.getAsJsonArray(name)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    public static synchronized List<JsonObject> find(String name, Predicate<JsonObject> filter) {
        return table(name).stream().filter(filter).collect(Collectors.toList());
    }

    public static synchronized JsonObject first(String name, String key, String value) {
        return find(name, row -> value.equals(str(row, key))).stream().findFirst().orElse(null);
    }

    public static synchronized JsonObject insert(String name, JsonObject row) {
        table(name);
        tables.getAsJsonArray(name).add(row);
        return row;
    }

    public static synchronized void remove(String name, JsonObject row) {
        tables.getAsJsonArray(name).remove(row);
    }

    public static synchronized int nextId(String name, String key) {
        return table(name).stream().mapToInt(row -> Integer.parseInt(str(row, key))).max().orElse(0) + 1;
    }

    public static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The SMS gateway's part: makes a code for the phone and template, keeps it, logs it. */
    public static synchronized String sendSms(String phone, String template) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "/" + template, code);
        System.out.println("SMS " + template + " to " + phone + ": " + code);
        return code;
    }

    /** True once for the code last sent to the phone with the template. */
    public static synchronized boolean checkSms(String phone, String template, String code) {
        String key = phone + "/" + template;
        if (code == null || !code.equals(sms.get(key))) {
            return false;
        }
        sms.remove(key);
        return true;
    }

    static String page(String path, String id) {
        JsonObject page = first("pages", "id", id.isEmpty() ? path : id);
        return page == null ? null : html(str(page, "title"), str(page, "text"));
    }

    static String html(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }
}
