package app.codec;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick a document tree (a folder) through the system picker; the chosen tree's URI
 * comes back to the activity's onActivityResult under the given request code.
 */
public final class DocumentPicker {

    private DocumentPicker() {
    }

    public static void open(Activity activity, int requestCode) {
        // If the user backs out, the result comes back as RESULT_CANCELED with no URI.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        activity.startActivityForResult(intent, requestCode);
    }
}
