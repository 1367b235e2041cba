/*
 * Shows the detail screen for one grouped call-log entry passed in the intent under
 * "key_call_log". The header shows the latest call's name, number, flag and geo/carrier text, and
 * a RecyclerView lists every call in the group through CallLogDetailAdapter. A native ad fragment
 * goes into the ad container. The toolbar's more button opens CallLogDetailBottomSheet, whose
 * confirm deletes all of the group's records and finishes with RESULT_OK. The call buttons dial
 * the latest number, and the contact button opens ContactDetailActivity with request code 3001; a
 * 5001 result from it is relayed to this activity's caller with the same code.
 */
package free.call.international.phone.calling.main.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.CallDialogActivity;
import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.helper.util.FragmentHelper;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.ActivityTopToolBar;

import app.ads.fragment.NativeAdFragment;
import app.ads.AdManager;
import app.sip.PhoneNumbers;
import app.codec.CountryFlags;

import free.call.international.phone.calling.main.contacts.ContactDetailActivity;
import free.call.international.phone.calling.main.contacts.ContactRepository;
import free.call.international.phone.calling.main.contacts.PhoneContact;
import free.call.international.phone.calling.model.DataManager;

import java.util.List;

import org.pjsip.pjsua2.app.R;

public class CallLogDetailActivity extends CallDialogActivity {
    /**
     * Assigned only in initViews, after the intent check; every later handler reads it without a
     * null check.
     */
    private CallLogInfo callLogInfo;
    @BindView(R.id.activity_top_toolbar)
    protected ActivityTopToolBar activityTopToolBar;
    @BindView(R.id.tv_contact_name)
    protected TextView tvContactName;
    @BindView(R.id.tv_contact_phone_number)
    protected TextView tvContactPhoneNumber;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.iv_contact_country_flag)
    protected ImageView ivContactCountryFlag;
    @BindView(R.id.tv_contact_country_name)
    protected TextView tvContactCountry;
    @BindView(R.id.open_contact_btn)
    protected ImageButton openContactBtn;
    private CallLogDetailAdapter adapter;

    /**
     * The layout id goes to the superclass constructor, and every view bound through ButterKnife
     * must exist in that layout.
     */
    public CallLogDetailActivity() {
        super(R.layout.activity_call_log_detail);
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is touched. The bottom sheet's onDismiss reruns
        // initViews, which binds again.
        ButterKnife.bind(this);

        activityTopToolBar.setToolbarTitle(R.string.call_log_title);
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

        // Without the parcelable extra there is nothing to show, so the activity closes. The
        // toolbar listeners are already wired at this point, but callLogInfo stays null.
        if (getIntent() == null || getIntent().getParcelableExtra("key_call_log") == null) {
            finish();
            return;
        }

        callLogInfo = getIntent().getParcelableExtra("key_call_log");
        // The header describes only the latest call of the group, while the list below shows all
        // of them.
        CallLogBean callLogBean = callLogInfo.getLatestCallLog();
        tvContactName.setText(callLogBean.getName());
        tvContactPhoneNumber.setText(callLogBean.getFormatNumber());

        // The region is derived from the E.164 form; when it is empty, the flag and country text
        // are left as laid out.
        String countryCode = PhoneNumbers.getRegionCode(callLogBean.getFormatE164Number());
        if (!TextUtils.isEmpty(countryCode)) {
            ivContactCountryFlag.setImageBitmap(CountryFlags.getFlagBitmap(countryCode));
            tvContactCountry.setText(DataManager.getGeoAndCarrier(callLogBean.getFormatE164Number()));
        }

        List<CallLogBean> callLogBeans = callLogInfo.getCallLogs();
        adapter = new CallLogDetailAdapter(callLogBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Shown only when the latest number matches a saved contact, and never hidden here, so it
        // stays visible if initViews reruns.
        if (ContactRepository.getInstance().findByNumber(callLogBean.getNumber()) != null) {
            openContactBtn.setVisibility(View.VISIBLE);
        }

        // The value from getAdInterval is passed as the fragment's first argument, and the
        // fragment is placed in the fragment_ad container.
        int programId = AdManager.getInstance().getAdInterval();
        Fragment fragment = NativeAdFragment.newInstance(programId, 1, "voip_close", 1);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_ad);
    }

    /**
     * Removes every record of the group, not only the latest, then returns RESULT_OK to the caller
     * and closes.
     */
    private void deleteCallRecords() {
        DataManager.removeCallRecord(callLogInfo.getCallLogs());
        ToastUtils.showLongText("delete success");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The sheet's confirm case falls through to its dismiss path, so a confirm calls onConfirm and
     * then onDismiss. As a result, initViews runs again after deleteCallRecords has already called
     * finish.
     */
    private void showMoreMenu() {
        final CallLogDetailBottomSheet dialog = CallLogDetailBottomSheet.newInstance(null);
        dialog.setListener(new CallLogDetailBottomSheet.CallLogDetailBottomSheetListener() {
            @Override
            public void onConfirm() {
                deleteCallRecords();
            }

            @Override
            public void onDismiss() {
                initViews();
            }
        });
        dialog.show(getSupportFragmentManager(), CallLogDetailBottomSheet.TAG);
    }

    @OnClick({R.id.contact_detail_btn, R.id.btn_call, R.id.call_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
            case R.id.call_btn:
                callLatestNumber();
                break;
            case R.id.contact_detail_btn:
                openContactDetail();
                break;
        }
    }

    /**
     * Looks the contact up again at click time instead of reusing the check from initViews; if the
     * number no longer matches a contact, the click does nothing.
     */
    private void openContactDetail() {
        CallLogBean latestCallLog = callLogInfo.getLatestCallLog();
        PhoneContact sysContact = ContactRepository.getInstance().findByNumber(latestCallLog.getNumber());
        if (null != sysContact) {
            Intent intent = new Intent(this, ContactDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_contact", sysContact);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3001);
        }
    }

    /**
     * Passes a tab switch requested by ContactDetailActivity one level further up, under result
     * code 5001, and closes this screen.
     */
    protected void switchMainTab(int tabIndex) {
        Intent intent = new Intent();
        intent.putExtra("key_switch_main_tab_index", tabIndex);
        setResult(5001, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 5001 result with non-null data is relayed. A missing extra defaults to 2, so an
        // intent without the key still switches to tab index 2.
        switch (requestCode) {
            case 3001:
                if (resultCode == 5001 && data != null) {
                    int tabIndex = data.getIntExtra("key_switch_main_tab_index", 2);
                    switchMainTab(tabIndex);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Dials the E.164 form of the latest call's number; with no latest entry, both call buttons do
     * nothing.
     */
    private void callLatestNumber() {
        CallLogBean latestCallLog = callLogInfo.getLatestCallLog();
        if (latestCallLog != null) {
            PhoneNumbers.showCallInfo(this, null, latestCallLog.getFormatE164Number(), null,
                    this);
        }
    }
}
