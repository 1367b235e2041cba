/*
 * Collects the user's own number, sends it to the server and stores it as verified. The number is
 * read from the AddPhoneNumberView and gets the chosen calling code in front when typed without a
 * '+'. An empty or impossible number is rejected with a toast. Otherwise it is formatted to E.164
 * and sent with the SIP number. On success the activity ends with RESULT_OK, and for a first
 * number a fresh MainActivity task is started. The calling code is changed through
 * CountryListActivity, whose result arrives in onActivityResult under request code 2018.
 */
package free.call.international.phone.calling.main.settings;

import android.content.Intent;
import android.text.TextUtils;

import com.free.base.BaseActivity;
import com.free.base.country.CountryListActivity;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.AddPhoneNumberView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.analytics.Analytics;
import app.api.ServerClient;
import app.codec.KeyPrefixer;
import app.codec.PhoneUtils;
import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import free.call.international.phone.calling.main.MainActivity;
import h7.ResultCallback;

import org.pjsip.pjsua2.app.R;

/**
 * Takes the user's own phone number, in international form, tells the server (m=setphone) and
 * keeps it as the verified number. Ends with RESULT_OK once it is stored.
 */
public class SetPhoneActivity extends BaseActivity {

    private AddPhoneNumberView phoneNumberView;

    public SetPhoneActivity() {
        super(R.layout.activity_set_phone);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_set_phone_back).setOnClickListener(v -> finish());
        phoneNumberView = findViewById(R.id.add_phone_number_view);
        // The index passed to the listener is not used; 2018 is the request code that
        // onActivityResult checks for.
        phoneNumberView.setOnCallingCodeListener(index -> startActivityForResult(new Intent(this, CountryListActivity.class), 2018));
        findViewById(R.id.btn_set_phone).setOnClickListener(v -> savePhoneNumber());
    }

    private void savePhoneNumber() {
        String number = phoneNumberView.getPhoneNumber();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortResId(R.string.set_phone_empty);
            return;
        }
        // Example: code 44 and "7700900123" give "+447700900123"; a number typed with its own '+'
        // keeps its code and ignores the selected one.
        if (!number.startsWith("+")) {
            number = "+" + phoneNumberView.getCallingCode() + number;
        }
        // The dialer's and the call sheet's check and message for a wrong number.
        if (!PhoneNumbers.isPossibleNumber(number)) {
            ToastUtils.showShortResId(R.string.input_number_wrong_tips);
            return;
        }
        // "ZZ" is libphonenumber's unknown region, so parsing depends on the leading '+' ensured
        // above.
        final String phone = PhoneUtils.formatNumber(number, "ZZ", PhoneNumberUtil.PhoneNumberFormat.E164);
        // Read before the request, so it reflects whether a number existed before this one was
        // sent.
        final boolean firstPhone = !ServerClient.getInstance().hasPhoneNumber();
        // Both callback branches dismiss this dialog.
        showProgressDialog(R.string.credits_loading);
        ServerClient.getInstance().setPhone(AppSettings.getSipNumber(), phone, new ResultCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                // The E.164 form is stored, not the text as typed.
                AppSettings.setVerifiedPhoneNumber(phone);
                Analytics.logEvent("PhoneNo_Set", "result", "success");
                ToastUtils.showShortResId(R.string.set_phone_success);
                setResult(RESULT_OK);
                finish();
                // The server credits the first number; the credits tab shows that reward as
                // MainActivity's start action.
                if (firstPhone) {
                    // finish() only schedules the close, so this context can still start an
                    // activity; NEW_TASK with CLEAR_TASK replaces the existing task.
                    startActivity(new Intent(SetPhoneActivity.this, MainActivity.class)
                            .setAction(KeyPrefixer.prefixKey(".ADD_VERIFY_CREDITS_ACTION"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showServerConnectionErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked country's calling code is used, as the dialer's picker (2018) does.
        if (requestCode == 2018 && resultCode == RESULT_OK && data != null) {
            // The returned country code is resolved to its dial plan, and that plan's calling code
            // is shown in the view.
            phoneNumberView.setCallingCode(PhoneNumbers.findDialPlan(data.getStringExtra("key_country_code")).getCountryCallingCode());
        }
    }
}
