/*
 * Stream helpers: a buffered copy that returns the byte count, and a close that ignores null and
 * IOException.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    /**
     * Reads 8192-byte chunks until read returns -1. Neither stream is closed, so the caller owns
     * both.
     */
    public static int copy (InputStream in, OutputStream out) throws IOException {
        int size = 0;
        byte[] buffer = new byte[8192];
        int tmp;
        while ((tmp = in.read(buffer)) != -1) {
            out.write(buffer, 0, tmp);
            size += tmp;
        }
        return size;
    }

    public static void closeQuietly (Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {

        }
    }
}
