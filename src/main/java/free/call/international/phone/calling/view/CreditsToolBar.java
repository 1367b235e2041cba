/*
 * Toolbar view that inflates its layout into itself and caches its title text view and
 * TotalCreditsView, so callers can set the title and ask the credits view to refresh.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pjsip.pjsua2.app.R;

public class CreditsToolBar extends RelativeLayout {
    private TextView tvTitle;
    private TotalCreditsView creditsView;

    public CreditsToolBar(Context context) {
        super(context);
        init(context);
    }

    public CreditsToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditsToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }


    /**
     * The lookups depend on the inflated layout containing these ids. setTitle and
     * updateCreditViews use the cached views, so they rely on init having run, which each
     * constructor does.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        creditsView = (TotalCreditsView) findViewById(R.id.credits_view);

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void updateCreditViews() {
        creditsView.updateCreditsView();
    }
}
