package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server: reads a multipart/form-data body (as Retrofit's @Multipart calls
 * send it) into the request's values. A text part is kept as its text; a file part keeps its bytes,
 * one char per byte (ISO-8859-1), so that bytes(value) gives them back.
 */
class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** False, leaving params alone, when the body is not multipart. */
    static boolean parse(String contentType, byte[] body, Map<String, String> params) {
        if (contentType == null || !contentType.startsWith("multipart/")) return false;
        String boundary = "--" + contentType.replaceFirst("^.*boundary=\"?([^\";]*)\"?.*$", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) continue;
            String head = part.substring(0, start);
            String value = part.substring(start + 4, Math.max(start + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            params.put(name.group(1), head.contains("filename=") ? value
                    : new String(bytes(value), StandardCharsets.UTF_8));
        }
        return true;
    }

    static byte[] bytes(String value) {
        return value.getBytes(StandardCharsets.ISO_8859_1);
    }
}
