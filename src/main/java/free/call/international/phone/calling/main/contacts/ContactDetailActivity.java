/*
 * Shows one contact, with name, company, starred state and a list of numbers. It offers actions to
 * call a number, star the contact, edit it in the system contacts app or delete it. initViews
 * reads the PhoneContact from the launching intent and wires the views, then onResume reloads the
 * contact and refills the numbers list that the adapter shares. Starring and deleting go through
 * ContactDetailActivityPermissionsDispatcher rather than being called directly. The stateSaved
 * flag is set in onSaveInstanceState and cleared in onResume, and it keeps a tapped number from
 * opening the call screen while the state is saved.
 */
package free.call.international.phone.calling.main.contacts;

import logging.Logger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.CallDialogActivity;
import com.free.base.dialog.ActivityDialog;
import com.free.base.dialog.SingleTitleDialog;
import com.free.base.helper.util.FragmentHelper;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.ActivityTopToolBar;
import com.free.base.view.likebutton.LikeButton;

import app.ads.AdManager;
import app.like.button.LikeStateListener;
import app.ads.fragment.NativeAdFragment;
import app.sip.PhoneNumbers;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.app.R;

/**
 * 联系人详情界面
 */
public class ContactDetailActivity extends CallDialogActivity {

    /**
     * ContactDetailActivity_ViewBinding fills these fields during ButterKnife.bind in initViews,
     * so they are null before that call. Protected access lets that same-package class assign
     * them.
     */
    @BindView(R.id.tv_contact_name)
    protected TextView tvContactName;

    @BindView(R.id.tv_contact_company_name)
    protected TextView tvContactCompanyName;

