/*
 * Static helpers over the app's ObjectBox store, each opening a Box from App.getBoxStore() on
 * every call, for call records, looked-up phone number details and credit records. save2LocalDb
 * stores phone details once per number. They are read back by the raw string in getGeoAndCarrier,
 * or after E.164 formatting in getPhoneNumberInfo, so a lookup only hits when the stored phone has
 * the same form as the key. Call records are listed newest first and removed by id, by entity or
 * by call-log raw id.
 */
package free.call.international.phone.calling.model;

import logging.Logger;

import android.text.TextUtils;

import com.free.base.bean.CallLogBean;
import com.free.base.helper.util.Utils;

import free.call.international.phone.calling.app.App;

import app.sip.PhoneNumbers;

import io.objectbox.Box;

import java.util.List;

import org.pjsip.pjsua2.app.R;

import app.codec.CountryFlags;

public class DataManager {

    private static volatile DataManager instance;

    /**
     * Builds a record that is not yet stored, flagged internal and given type 1; the caller
     * persists it with saveCallRecord.
     */
    public static CallRecord createCallRecord(String displayName, String phoneNumber) {
        CallRecord record = new CallRecord();
        record.setDisplayName(displayName);
        record.setPhoneNumber(phoneNumber);
        record.setInternal(true);
        record.setType(1);
        return record;
    }

    public static List<CallRecord> getCallRecordList() {
        Box<CallRecord> box = App.getBoxStore().boxFor(CallRecord.class);
        // Sorted descending on createTime, so index 0 is the most recent call; an empty box gives
        // an empty list.
        return box.query().orderDesc(CallRecord_.createTime).build().find();
    }

    /**
     * 根据电话号码获取地区+运营商
     * 或者若查询不到 根据电话号码获取国家
     */
    public static String getGeoAndCarrier(String phone) {
        // A null or empty phone returns null. The query uses the phone exactly as passed, with no
        // formatting.
        if (!TextUtils.isEmpty(phone)) {
            Box<PhoneNumberInfo> box = App.getBoxStore().boxFor(PhoneNumberInfo.class);
            PhoneNumberInfo info = box.query(PhoneNumberInfo_.phone.equal(phone)).build().findFirst();
            // Both geo and carrier must be non-empty to get the formatted pair. A stored row
            // missing either, or no row at all, falls back to the country name derived from the
            // number's region code.
            if (info != null && !TextUtils.isEmpty(info.getGeo()) && !TextUtils.isEmpty(info.getCarrier())) {
                return Utils.getApp().getString(R.string.caller_info_type_carrier, info.getGeo(), info.getCarrier());
            } else {
                return CountryFlags.getCountryName(PhoneNumbers.getRegionCode(phone));
            }
        }
        return null;
    }

    public static DataManager getInstance() {
        // Double-checked creation under the class lock; the field is volatile, so the first
        // check sees only a fully built instance.
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public static PhoneNumberInfo getPhoneNumberInfo(String number) {
        String formattedPhone = PhoneNumbers.formatE164(number);
        // The formatE164 output is the query key; an empty result skips the query and returns
        // null.
        if (!TextUtils.isEmpty(formattedPhone)) {
            Box<PhoneNumberInfo> box = App.getBoxStore().boxFor(PhoneNumberInfo.class);
            return box.query(PhoneNumberInfo_.phone.equal(formattedPhone)).build().findFirst();
        }
        return null;
    }

    public static void removeCallRecord(long id) {
        final Box<CallRecord> box = App.getBoxStore().boxFor(CallRecord.class);
        box.remove(id);
    }

    public static void removeCallRecord(CallRecord callRecord) {
        final Box<CallRecord> box = App.getBoxStore().boxFor(CallRecord.class);
        box.remove(callRecord);
    }

    public static void removeCallRecord(List<CallLogBean> logs) {
        if (logs != null && !logs.isEmpty()) {
            int length = logs.size();
            long[] ids = new long[length];
            for (int i = 0; i < length; ++i) {
                // Each call-log bean contributes its raw id, which is used as a CallRecord id; the
                // varargs overload then removes all of them in one call.
                ids[i] = logs.get(i).getRawId();
            }
            removeCallRecord(ids);
        }
    }

    public static void removeCallRecord(long... idArr) {
        final Box<CallRecord> box = App.getBoxStore().boxFor(CallRecord.class);
        box.remove(idArr);
    }

    public static void save2LocalDb(int credits, String type) {
        Box<AddCreditsRecord> box = App.getBoxStore().boxFor(AddCreditsRecord.class);
        AddCreditsRecord data = new AddCreditsRecord(credits, type);
        box.put(data);
    }

    public static void save2LocalDb(PhoneNumberInfo phoneNumberInfo) {
        Logger.e("phoneNumberInfo = " + phoneNumberInfo);
        if (phoneNumberInfo != null && !TextUtils.isEmpty(phoneNumberInfo.getPhone())) {
            Box<PhoneNumberInfo> box = App.getBoxStore().boxFor(PhoneNumberInfo.class);
            // Insert-only: when any row already has this phone, the new object is dropped, so the
            // first stored geo and carrier for a number are kept and never updated.
            long count = box.query(PhoneNumberInfo_.phone.equal(phoneNumberInfo.getPhone())).build().count();
            Logger.e("count = " + count);
            if (count == 0) {
                box.put(phoneNumberInfo);
            }
        }
    }

    public static void saveCallRecord(CallRecord record) {
        final Box<CallRecord> box = App.getBoxStore().boxFor(CallRecord.class);
        box.put(record);
    }
}
