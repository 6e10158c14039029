/*
 * Reads each resource whole into a byte array through read. The bundle is parsed once, lazily,
 * under the instance's lock, and kept for later calls. Images go through the same reader into
 * LazyImage. A missing or unreadable resource is reported as IllegalArgumentException.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The UI settings: the text bundle (/bundle.txt, one key=value a line), the resource images
 * (/NAME.png) and the reading direction.
 */
public final class Localization {
    private static final Localization instance = new Localization();
    private Hashtable bundle;

    public static Localization getInstance() {
        return instance;
    }

    public final synchronized Hashtable getBundle() {
        if (bundle == null) {
            bundle = new Hashtable();
            // new String(bytes) decodes with the platform's default encoding.
            String text = new String(read("/bundle.txt"));
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                // A last line with no newline runs to the end of the text.
                if (end < 0)
                    end = text.length();
                String line = text.substring(start, end).trim();
                int eq = line.indexOf('=');
                // A line with no '=' or starting with it is skipped, and a later duplicate key
                // overwrites the earlier one; " a = b " becomes key "a", value "b".
                if (eq > 0)
                    bundle.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                start = end + 1;
            }
        }
        return bundle;
    }

    public final Layout getResource(String name) {
        return LazyImage.wrap(read("/" + name + ".png"));
    }

    public final boolean isRightToLeft() {
        return MainMidlet.arabic;
    }

    private byte[] read(String path) {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null)
            throw new IllegalArgumentException("no resource " + path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // The loop ends once read returns -1, or 0.
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }
}
