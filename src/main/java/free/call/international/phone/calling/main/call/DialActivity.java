/*
 * Dial screen: the user types a number on a number pad, picks a country, and places a call through
 * a bottom sheet. The call-log list under the pad narrows as digits are typed. Country data comes
 * from AppSettings; on every resume the country views are redrawn, any pending number is dialled
 * and the call logs are reloaded. The logs are loaded off the main thread into allCallLogs, and
 * filterCallLogs copies the matching entries into visibleCallLogs. The adapter shows
 * visibleCallLogs, so item positions always index that list, not the full one.
 */
package free.call.international.phone.calling.main.call;

import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.codec.CountryFlags;
import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import app.sip.CallLogRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.CallDialogActivity;
import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.bean.DialPlan;
import com.free.base.country.CountryListActivity;
import com.free.base.helper.util.NetworkUtil;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.AddressText;
import com.free.base.view.CallButton;
import com.free.base.view.NumberPad;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.app.R;

public class DialActivity extends CallDialogActivity implements CallButton.CallButtonListener {
    @BindView(R.id.dialer_number_pad)
    protected NumberPad numberPad;
    @BindView(R.id.number_pad_controls)
    protected ViewGroup numberPadControls;
    @BindView(R.id.number_pad_layout)
    protected FrameLayout numberPadLayout;

    @BindView(R.id.dial_pad_call)
    protected CallButton callButton;
    @BindView(R.id.address_text)
    protected AddressText addressText;
    @BindView(R.id.tv_calling_code)
    protected TextView tvCallingCode;

    @BindView(R.id.tv_country_title)
    protected TextView tvCountryTitle;
    @BindView(R.id.recycler_view_call_logs)
    protected RecyclerView recyclerView;

    /**
     * Created in initViews and backed by visibleCallLogs; the load task skips its update while
     * this is still null.
     */
    private CallLogInfoAdapter callLogAdapter;
    /**
     * Every log from the last completed load; only the load task refills it.
     */
    private List<CallLogInfo> allCallLogs = new ArrayList<>();
    /**
     * The adapter's list: a filtered subset or a full copy of allCallLogs, cleared and refilled in
     * place so the adapter keeps the same list object.
     */
    private List<CallLogInfo> visibleCallLogs = new ArrayList<>();

    private Unbinder binding;
    private String pendingNumber;
    private CallInfoBottomSheet callInfoSheet;

    /**
     * Remembers that the pad is already showing, so repeated touches do not restart the show
     * transition.
     */
    private boolean numberPadShown;

    public DialActivity() {
        super(R.layout.activity_dial);
    }

    /**
     * Called after every edit of the address text, with that text trimmed, and never with the
     * calling code. An empty keyword restores the whole list and clears the highlight keyword.
     */
    private void filterCallLogs(String numberKeyword) {
        recyclerView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(numberKeyword)) {
            // Only digits are kept, so "+1 (415) 55" becomes "141555", and a log matches when its
            // latest number contains that digit run anywhere.
            String number = numberKeyword.replaceAll("[^0-9]", "");
            callLogAdapter.setKeyword(number);
            visibleCallLogs.clear();
            for (CallLogInfo callLogInfo : allCallLogs) {
                CallLogBean bean = callLogInfo.getLatestCallLog();
                // Entries with no latest log or no number are left out while a filter is active.
                if (null != bean && null != bean.getNumber()) {
                    String targetNumber = bean.getNumber();
                    if (targetNumber.contains(number)) {
                        visibleCallLogs.add(callLogInfo);
                    }
                }
            }
        } else {
            callLogAdapter.setKeyword(null);
            visibleCallLogs.clear();
            visibleCallLogs.addAll(allCallLogs);
        }

