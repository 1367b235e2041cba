/*
 * Prepends the app package name to a key with no separator, so callers supply the leading dot.
 */
package app.codec;

import com.free.base.helper.util.AppUtils;

public class KeyPrefixer {
    public static String prefixKey(String key) {
        return AppUtils.getPackageName() + key;
    }
}
