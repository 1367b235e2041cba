/*
 * Custom toolbar view that inflates its layout straight into itself, attaching the children to
 * this RelativeLayout. Every constructor calls init, so the view is ready whether it is created in
 * code or from XML.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.pjsip.pjsua2.app.R;

public class ContactTopToolBar extends RelativeLayout {

    public ContactTopToolBar(Context context) {
        super(context);
        init(context);
    }

    public ContactTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactTopToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_contact_top_toolbar, this);
    }
}
