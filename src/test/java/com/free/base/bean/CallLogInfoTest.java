/*
 * Sends a CallLogInfo holding two calls through a real Intent parcel and reads it back. It then
 * checks the row's calls, the latest call, the country code, E.164 formatting and the duration
 * text of the copy.
 */
package com.free.base.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallLogInfoTest {

    /**
     * Builds an outgoing call to the same US number, with the given raw ID, date and duration in
     * seconds.
     */
    private static CallLogBean call(long id, long date, long duration) {
        CallLogBean bean = new CallLogBean();
        bean.setRawId(id);
        bean.setNumber("4155552671");
        bean.setCountryCode("US");
        bean.setDate(date);
        bean.setDuration(duration);
        bean.setType(CallLog.Calls.OUTGOING_TYPE);
        return bean;
    }

    /**
     * A call-log row travels as the "key_call_log" extra to CallLogDetailActivity, which shows its
     * latest call and deletes every call by raw id.
     */
    @Test
    public void callLogRowSurvivesTheIntentExtra() {
        CallLogInfo info = new CallLogInfo(new ArrayList<>(Arrays.asList(call(1, 1000, 59), call(2, 5000, 3725))));
        Intent intent = new Intent().putExtra("key_call_log", info);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the unparcelled intent could not rebuild the CallLogInfo
        // extra.
        received.setExtrasClassLoader(CallLogInfo.class.getClassLoader());
        CallLogInfo read = received.getParcelableExtra("key_call_log");

        assertEquals(2, read.getCallLogs().size());
        CallLogBean latest = read.getLatestCallLog();
        // The call with raw ID 2 is the latest because its date, 5000, is after 1000.
        assertEquals(2, latest.getRawId());
        assertEquals("US", read.getCountryCode());
        // The ten-digit number with country code US formats as +1 followed by the number.
        assertEquals("+14155552671", latest.getFormatE164Number());
        // 3725 seconds is 1 hour (3600) plus 2 minutes (120) plus 5 seconds, which gives
        // "1:02:05"; 59 seconds gives "0:59".
        assertEquals("1:02:05", latest.getFriendFormatDuraion());
        assertEquals("0:59", read.getCallLogs().get(0).getFriendFormatDuraion());
    }
}
