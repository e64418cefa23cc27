/*
 * Part of the stand-in for the school's API server (see StubApiServer): the server's data, held in
 * memory and loaded at start from seed.json beside this class. Records are Gson JsonObjects under the
 * names of seed.json's top-level arrays ("users", "assignments", ...); uploaded files are kept as bytes.
 *
 * Seed text may hold placeholders, filled at load: {base} = the server's base URL; {ad:N} / {bs:N} =
 * the AD / BS date N days from today (yyyy-MM-dd); {at:N HH:mm} = "yyyy-MM-dd HH:mm:00";
 * {iso:N HH:mm} = the same moment as ISO date-time with offset.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class State {

    private static final Pattern PLACEHOLDER =
            Pattern.compile("\\{(base|ad|bs|at|iso)(?::([+-]?\\d+)(?: (\\d{2}:\\d{2}))?)?}");
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonObject school;

    static State load(String baseUrl) {
        String text = fill(readSeed(), baseUrl);
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        State state = new State();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().equals("school")) {
                state.school = entry.getValue().getAsJsonObject();
            } else if (entry.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> file : entry.getValue().getAsJsonObject().entrySet()) {
                    state.files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
                }
            } else {
                List<JsonObject> records = new ArrayList<>();
                for (JsonElement e : entry.getValue().getAsJsonArray()) records.add(e.getAsJsonObject());
                state.lists.put(entry.getKey(), records);
            }
        }
        return state;
    }

    /** The live records of a collection (e.g. "users", "assignments"); empty for an unknown name. */
    public synchronized List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A collection as pretty JSON text. */
    public synchronized String json(String name) {
        return GSON.toJson(list(name));
    }

    /** The names of the collections. */
    public synchronized List<String> names() {
        return new ArrayList<>(lists.keySet());
    }

    /** The school profile, with its "staff_details". */
    public JsonObject school() {
        return school;
    }

    /** The bytes of an uploaded or seeded file, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The first record of a collection whose key holds the given number, or null. */
    public synchronized JsonObject find(String list, String key, long id) {
        for (JsonObject o : list(list)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsLong() == id) return o;
        }
        return null;
    }

    /** The user with this user name, or null. */
    public synchronized JsonObject user(String username) {
        for (JsonObject o : list("users")) {
            if (o.get("username").getAsString().equals(username)) return o;
        }
        return null;
    }

    synchronized long nextId(String list, String key) {
        long max = 0;
        for (JsonObject o : list(list)) {
            if (o.has(key) && !o.get(key).isJsonNull()) max = Math.max(max, o.get(key).getAsLong());
        }
        return max + 1;
    }

    synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    synchronized boolean hasFile(String name) {
        return files.containsKey(name);
    }

    private static String fill(String text, String baseUrl) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1).equals("base")) {
                value = baseUrl;
            } else {
                LocalDate day = LocalDate.now().plusDays(m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
                LocalTime time = m.group(3) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(3));
                switch (m.group(1)) {
                    case "ad":
                        value = day.toString();
                        break;
                    case "bs":
                        value = BsDate.of(day);
                        break;
                    case "at":
                        value = day.atTime(time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                        break;
                    default:
                        value = day.atTime(time).atZone(ZoneId.systemDefault())
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String readSeed() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/seed.json is missing");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
