/*
 * Connects a FragmentCallLogs layout to the fragment: it fills the fragment's view fields and
 * sends clicks on the avatar, message alert, search and add views to its onClick through
 * debouncing listeners. The constructor runs once against the inflated root view. unbind undoes it
 * and may be called only once; a second call throws.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.MsgAlertView;
import com.makeramen.roundedimageview.RoundedImageView;

import org.pjsip.pjsua2.app.R;

public class FragmentCallLogs_ViewBinding implements Unbinder {
    private FragmentCallLogs target;

    /**
     * Only views that carry click listeners are kept here, so unbind can detach those listeners;
     * the recycler, root and content wrapper have no listener and need no field.
     */
    private View viewAvatar;
    private View viewMsgAlert;
    private View viewSearch;
    private View viewExtra;

    public FragmentCallLogs_ViewBinding(FragmentCallLogs target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.contentWrapper = Utils.findRequiredViewAsType(source, R.id.content_wrapper, "field 'contentWrapper'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.msg_alert_view, "field 'msgAlertView' and method 'onClick'");
        target.msgAlertView = Utils.castView(view, R.id.msg_alert_view, "field 'msgAlertView'", MsgAlertView.class);
        viewMsgAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search and add buttons only get a click listener and have no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        viewExtra = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentCallLogs target = this.target;
        // A null target marks bindings already cleared, so a repeated unbind fails loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivAvatar = null;
            target.recyclerView = null;
            target.rootView = null;
            target.contentWrapper = null;
            target.msgAlertView = null;
            // Listeners are removed so the views no longer reach the fragment after unbinding.
            viewAvatar.setOnClickListener(null);
            viewAvatar = null;
            viewMsgAlert.setOnClickListener(null);
            viewMsgAlert = null;
            viewSearch.setOnClickListener(null);
            viewSearch = null;
            viewExtra.setOnClickListener(null);
            viewExtra = null;
        }
    }
}
