/*
 * Binds the four action rows of ContactDetailBottomSheet's dialog for ButterKnife. Each required
 * view gets a debounced click listener that forwards to the sheet's onClick. Each view is also
 * kept so unbind can detach its listener; unbind may run only once, and a second call throws.
 */
package free.call.international.phone.calling.main.contacts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pjsip.pjsua2.app.R;

public class ContactDetailBottomSheet_ViewBinding implements Unbinder {
    private ContactDetailBottomSheet target;

    private View cancelView;
    private View editView;
    private View addToHomeView;
    private View deleteView;

    public ContactDetailBottomSheet_ViewBinding(ContactDetailBottomSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the dialog layout must have all four
        // rows.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_to_home, "method 'onClick'");
        addToHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the listeners, so a repeated call fails the check above.
        target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        editView.setOnClickListener(null);
        editView = null;
        addToHomeView.setOnClickListener(null);
        addToHomeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
