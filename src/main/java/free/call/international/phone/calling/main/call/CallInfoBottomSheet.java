/*
 * Shows a bottom sheet for a number about to be dialled: the contact name, the number in
 * international format, the destination country and flag, the points price, the remote local time,
 * the points balance and the call time that balance allows. onCreateDialog turns the raw number
 * into E.164 form and stores the matching dial plan in AppSettings. showCallInfo reads that dial
 * plan back and starts a price query; a successful price goes through applyPrice, which starts a
 * balance refresh that re-enables the call button. Pressing call runs a permission check, and
 * onPrepareCall then rejects the call, opens the detail screen when credit is short, or builds a
 * call record and either calls or logs in to SIP first. A SipRegEvent finishes a call that was
 * waiting on that login.
 */
package free.call.international.phone.calling.main.call;

import listener.PriceCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.CallErrorHandler;
import com.free.base.bean.DialPlan;
import com.free.base.bean.PriceBean;
import com.free.base.country.CountryListActivity;
import com.free.base.dialog.ActivityProgressDialog;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.CustomTimeView;
import com.free.base.view.WatchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import free.call.international.phone.calling.main.contacts.PhoneContact;
import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;
import free.call.international.phone.calling.model.PhoneNumberInfo;

import app.api.ServerClient;
import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import app.sip.SipManager;
import app.codec.CountryFlags;
import app.codec.TimeZoneCalendar;

import logging.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.SipRegEvent;
import app.analytics.Analytics;

import callback.RatesCallback;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;
import org.pjsip.pjsua2.app.R;

