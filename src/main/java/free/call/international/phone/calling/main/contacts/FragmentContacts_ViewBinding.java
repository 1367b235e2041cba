/*
 * Connects FragmentContacts to its layout: the constructor looks up each required view by id and
 * assigns it to the fragment's fields, then routes four clickable views to the fragment's single
 * onClick through debouncing listeners. It keeps those four views so that unbind can later remove
 * their listeners and null every reference, and unbind may run only once.
 */
package free.call.international.phone.calling.main.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.SideBar;

import org.pjsip.pjsua2.app.R;

public class FragmentContacts_ViewBinding implements Unbinder {
  private FragmentContacts target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the next three fields.
   */
  private View avatarView;

  private View addButtonView;

  private View searchButtonView;

  private View allowButtonView;

  public FragmentContacts_ViewBinding(final FragmentContacts target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.contactListLayout = Utils.findRequiredViewAsType(source, R.id.contact_list_layout, "field 'contactListLayout'", FrameLayout.class);
    target.noContactPermissionLayout = Utils.findRequiredViewAsType(source, R.id.no_contact_permission_layout, "field 'noContactPermissionLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'recyclerView'", RecyclerView.class);
    target.tvIndexTips = Utils.findRequiredViewAsType(source, R.id.tv_index_tips, "field 'tvIndexTips'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.contactFetchInProgress = Utils.findRequiredViewAsType(source, R.id.pb_fetch_contacts, "field 'contactFetchInProgress'", ProgressBar.class);
    target.tvNoContactTips = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_tips, "field 'tvNoContactTips'", TextView.class);
    target.tvRequestContactsPermissionTips = Utils.findRequiredViewAsType(source, R.id.tv_request_contacts_permission_tips, "field 'tvRequestContactsPermissionTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onClick'");
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // cannot start two animations or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'onClick'");
    allowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentContacts target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactListLayout = null;
    target.noContactPermissionLayout = null;
    target.recyclerView = null;
    target.tvIndexTips = null;
    target.sideBar = null;
    target.contactFetchInProgress = null;
    target.tvNoContactTips = null;
    target.tvRequestContactsPermissionTips = null;

    // Clearing listeners stops the views from holding the fragment through their anonymous
    // callbacks.
    avatarView.setOnClickListener(null);
    avatarView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    allowButtonView.setOnClickListener(null);
    allowButtonView = null;
  }
}
