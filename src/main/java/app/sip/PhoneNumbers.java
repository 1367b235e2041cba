/*
 * Formats, parses and classifies phone numbers with libphonenumber. It resolves a default
 * two-letter country by trying the SIM country, then the country saved from phone verification,
 * then the country cached by ServerClient, then the system locale. Most helpers parse against that
 * country, so a number without a leading + is read as local to it; isPossibleNumber uses the saved
 * dial plan's country instead. Parse failures are swallowed: formatters hand back the input
 * unchanged, while parseNumber and getCountryCallingCode return null. Dial plans come from a
 * bundled JSON asset, and showCallInfo opens the call-info sheet unless AppSettings forbids it.
 */
package app.sip;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.free.base.CallErrorHandler;
import com.free.base.bean.DialPlan;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.ToastUtils;
import com.free.base.helper.util.Utils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber;

import app.api.ServerClient;

import app.codec.AssetReader;

import app.credit.AppSettings;

import free.call.international.phone.calling.main.call.CallInfoBottomSheet;

import java.util.List;

import org.pjsip.pjsua2.app.R;

/**
 * [工具类]电话号格式化
 */
public class PhoneNumbers {

  /**
   * Example: with default country US, 2015550123 is parsed as a US number and comes back as +1
   * 201-555-0123; input that already starts with + ignores the default country.
   */
  static public String formatInternational(String phoneNumber) {
    return formatNumber(phoneNumber, getDefaultCountry(), PhoneNumberFormat.INTERNATIONAL);
  }

  /**
   * E.164 drops spaces and dashes, so the same US number becomes +12015550123.
   */
  static public String formatE164(String phoneNumber) {
    return formatNumber(phoneNumber, getDefaultCountry(), PhoneNumberFormat.E164);
  }

  /**
   * The catch covers the parse error, so unparsable text comes back exactly as passed; null or
   * empty input skips parsing and is returned as is.
   */
  static public String formatNumber(String phoneNumber, String country, PhoneNumberFormat format) {
    try {
      if (!TextUtils.isEmpty(phoneNumber)) {
        Phonenumber.PhoneNumber numberProto =
          PhoneNumberUtil.getInstance().parse(phoneNumber, country);
        phoneNumber = PhoneNumberUtil.getInstance().format(numberProto, format);
      }
    } catch (Exception ignore) {
    }
    return phoneNumber;
  }

  /**
   * Only numbers accepted by isPossibleNumber against the saved dial plan are reformatted;
   * anything else is shown unchanged, including every number when no dial plan is saved.
   */
  static public String formatForDisplay(String phoneNumber) {
    if (isPossibleNumber(phoneNumber)) {
      phoneNumber = formatInternational(phoneNumber);
    }
    return phoneNumber;
  }

  /**
   * Keeps no copy of the list, so every call reads the asset through AssetReader and parses it
   * again; findDialPlan and getDefaultDialPlan go through here each time.
   */
  static public List<DialPlan> getDialPlans() {
    // 解析这个文件
    String jsonFormat = AssetReader.readAsset("dial_plan_simple.json");
    List<DialPlan> dialPlans = JSONObject.parseArray(jsonFormat, DialPlan.class);

    return dialPlans;
  }

  static public DialPlan getDefaultDialPlan() {
    return findDialPlan(getDefaultCountry());
  }

  /**
   * Linear search that compares the given code with each plan's country code by exact,
   * case-sensitive equality; the first match wins and null is returned when none matches.
   */
  static public DialPlan findDialPlan(String defaultCountry) {
    List<DialPlan> plans = getDialPlans();
    for (DialPlan dialPlan : plans) {
      String country = dialPlan.getCountryCode();
      if (TextUtils.equals(defaultCountry, country)) {
        return dialPlan;
      }
    }

    return null;
  }

