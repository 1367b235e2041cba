/*
 * Subtype of View.OnClickListener that declares no methods of its own.
 */
package ads.callback;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener{
}
