package free.call.international.phone.calling.main.settings;

import android.text.TextUtils;

import com.free.base.BaseActivity;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.AddPhoneNumberView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.analytics.Analytics;
import app.api.ServerClient;
import app.codec.PhoneUtils;
import app.credit.AppSettings;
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
        findViewById(R.id.btn_set_phone).setOnClickListener(v -> savePhoneNumber());
    }

    private void savePhoneNumber() {
        String number = phoneNumberView.getPhoneNumber();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortResId(R.string.set_phone_empty);
            return;
        }
        if (!number.startsWith("+")) {
            number = "+" + phoneNumberView.getCallingCode() + number;
        }
        final String phone = PhoneUtils.formatNumber(number, "ZZ", PhoneNumberUtil.PhoneNumberFormat.E164);
        showProgressDialog(R.string.credits_loading);
        ServerClient.getInstance().setPhone(AppSettings.getSipNumber(), phone, new ResultCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                AppSettings.setVerifiedPhoneNumber(phone);
                Analytics.logEvent("PhoneNo_Set", "result", "success");
                ToastUtils.showShortResId(R.string.set_phone_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showServerConnectionErrorToast();
            }
        });
    }
}