  /**
   * 解析 获取国家代码
   */
  static public String getCountryCallingCode(String sourcePhone) {
    try {
      // parseNumber already catches parse errors and returns null, so null here means the text
      // could not be parsed.
      Phonenumber.PhoneNumber phoneNumber = parseNumber(sourcePhone);
      if (null != phoneNumber) {
        int countryCode = phoneNumber.getCountryCode();
        // Example: +44 20 7946 0958 has country code 44, so the result is "+44".
        return "+" + countryCode;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  static public String getNumberTypeName(String sourcePhone) {
    Phonenumber.PhoneNumber phoneNumber = parseNumber(sourcePhone);
    PhoneNumberType numberType = null;
    if (null != phoneNumber) {
      numberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumber);
    } else {
      // An unparsable number is reported as Mobile, not Unknown.
      numberType = PhoneNumberType.MOBILE;
    }

    return numberTypeToString(numberType);
  }

  /**
   * Types with no case here, such as UNKNOWN, keep the initial "Unknown".
   */
  private static String numberTypeToString(PhoneNumberType numberType) {
    String type = "Unknown";
    switch (numberType) {
      case MOBILE:
        type = "Mobile";
        return type;
      case FIXED_LINE:
        type = "Fixed Line";
        return type;
      case FIXED_LINE_OR_MOBILE:
        type = "Fixed Line/Mobile";
        return type;
      case TOLL_FREE:
        type = "Toll Free";
        return type;
      case PREMIUM_RATE:
        type = "Premium Rate";
        return type;
      case SHARED_COST:
        type = "Shared Cost";
        return type;
      case VOIP:
        type = "Voip";
        return type;
      case PERSONAL_NUMBER:
        type = "Personal Number";
        return type;
      case PAGER:
        type = "Pager";
        return type;
      case UAN:
        type = "Uan";
        return type;
      case VOICEMAIL:
        type = "Voice Mail";
        return type;
    }

    return type;
  }


  /**
   * Empty input, no saved dial plan or a parse failure all give false. Possible only checks that
   * the length fits the region, so a possible number need not be a valid one.
   */
  static public boolean isPossibleNumber(String phoneNumber) {
    boolean isValid = false;
    if (!TextUtils.isEmpty(phoneNumber)) {
      try {
        DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
        if (dialPlan != null) {
          Phonenumber.PhoneNumber phone =
            PhoneNumberUtil.getInstance().parse(phoneNumber, dialPlan.getCountryCode());
          if (phone != null) {
            isValid = PhoneNumberUtil.getInstance().isPossibleNumber(phone);
          }
        }
      } catch (NumberParseException ignore) {
      }
    }
    return isValid;
  }

  /**
   * 返回两位国家代码 例如 US KR JP CN HK
   */
  static public String getDefaultCountry() {
    // Each later source is consulted only when every earlier one gave an empty value.
    String locale = null;
    try {
      TelephonyManager phoneManager =
        (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
      if (phoneManager != null) {
        // The SIM reports a lowercase code such as "us", which is upper-cased; an exception here
        // is printed and the saved values are tried next.
        locale = phoneManager.getSimCountryIso().toUpperCase();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(locale)) {
      // 则 我们使用 注册 验证的 手机 国家码
      String countryByVerifyPhone = PreferenceHelper.getInstance().getString("key_country_code_by_verified_phone");
      if (!TextUtils.isEmpty(countryByVerifyPhone)) {
        locale = countryByVerifyPhone;
      } else {
        String countryByIp = ServerClient.getInstance().getCachedCountry();
        if (!TextUtils.isEmpty(countryByIp)) {
          locale = countryByIp;
        }
      }
    }
    if (TextUtils.isEmpty(locale)) {
      // Last fallback; it is empty when the system locale has no country, so callers can still
      // receive an empty string.
      locale = Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
    }

    return locale;
  }

  /**
   * Unlike getDefaultCountry, skips the SIM and saved values and reads only the system locale.
   */
  static public String getSystemCountry() {
    String locale;
    locale = Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
    return locale;
  }

  /**
   * Returns the region that owns the number, for example GB for +44 20 7946 0958, and falls back
   * to getDefaultCountry when the input is empty, cannot be parsed or no region is found.
   */
  static public String getRegionCode(String phoneNumber) {
    String region = null;
    try {
      if (!TextUtils.isEmpty(phoneNumber)) {
        Phonenumber.PhoneNumber prototype =
          PhoneNumberUtil.getInstance().parse(phoneNumber, getDefaultCountry());
        region = PhoneNumberUtil.getInstance().getRegionCodeForNumber(prototype);
      }
    } catch (NumberParseException ignore) {
    }
    if (TextUtils.isEmpty(region)) {
      region = getDefaultCountry();
    }
    return region;
  }

  /**
   * Null when the telephony service is missing or throws; with no SIM the result may be an empty
   * string rather than null.
   */
  static public String getSimCountry() {
    try {
      TelephonyManager phoneManager =
        (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
      if (phoneManager != null) {
        return phoneManager.getSimCountryIso().toUpperCase();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Input without a leading + is read as local to getDefaultCountry; any parse error is printed
   * and null returned.
   */
  static public Phonenumber.PhoneNumber parseNumber(String sourcePhone) {
    try {
      String country = getDefaultCountry();
      PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
      Phonenumber.PhoneNumber phoneNumber =
        phoneNumberUtil.parse(sourcePhone, country);
      return phoneNumber;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static void showCallInfo(AppCompatActivity fragmentActivity, Fragment fragment, String name, String phone, CallErrorHandler callback) {
    // When forbidden, only a toast is shown and no sheet is created.
    if (AppSettings.isForbidden()) {
      ToastUtils.showShortResId(R.string.see_alert_msg_tips);
      return;
    }
    CallInfoBottomSheet sheet = CallInfoBottomSheet.newInstance(name, phone, fragment);
    // The error callback is attached only when one is given; the sheet is shown through the
    // activity's support fragment manager under CallInfoBottomSheet.TAG.
    if (callback != null) {
      sheet.setCallback(callback);
    }
    sheet.show(fragmentActivity.getSupportFragmentManager(), CallInfoBottomSheet.TAG);
  }
}
