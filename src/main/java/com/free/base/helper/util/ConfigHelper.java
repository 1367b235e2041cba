package com.free.base.helper.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.codec.HexXorCodec;

/**
 * Built-in configuration values, shipped as plain JSON in assets/config/&lt;key&gt;.json and handed
 * out in the protocol encoding (HexXorCodec) that the server uses for the same values, so callers
 * store and decode them like a fetched one. "audience" is the default ads config.
 */
public final class ConfigHelper {

    /**
     * The encoded value, or null when the app ships no config under this key.
     */
    public static String getConfigValue(String key) {
        // try-with-resources closes the asset on both return paths. A missing asset throws
        // FileNotFoundException, an IOException, so it ends in the null return.
        try (InputStream in = Utils.getApp().getAssets().open("config/" + key + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 only at end of stream; a short read simply loops again.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // The bytes are read as UTF-8 text first, because the encoder takes a String.
            return HexXorCodec.encodeHex(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
