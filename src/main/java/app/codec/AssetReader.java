/*
 * Reads a whole asset file from the app's AssetManager into a String, copying it through a 1 KB
 * buffer into memory first.
 */
package app.codec;

import com.free.base.helper.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset文件工具
 */

public class AssetReader {
    public static String readAsset(String fileName) {
        String result = null;

        try {
            InputStream is = Utils.getApp().getAssets().open(fileName);

            ByteArrayOutputStream result2 = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;

            while ((length = is.read(buffer)) != -1) {
                result2.write(buffer, 0, length);
            }

            // Bytes are decoded with the platform default charset.
            result = new String(result2.toByteArray());

            is.close();
            result2.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when opening or reading the asset throws an IOException.
        return result;
    }
}
