/*
 * Connects ContactDetailActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's fields and attaches a debounced click listener
 * to the call button that forwards to the activity's onClick. unbind undoes this once by clearing
 * the fields and the listener.
 */
package free.call.international.phone.calling.main.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.ActivityTopToolBar;
import com.free.base.view.likebutton.LikeButton;

import org.pjsip.pjsua2.app.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    private ContactDetailActivity target;

    private View callView;

    public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all five views.
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvContactCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_contact_company_name, "field 'tvContactCompanyName'", TextView.class);
        target.activityTopToolBar = Utils.findRequiredViewAsType(source, R.id.activity_top_toolbar, "field 'activityTopToolBar'", ActivityTopToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'startButton'", LikeButton.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
        // Kept so that unbind can remove the listener later.
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactDetailActivity target = this.target;
        // A second unbind throws rather than doing nothing. Clearing target on the next line is
        // what makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContactName = null;
        target.tvContactCompanyName = null;
        target.activityTopToolBar = null;
        target.recyclerView = null;
        target.startButton = null;

        callView.setOnClickListener(null);
        callView = null;
    }
}
