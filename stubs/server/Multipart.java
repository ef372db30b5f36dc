// Stands in for the shop's API server (its multipart/form-data reading): the parts of a
// multipart body, text parts as form parameters and file parts kept with their bytes.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Multipart {
    /** A part sent with a filename. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private Multipart() {
    }

    /** Adds the text parts to params (a JSON string value loses its quotes); returns the file parts. */
    static List<Part> parse(String type, byte[] body, Map<String, List<String>> params) {
        List<Part> files = new ArrayList<>();
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(400, "InvalidRequestData", "Multipart body without a boundary");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.add(new Part(name, filename, contentType, content));
                } else {
                    String value = new String(content, StandardCharsets.UTF_8);
                    if (contentType != null && contentType.contains("json") && value.startsWith("\"")
                            && value.endsWith("\"") && value.length() >= 2) {
                        value = com.google.gson.JsonParser.parseString(value).getAsString();
                    }
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            }
            pos = next;
        }
        return files;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
