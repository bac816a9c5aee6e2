package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body, as OkHttp and Retrofit send uploads, for the stand-in
 * servers: a text part gives its text under its name; a file part is kept in a temporary file and
 * gives that file's URI, which the app's image loader can show.
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Puts the parts into params and answers true, or answers false when the body is not multipart. */
    static boolean parse(String contentType, byte[] body, Map<String, String> params) throws IOException {
        if (contentType == null || !contentType.startsWith("multipart/")) return false;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(part.substring(0, split));
            if (file.find()) {
                File saved = File.createTempFile("upload", "-" + file.group(1).replaceAll("[^\\w.]", "_"));
                saved.deleteOnExit();
                try (FileOutputStream out = new FileOutputStream(saved)) {
                    out.write(content);
                }
                params.put(name.group(1), saved.toURI().toString());
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return true;
    }
}
