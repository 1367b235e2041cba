package app.sip;

import android.provider.CallLog;
import android.text.TextUtils;

import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;

import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own call history: the CallRecords DataManager keeps, grouped by number into one
 * CallLogInfo each (most recent number first), every record as a CallLogBean whose type is the
 * android CallLog.Calls code the adapters switch on.
 */
public class CallLogRepository {

    public static List<CallLogInfo> queryCallLogInfos() {
        // LinkedHashMap keeps the order in which each number was first met.
        Map<String, CallLogInfo> byNumber = new LinkedHashMap<>();
        // Newest first, so the groups come out in the order of each number's latest call.
        for (CallRecord record : DataManager.getCallRecordList()) {
            // Records join a group only when their number strings are equal; numbers that differ
            // only in format stay apart.
            CallLogInfo info = byNumber.get(record.getPhoneNumber());
            if (info == null) {
                info = new CallLogInfo();
                byNumber.put(record.getPhoneNumber(), info);
            }
            info.addCallLog(toCallLogBean(record));
        }
        // Gives an empty list when there are no records.
        return new ArrayList<>(byNumber.values());
    }

    /**
     * The groups whose name (ignoring case) or number contains the keyword.
     */
    public static List<CallLogInfo> queryByKeyword(String keyword) {
        List<CallLogInfo> result = new ArrayList<>();
        // An empty or null keyword matches nothing rather than everything.
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        String key = keyword.toLowerCase(Locale.ROOT);
        for (CallLogInfo info : queryCallLogInfos()) {
            // Only the latest call's name and number are matched against the keyword.
            CallLogBean bean = info.getLatestCallLog();
            String name = bean.getName() == null ? "" : bean.getName().toLowerCase(Locale.ROOT);
            // Numbers are compared as stored, without lowercasing.
            String number = bean.getNumber() == null ? "" : bean.getNumber();
            if (name.contains(key) || number.contains(key)) {
                result.add(info);
            }
        }
        return result;
    }

    private static CallLogBean toCallLogBean(CallRecord record) {
        CallLogBean bean = new CallLogBean();
        bean.setRawId(record.getId());
        bean.setNumber(record.getPhoneNumber());
        // With no display name the number also serves as the name, so searching for a number can
        // match on the name too.
        bean.setName(TextUtils.isEmpty(record.getDisplayName()) ? record.getPhoneNumber() : record.getDisplayName());
        bean.setCountryCode(record.getCountryIso());
        bean.setDate(record.getCreateTime());
        bean.setDuration(record.getDuration());
        bean.setRates(record.getRates());
        bean.setInternal(true);
        // Any type other than outgoing becomes INCOMING_TYPE.
        bean.setType(record.getType() == CallRecord.TYPE_OUT_GOING
                ? CallLog.Calls.OUTGOING_TYPE : CallLog.Calls.INCOMING_TYPE);
        return bean;
    }
}