    @BindView(R.id.activity_top_toolbar)
    protected ActivityTopToolBar activityTopToolBar;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.btn_start)
    protected LikeButton startButton;

    /**
     * A single list instance handed to NumberListAdapter. It is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the current data.
     */
    private List<String> numbers = new ArrayList<>();

    private NumberListAdapter numberAdapter;

    /**
     * Set once from the intent in initViews. refreshContact, confirmDelete and editContact read it
     * without a null check.
     */
    private PhoneContact contact;

    private boolean stateSaved;

    public ContactDetailActivity() {
        super(R.layout.activity_contact_detail);
    }

    /**
     * Starts a call unless the state is already saved. The position indexes the numbers list, which
     * the adapter shares.
     */
    private void onNumberClicked(BaseQuickAdapter adapter, View view, int position) {
        String number = numbers.get(position);
        if (!stateSaved) {
            PhoneNumbers.showCallInfo(this, null, number, null, this);
        }
    }

    private void refreshContact() {
        Logger.e("刷新contact显示... isLike = " + contact.getStarred());
        // contact.refresh() runs before any field is read, so every value shown below comes from
        // the refreshed object. For example, first name "Ann" with last name "Lee" gives "Ann
        // Lee", and an empty last name gives "Ann".
        contact.refresh();
        // The last name follows the first name after a space, and it is skipped only when it is
        // null or empty.
        String fullName = contact.getFirstName() + (TextUtils.isEmpty(contact.getLastName()) ? "" : " " + contact.getLastName());
        tvContactName.setText(fullName);
        // A starred value of 1 means liked; any other value clears the like button.
        startButton.setLiked(contact.getStarred() == 1 ? Boolean.TRUE : Boolean.FALSE);
        tvContactCompanyName.setText(contact.getOrganization());
        List<String> numberAndAddress = contact.getNumbersOrAddresses();
        // A null list keeps the previous numbers. A non-null list, even an empty one, replaces
        // them.
        if (numberAndAddress != null) {
            numbers.clear();
            numbers.addAll(numberAndAddress);
        }
        // The adapter is notified even when nothing changed, so the list always redraws after a
        // refresh.
        numberAdapter.notifyDataSetChanged();
    }

    private void editContact() {
        // Open editor
        try {
            // The edit URI is the contacts content URI with the Android contact id appended, for
            // example ending in /42 for id 42. Any exception thrown while starting the editor ends
            // in a toast instead of a crash.
            Intent editIntent = new Intent(Intent.ACTION_EDIT);
            editIntent.setData(Uri.parse(
                    ContactsContract.Contacts.CONTENT_URI + "/"
                            + contact.getAndroidId()));
            startActivity(editIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongResId(R.string.contact_edit_error);
        }
    }

    private void showMoreMenu() {
        // A fresh sheet is built on each tap. Its callbacks send delete through the permission
        // dispatcher and edit to editContact, and every close runs refreshContact.
        ContactDetailBottomSheet contactDetailBottomSheet = ContactDetailBottomSheet.newInstance(null);
        contactDetailBottomSheet.setCallback(new ContactDetailBottomSheet.SheetCallback() {
            @Override
            public void onMenuAction() {
                ContactDetailActivityPermissionsDispatcher.confirmDeleteWithPermissionCheck(ContactDetailActivity.this);
            }

            @Override
            public void onEdit() {
                editContact();
            }

            @Override
            public void onDismiss() {
                refreshContact();
            }
        });
        contactDetailBottomSheet.show(getSupportFragmentManager(), ContactDetailBottomSheet.TAG);
    }

    /**
     * 删除联系人前弹出确认对话框
     */
    public void confirmDelete() {
        // Only OK acts: it deletes the contact, returns RESULT_OK to the caller and closes the
        // screen. Cancel changes nothing.
        ActivityDialog dialog = new SingleTitleDialog(this, getString(R.string.contact_delete_msg, contact.getFullName()));
        dialog.setDialogButtonListener(new ActivityDialog.DialogButtonListener() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked() {
                contact.delete();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 标记设置喜欢状态
     */
    void starContact(boolean isStarred) {
        // Does nothing when no contact is loaded.
        if (contact != null) {
            contact.starContact(isStarred);
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        activityTopToolBar.setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        activityTopToolBar.setToolbarTitle(R.string.contact_info);
        activityTopToolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityTopToolBar.setMoreBtnVisibility(View.VISIBLE);
        activityTopToolBar.setOnMoreBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        // Finishes early unless the extras hold a non-null serializable under key_contact. That
        // value must be a PhoneContact for the cast below to succeed.
        Intent intent = getIntent();
        if (intent == null
                || intent.getExtras() == null
                || intent.getExtras().getSerializable("key_contact") == null) {
            finish();
            return;
        }
        contact = (PhoneContact) intent.getExtras().getSerializable("key_contact");
        if (contact == null) {
            finish();
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        numberAdapter = new NumberListAdapter(numbers);
        recyclerView.setAdapter(numberAdapter);
        // Item positions index straight into numbers, the same list the adapter displays.
        numberAdapter.setOnItemClickListener((adapter, view, position) -> ContactDetailActivity.this.onNumberClicked(adapter, view, position));
        // Both callbacks pass the button's current liked state, so one call path covers both star
        // and unstar.
        startButton.setOnLikeListener(new LikeStateListener() {
            @Override
            public void onLiked(LikeButton likeButton) {
                ContactDetailActivityPermissionsDispatcher.starContactWithPermissionCheck(ContactDetailActivity.this, likeButton.isLiked());
            }

            @Override
            public void onUnliked(LikeButton likeButton) {
                ContactDetailActivityPermissionsDispatcher.starContactWithPermissionCheck(ContactDetailActivity.this, likeButton.isLiked());
            }
        });

        // Fills fragment_parent with a native ad fragment, using the ad interval from AdManager.
        int adInterval = AdManager.getInstance().getAdInterval();
        FragmentHelper.replaceFragment(getSupportFragmentManager(), NativeAdFragment.newInstance(adInterval, 1, "voip_close", 1), R.id.fragment_parent);
    }

    @OnClick(R.id.btn_call)
    public void onClick(View view) {
        // The call button always uses the first number; with no numbers it does nothing.
        if (numbers != null && !numbers.isEmpty()) {
            PhoneNumbers.showCallInfo(this, null, numbers.get(0), null, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher after the superclass has handled it.
        ContactDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refreshContact runs, which lets number taps open the call screen again
        // after onSaveInstanceState blocked them.
        stateSaved = false;
        refreshContact();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }
}
