/*
 * Toolbar that inflates its layout and keeps a plain title and a country title.
 * setShowCountryTitle switches to the country title by showing it and removing the plain title
 * from layout; nothing here switches back.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.pjsip.pjsua2.app.R;

public class TopToolBar extends RelativeLayout {

    private View tvTitle;
    private View tvCountryTitle;

    public TopToolBar(Context context) {
        super(context);
        init(context);
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_call_top_toolbar, this);
        tvCountryTitle = findViewById(R.id.tv_country_title);
        tvTitle = findViewById(R.id.tv_title);
    }

    public void setShowCountryTitle() {
        tvCountryTitle.setVisibility(VISIBLE);
        // GONE rather than INVISIBLE, so the hidden title takes no space in the RelativeLayout.
        tvTitle.setVisibility(GONE);
    }
}
