/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "text", replacing
 * whatever clip was there.
 */
package app.codec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.free.base.helper.util.Utils;

public class ClipboardHelper {

    public static void copyText(CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