public class CallInfoBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = CallInfoBottomSheet.class.getSimpleName();

    /**
     * Built in onCreateDialog and used by callbacks to close the sheet, so it is null before
     * onCreateDialog runs.
     */
    protected BottomSheetDialog dialog;

    /**
     * These view fields are filled when ButterKnife.bind runs in onCreateDialog and cleared again
     * on unbind. Callbacks that touch them check isAdded first.
     */
    @BindView(R.id.tv_country_name)
    protected TextView tvCountryName;

    @BindView(R.id.tv_receiver_number)
    protected TextView tvReceiverNumber;

    @BindView(R.id.iv_country_flag)
    protected ImageView ivCountryFlag;

    @BindView(R.id.tv_calling_with_number)
    protected TextView tvCallingWithNumber;

    @BindView(R.id.tv_calling_total_points)
    protected TextView tvCallingTotalPoints;

    @BindView(R.id.tv_calling_time_remaining)
    protected TextView tvCallingTimeRemaining;

    @BindView(R.id.tv_points_price)
    protected TextView tvPointsPrice;

    @BindView(R.id.tv_country_info)
    protected TextView tvCountryInfo;

    @BindView(R.id.btn_call)
    protected TextView btnCall;

    @BindView(R.id.call_btn_progress)
    protected ProgressBar callBtnProgress;

    @BindView(R.id.tv_contact_name)
    protected TextView tvContactName;

    @BindView(R.id.custom_view_remote_time)
    protected CustomTimeView customTimeView;

    @BindView(R.id.watch_view)
    protected WatchView watchView;

    /**
     * Stays null until a price query succeeds. While it is null, onPrepareCall returns without
     * doing anything, so the call button has no effect.
     */
    protected PriceBean priceBean;
    /**
     * Optional host handler. When it is null, price failures neither notify anyone nor close the
     * sheet.
     */
    private CallErrorHandler callback;
    private ActivityProgressDialog loginDialog;
    /**
     * Raw number taken from the arguments. formattedNumber is its E.164 form, and
     * changeCountryCode can rewrite that form later.
     */
    protected String phoneNumber;
    private String countryCode;
    private PhoneContact contact;
    protected String formattedNumber;

    /**
     * The argument keys here must match the ones onCreateDialog reads. The target fragment is
     * optional and uses request code 0.
     */
    public static CallInfoBottomSheet newInstance(String phoneNumber, String countryCode, Fragment targetFragment) {
        CallInfoBottomSheet fragment = new CallInfoBottomSheet();
        Bundle args = new Bundle();
        args.putString("args_phone_number", phoneNumber);
        args.putString("args_call_country_code", countryCode);
        fragment.setArguments(args);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, 0);
        }
        return fragment;
    }

    /**
     * Asks the server for the rate of this number. onStart swaps the call button for a spinner, a
     * usable bean goes to applyPrice, and any failure reports onRateNotFound. Exceptions thrown
     * while starting the query are only printed.
     */
    private void requestPrice(String phoneNumber) {
        try {
            ServerClient.getInstance().queryPrice(phoneNumber, new PriceCallback() {
                @Override
                public void onSuccess(PriceBean bean) {
                    // A null bean and a non-zero error code are handled the same way as a network
                    // error.
                    if (bean == null || bean.getErrcode() != 0) {
                        if (callback != null) {
                            callback.onRateNotFound();
                            dialog.dismiss();
                        }
                        return;
                    }
                    applyPrice(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    if (callback != null) {
                        callback.onRateNotFound();
                        dialog.dismiss();
                    }
                }

                @Override
                public void onStart() {
                    // The callback can arrive after the fragment has been detached, so the views
                    // are touched only while it is added.
                    if (isAdded()) {
                        callBtnProgress.setVisibility(View.VISIBLE);
                        btnCall.setVisibility(View.GONE);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the points balance through the register call, then reads the new total from
     * AppSettings. It relies on priceBean, which applyPrice sets before calling this.
     */
    private void requestBalance() {
        ServerClient.getInstance().register(new RatesCallback() {
            @Override
            public void onSuccess() {
                if (isAdded()) {
                    //查询积分返回，更新积分余额与剩余通话时长
                    int totalPoints = AppSettings.getPoints();
                    int callPoints = priceBean.getPoints();
                    int leftOverCallTime = 0;
                    tvCallingTotalPoints.setText(getString(R.string.calling_credit_balance_title,
                            AppSettings.getPoints()));
                    // A price of zero leaves the remaining time at 0 and avoids dividing by zero.
                    // For example, 250 points at 30 per unit gives floor(8.33) = 8.
                    if (callPoints > 0) {
                        leftOverCallTime = (int) Math.floor(totalPoints * 1.0 / callPoints);
                    }
                    tvCallingTimeRemaining.setText(getString(
                            R.string.calling_time_remaining_with_title, leftOverCallTime));
                    callBtnProgress.setVisibility(View.GONE);
                    btnCall.setVisibility(View.VISIBLE);
                    btnCall.setText(getString(R.string.call_with_points, callPoints));
                }
            }

            @Override
            public void onError()
            {
                // On failure the call button comes back, but the balance and remaining-time texts
                // are not updated.
                if (isAdded()) {
                    callBtnProgress.setVisibility(View.GONE);
                    btnCall.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Relies on the dial plan already stored in AppSettings. The flag bitmap goes both into the
     * country label and into the flag image. The method ends with a new price query, so each
     * country change refreshes the price.
     */
    private void showCallInfo() {
        if (contact != null) {
            tvContactName.setVisibility(View.VISIBLE);
            tvContactName.setText(contact.getFullName());
        }

        DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
        if (dialPlan != null) {
            tvReceiverNumber.setText(PhoneNumbers.formatNumber(formattedNumber,
                    dialPlan.getCountryCode(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
            String countryCode = dialPlan.getCountryCode();
            tvCountryName.setText(CountryFlags.getCountryName(countryCode));
            Bitmap bitmap = CountryFlags.getFlagBitmap(countryCode);
            BitmapDrawable drawableLeft = new BitmapDrawable(getResources(), bitmap);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so both drawables
            // get bounds set to their own size.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            Drawable drawableRight = getResources().getDrawable(R.drawable.ic_arrow_down);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tvCountryName.setCompoundDrawables(drawableLeft, null,
                    drawableRight, null);
            ivCountryFlag.setImageBitmap(CountryFlags.getFlagBitmap(countryCode));
            tvCountryInfo.setText(CountryFlags.getCountryName(countryCode));
            requestPrice(formattedNumber);
        } else {
            // With no dial plan, no price is requested and priceBean keeps its previous value.
            ToastUtils.showLongResId(R.string.region_not_support);
        }
    }

    /**
     * While this dialog is showing, a call is waiting for SIP registration; onEvent checks exactly
     * that. If the dialog is dismissed for any reason while SIP is still not ready, the login is
     * dropped by logging out.
     */
    private void showLoginDialog() {
        FragmentActivity activity = getActivity();
        if (!isAdded() || activity == null) {
            return;
        }
        loginDialog = new ActivityProgressDialog(activity);
        loginDialog.setMessage(getString(R.string.sip_server_login));
        loginDialog.show();
        loginDialog.setOnDismissListener(dialog -> {
            if (!SipManager.getInstance().isSipReady()) {
                SipManager.getInstance().logoutSipServer();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. When isForceTurnOnPermission
     * is true, Allow opens the system settings page; otherwise it asks for the permissions again.
     */
    private void showPermissionTipsDialog(final boolean isForceTurnOnPermission) {
        Spanned message = Html.fromHtml(getString(
                R.string.request_phone_and_record_audio_permission_html_tips, AppUtils.getAppName()));

        new AlertDialog.Builder(getContext())
                .setMessage(message.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.button_allow_settings, (dialog, which) -> {
                    onAllowSettingsClicked(isForceTurnOnPermission, dialog, which);
                })
                .setNegativeButton(R.string.button_deny, (dialog, which) -> onDenyClicked(dialog, which))
                .show();
    }

    /**
     * Before makeCall, the rate points and the remote time zone from the price bean are pushed
     * into SipManager. The host gets onRetry first.
     */
    private void startCall() {
        if (callback != null) {
            callback.onRetry();
        }
        SipManager sipManager = SipManager.getInstance();
        sipManager.setCallIndex(priceBean.getPoints());
        sipManager.setCurrentTimezone(priceBean.getTz());
        sipManager.makeCall();
        dialog.dismiss();
    }

    /**
     * The chosen country arrives under the extra key "key_country_code". A null bundle is ignored.
     */
    private void updateDialPlan(final Bundle data) {
        Logger.e("update calling dial plan");
        if (data != null) {
            changeCountryCode(data.getString("key_country_code"));
        }
    }

    /**
     * The login dialog is shown before the login starts, so that the later SipRegEvent finds it
     * showing and treats the call as pending.
     */
    private void loginOrCall() {
        if (SipManager.getInstance().isSipReady()) {
            startCall();
        } else {
            // 弹窗提示登录
            showLoginDialog();
            // 登录sip
            SipManager.getInstance().loginSipServer();
        }
    }

    /**
     * The field is nulled so that a later registration event is not taken as a pending call.
     */
    private void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    private void onAllowSettingsClicked(boolean isForceTurnOnPermission, DialogInterface dialog, int which) {
        if (isForceTurnOnPermission) {
            openAppSettings();
        } else {
            CallInfoPermissions.requestPermissionsDirectly(this);
        }
    }

    /**
     * Deny closes the whole sheet, not just the tips dialog.
     */
    private void onDenyClicked(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }

    /**
     * priceBean is stored even when the fragment is detached; the views are updated only while it
     * is added. If any step throws, every step after it, including the balance refresh, is
     * skipped.
     */
    private void applyPrice(PriceBean bean) {
        priceBean = bean;
        if (bean != null && isAdded()) {
            try {
                //string 格式化需要保证占位符的内容是number类型，否则运行时会报错
                tvPointsPrice.setText(getString(R.string.call_rates, bean.getPoints()));
                // The country label is replaced by geo and carrier only when both are non-empty.
                if (!TextUtils.isEmpty(bean.getGeo()) && !TextUtils.isEmpty(bean.getCarrier())) {
                    tvCountryInfo.setText(
                            getString(R.string.caller_info_type_carrier, bean.getGeo(), bean.getCarrier()));
                }
                //按对方号码所在时区显示当地时间
                Calendar calendar = TimeZoneCalendar.getCalendarInTimeZone(bean.getTz());
                customTimeView.updateTime(calendar);
                watchView.setCalendar(calendar);

                //本地保存查询记录
                DataManager.save2LocalDb(new PhoneNumberInfo(bean.getPhone(), bean.getGeo(), bean.getCarrier(), bean.getType()));
                //请求注册接口，用于获取总积分　并显示拨打时长
                requestBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system details page for this package, where the user can grant the permissions by
     * hand.
     */
    private void openAppSettings() {
        // 引导用户手动打开权限
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", AppUtils.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    // 权限已授予后执行拨号流程
    void onPrepareCall() {
        // Nothing happens until a price has been fetched.
        if (priceBean == null) {
            return;
        }
        int currentPoints = AppSettings.getPoints();
        int callPoints = priceBean.getPoints();

        //用于数据统计
        Bundle bundle = new Bundle();
        bundle.putString("contact", formattedNumber);
        bundle.putString("target", PhoneNumbers.getCountryCallingCode(formattedNumber));
        bundle.putString("price", String.valueOf(callPoints));
        bundle.putString("credits", String.valueOf(currentPoints));

        //通话费达到上限：提示该地区不支持
        if (callPoints >= ServerClient.getInstance().getMaxRateThreshold() &&
                callback != null && isAdded()) {
            callback.onRegionNotSupported();
            dismiss();
            bundle.putString("return", "district_not_supported");
            Analytics.logEvent("Call_Dial", bundle);
            return;
        }

        //积分余额不足：保存通话记录并打开通话详情页
        if (currentPoints < callPoints && isAdded()) {
            dismiss();
            final PhoneContact contact = this.contact;
            final String contactName = (contact != null) ? contact.getFullName() : formattedNumber;
            final CallRecord callRecord = DataManager.createCallRecord(contactName, formattedNumber);
            DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
            callRecord.setCountryPrefix(dialPlan.getCountryCallingCode());
            callRecord.setCountryIso(dialPlan.getCountryCode());
            callRecord.setRates(priceBean.getPoints());
            callRecord.setTz(priceBean.getTz());
            SipManager.getInstance().setCurrentCallRecord(callRecord);
            CallDetailNewActivity.startWithAutoHangup(getActivity(), true);
            bundle.putString("return", "credit_insufficient");
            Analytics.logEvent("Call_Dial", bundle);
            return;
        }

        //判断输入的号码是否有效，无效提示　“输入手机号无效”
        if (!PhoneNumbers.isPossibleNumber(formattedNumber)) {
            bundle.putString("return", "phone_number_invalid");
            Analytics.logEvent("Call_Dial", bundle);
            if (callback != null && isAdded()) {
                callback.onWrongNumber();
            }
            return;
        }

        //走到这里，则可以进行拨打电话,弹出正在登录sip的弹窗
        bundle.putString("return", "success");
        Analytics.logEvent("Call_Dial", bundle);
        // This builds the same record as the insufficient-credit path, and it uses the dial plan
        // that is currently stored.
        final PhoneContact contact = this.contact;
        final String contactName = (contact != null) ? contact.getFullName() : formattedNumber;
        final CallRecord callRecord = DataManager.createCallRecord(contactName, formattedNumber);
        DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
        callRecord.setCountryPrefix(dialPlan.getCountryCallingCode());
        callRecord.setCountryIso(dialPlan.getCountryCode());
        callRecord.setRates(priceBean.getPoints());
        callRecord.setTz(priceBean.getTz());
        SipManager.getInstance().setCurrentCallRecord(callRecord);
        loginOrCall();
    }

    /**
     * May be null; every use of it is guarded.
     */
    public void setCallback(CallErrorHandler handler) {
        this.callback = handler;
    }

    /**
     * Swaps the first match of the old calling code in formattedNumber for the new one, saves the
     * new dial plan, and redraws the sheet, which also fetches a new price. For example, with old
     * code 1 and new code 44, "+15551234567" becomes "+445551234567". Nothing changes if either
     * plan is missing or the number is empty. replaceFirst treats the old code as a regular
     * expression.
     */
    public void changeCountryCode(String countryCode) {
        if (!isAdded()) {
            return;
        }
        DialPlan oldDialPlan = AppSettings.getInstance().getDialPlan();
        DialPlan dialPlan = PhoneNumbers.findDialPlan(countryCode);
        if (dialPlan != null && oldDialPlan != null) {
            if (!TextUtils.isEmpty(formattedNumber)) {
                formattedNumber = formattedNumber.replaceFirst(
                        oldDialPlan.getCountryCallingCode(), dialPlan.getCountryCallingCode()
                );
                AppSettings.getInstance().setDialPlan(dialPlan);
                showCallInfo();
            }
        }
    }

    /**
     * When the system will no longer show the permission prompt, the tips dialog's Allow button
     * leads to app settings.
     */
    void onPrepareCallNeverAskAgain() {
        Logger.e("OnPrepareCallNeverAskAgain");
        showPermissionTipsDialog(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择区号
        if (requestCode == 2019
                && resultCode == Activity.RESULT_OK && data != null) {
            updateDialPlan(data.getExtras());
        }
    }

    /**
     * The close button dismisses the sheet. The call button does not dial directly; it goes
     * through the permission helper first.
     */
    @OnClick({R.id.btn_close, R.id.btn_call})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call: {
                CallInfoPermissions.checkAndRequestPermissions(this);
                break;
            }
            case R.id.btn_close: {
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Views are bound before the arguments are read, because showCallInfo writes to them. A
     * country code passed in the arguments wins; otherwise the region is derived from the E.164
     * number. The dial plan is stored globally before showCallInfo, because showCallInfo reads it
     * back from there.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_call_info);
        ButterKnife.bind(this, dialog);

        Bundle args = getArguments();
        if (args != null) {
            phoneNumber = args.getString("args_phone_number");
            countryCode = args.getString("args_call_country_code");
        }
        try {
            // A failed contact lookup is only printed, and contact stays null, so no name is
            // shown.
            contact = free.call.international.phone.calling.main.contacts.ContactRepository.getInstance().findByNumber(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        formattedNumber = PhoneNumbers.formatE164(phoneNumber);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = PhoneNumbers.getRegionCode(formattedNumber);
        }

        DialPlan dialPlan = PhoneNumbers.findDialPlan(countryCode);
        AppSettings.getInstance().setDialPlan(dialPlan);
        showCallInfo();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It acts only if the login dialog was showing, which means the user
     * is waiting on a call. Success starts the call; failure shows a toast and the sheet stays
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SipRegEvent event) {
        Logger.e("state = " + event.success);
        boolean isRegSuccess = event.success;
        boolean isCallPending = loginDialog != null && loginDialog.isShowing();
        dismissLoginDialog();
        if (!isCallPending) {
            return;
        }
        if (isRegSuccess) {
            startCall();
            dialog.dismiss();
        } else {
            ToastUtils.showShortResId(R.string.sip_server_login_failed);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallInfoPermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The selected country comes back through onActivityResult under request code 2019.
     */
    @OnClick(R.id.tv_country_name)
    public void onSelectCountry(View v) {
        final AppCompatActivity supportActivity = (AppCompatActivity) getActivity();
        if (supportActivity != null) {
            final Intent intent = new Intent(supportActivity, CountryListActivity.class);
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * A plain denial shows the tips dialog, whose Allow button requests the permissions again.
     */
    void onRequestPermissionDenied() {
        Logger.e("onRequestPermissionDenied");
        showPermissionTipsDialog(false);
    }

    /**
     * The rationale case uses the same tips dialog as a plain denial.
     */
    void onShowRationale() {
        Logger.e("onShowRationale");
        showPermissionTipsDialog(false);
    }
}
