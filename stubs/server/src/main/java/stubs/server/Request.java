/*
 * Part of the stand-in for the school's API server (see StubApiServer): one HTTP request as the
 * handlers read it (path parameters, query, JSON / form / multipart body, the signed-in user's
 * claims).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

    final String method;
    final String path;
    final Map<String, String> query;
    final String contentType;
    final byte[] body;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    /** Claims of the Token header's JWT (role, schoolid, id, username, exp); null on public paths. */
    JsonObject claims;

    Request(String method, String path, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = decodeForm(rawQuery == null ? "" : rawQuery);
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
    }

    long userId() {
        return claims.get("id").getAsLong();
    }

    String role() {
        return claims.get("role").getAsString();
    }

    long pathId(String name) {
        String value = pathParams.get(name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.notFound("No record with id " + value);
        }
    }

    /** The body as a JSON object; an empty body reads as {}. */
    JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement element = new JsonParser().parse(text);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (JsonSyntaxException ignored) {
            // answered below
        }
        throw new ApiError(400, "The request body is not a JSON object");
    }

    /** Text fields of a form-urlencoded or multipart body. */
    Map<String, String> form() {
        if (contentType.startsWith("multipart/")) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Part part : parts()) {
                if (part.fileName == null) fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            return fields;
        }
        return decodeForm(new String(body, StandardCharsets.UTF_8));
    }

    /** The parts of a multipart/form-data body, in order. */
    List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') break;
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            parts.add(part);
            start = next;
        }
        return parts;
    }

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }
}