        callLogAdapter.notifyDataSetChanged();
    }

    private void openCallLogDetail(CallLogInfo item) {
        Intent intent = new Intent(this, CallLogDetailActivity.class);
        intent.putExtra("key_call_log", item);
        startActivityForResult(intent, 4001);
    }

    /**
     * The checks run in order: number format, then network, then the locked setting, and the first
     * failure shows its message and stops. Any exception is printed and the call is dropped.
     */
    private void dialNumber(String number) {
        Logger.e("number = " + number);
        try {
            if (!PhoneNumbers.isPossibleNumber(number)) {
                showWrongNumberDialog();
                return;
            }
            if (!NetworkUtil.isConnected()) {
                showNetworkUnreachableDialog();
                return;
            }
            if (AppSettings.isLockedAndForbidden()) {
                ToastUtils.showShortResId(R.string.see_alert_msg_tips);
                return;
            }
            if (!TextUtils.isEmpty(number)) {
                // The sheet gets the default dial plan's country code and reports back through
                // this activity as its callback.
                callInfoSheet = CallInfoBottomSheet.newInstance(number, AppSettings.getDefaultDialPlan().getCountryCode(), null);
                callInfoSheet.setCallback(this);
                callInfoSheet.show(getSupportFragmentManager(), CallInfoBottomSheet.TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The formatter is reset even when no dial plan is set; the title, flag and calling code are
     * updated only when a plan exists.
     */
    private void refreshCountryView() {
        DialPlan dialPlan = AppSettings.getDefaultDialPlan();
        addressText.initFormatter();
        if (null != dialPlan) {
            tvCountryTitle.setText(dialPlan.getCountryName());
            Bitmap flagBmp = CountryFlags.getFlagBitmap(dialPlan.getCountryCode());
            BitmapDrawable prefix = new BitmapDrawable(getResources(), flagBmp);
            // setCompoundDrawables draws with the bounds already set on each drawable, so both get
            // their natural size first.
            prefix.setBounds(0, 0, prefix.getMinimumWidth(), prefix.getMinimumHeight());
            Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_down_fill);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

            tvCountryTitle.setCompoundDrawables(prefix, null, arrow, null);
            tvCallingCode.setText(getString(R.string.format_number, dialPlan.getCountryCallingCode()));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DialActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the picked code as the home default, resolves its dial plan, and redraws the country
     * views so the calling-code prefix used by onCallClicked follows the pick.
     */
    private void applyCountryResult(Bundle extras) {
        Logger.log("update home dial plan");
        String selectedCC = extras.getString("key_country_code");
        AppSettings.setHomeDefaultCountryCode(selectedCC);
        AppSettings.getInstance().setDialPlan(PhoneNumbers.findDialPlan(selectedCC));
        refreshCountryView();
    }

    public void loadCallLogs() {
        new LoadCallLogsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A non-empty number is typed into the address field and dialled at once. Clearing the field
     * afterwards means a later onResume passes null and does not dial again.
     */
    public void applyPendingNumber(String pendingN) {
        pendingNumber = pendingN;
        if (!TextUtils.isEmpty(pendingNumber)) {
            addressText.insertText(pendingNumber);
            onCallClicked();
        }
        pendingNumber = null;
    }

    /**
     * Runs the query on the thread pool; onPostExecute runs on the main thread, where the lists
     * and adapter may be touched.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadCallLogsTask extends AsyncTask<Void, Void, List<CallLogInfo>> {

        @Override
        protected List<CallLogInfo> doInBackground(Void... voids) {
            return CallLogRepository.queryCallLogInfos();
        }

        @Override
        protected void onPostExecute(List<CallLogInfo> callLogInfos) {

            super.onPostExecute(callLogInfos);

            if (null == callLogInfos || null == callLogAdapter)
                return;

            try {
                // The visible list is emptied and the adapter told before allCallLogs changes.
                // After the refill it holds every loaded entry; the typed filter is applied again
                // only on the next text change.
                visibleCallLogs.clear();
                callLogAdapter.notifyDataSetChanged();

                allCallLogs.clear();
                allCallLogs.addAll(callLogInfos);
                visibleCallLogs.addAll(allCallLogs);
                callLogAdapter.notifyDataSetChanged();
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Hiding always runs; showing returns early when the pad is already visible. The transition
     * starts before the visibility change, so the change is animated.
     */
    public void setNumberPadVisible(boolean numberPadVisible) {
        if (numberPadVisible) {
            if (numberPadShown) {
                return;
            }
            numberPadShown = true;
            TransitionManager.beginDelayedTransition((ViewGroup)numberPadLayout);
            numberPad.setVisibility(View.VISIBLE);
        } else {
            numberPadShown = false;
            TransitionManager.beginDelayedTransition((ViewGroup)numberPadLayout);
            numberPad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallClicked() {
        // The calling-code text and the trimmed address are joined with no separator; if the
        // calling-code view shows "+1" and the address is " 5551234 ", dialNumber gets
        // "+15551234".
        String nn = tvCallingCode.getText() + addressText.getText().toString().trim();
        dialNumber(nn);
    }

    @Override
    protected void initViews() {
        // The views must be bound before any use of the fields below; the binding is kept for
        // onDestroy.
        binding = ButterKnife.bind(this);
        numberPadControls.setVisibility(View.VISIBLE);
        // The pad writes digits into the address field and also has the calling-code view.
        numberPad.setAddressWidget(addressText);
        numberPad.setCallingCodeWidget(tvCallingCode);

        addressText.setAddressTextListener(new AddressText.OnAddressTouchListener() {
            @Override
            public void onTouched() {
                setNumberPadVisible(true);
            }
        });

        addressText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterCallLogs(s.toString().trim());
            }
        });

        callButton.setCallButtonListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Starting to drag the list hides the pad so more entries can be seen; settling or idling
        // never shows it again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setNumberPadVisible(false);
                }
            }
        });

        callLogAdapter = new CallLogInfoAdapter(visibleCallLogs);
        callLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // The tapped position indexes visibleCallLogs, the adapter's list; any
                    // failure, such as a missing latest log, is caught and printed.
                    CallLogBean bean = visibleCallLogs.get(i).getLatestCallLog();
                    PhoneNumbers.showCallInfo(DialActivity.this, null, bean.getFormatE164Number(), bean.getCountryCode(), DialActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        callLogAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // Returning true consumes the long press, so no plain item click fires. When
                    // the dialog closes, the logs are loaded again to show any change made in it.
                    CallLogOperationDialog.show(DialActivity.this, visibleCallLogs.get(position)).setListener(new CallLogOperationDialog.CallLogOperationDialogListener() {

                        @Override
                        public void onEdit(CallLogInfo callLogInfo) {
                            openCallLogDetail(callLogInfo);
                        }

                        @Override
                        public void onDismiss() {

                            loadCallLogs();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        callLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.info_button) {
                    CallLogInfo info = visibleCallLogs.get(position) ;
                    if (null != info) {
                        openCallLogDetail(info);
                    }
                }
            }
        });

        recyclerView.setAdapter(callLogAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult requestCode = " + requestCode);
        // 2018 is the request code used for the country list; only a successful result that has
        // extras changes the country.
        if (requestCode == 2018 && resultCode == RESULT_OK && null != data && null != data.getExtras()) {
            applyCountryResult(data.getExtras());
        }
    }

    @OnClick({R.id.btn_clear, R.id.tv_calling_code, R.id.tv_country_title})
    public void onClick(View view) {
        switch (view.getId()) {

            // The clear button closes the whole screen.
            case R.id.btn_clear:
                finish();
                break;
            case R.id.tv_calling_code:
            case R.id.tv_country_title:
                Intent intent = new Intent(DialActivity.this, CountryListActivity.class);
                startActivityForResult(intent, 2018);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, so nothing may use them after this.
        if (null != binding)
            binding.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Country, pending number and logs are refreshed on every resume, so changes made on other
        // screens show up on return.
        refreshCountryView();
        applyPendingNumber(pendingNumber);
        loadCallLogs();
    }
}
