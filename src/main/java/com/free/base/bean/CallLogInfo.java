package com.free.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls to or from one number, shown as one row of the call log.
 */
public class CallLogInfo implements Parcelable {

    /**
     * Starts empty so addCallLog works at once. The list constructor and the setter can put null
     * here, which getLatestCallLog allows for.
     */
    private List<CallLogBean> callLogs = new ArrayList<>();

    public CallLogInfo() {
    }

    public CallLogInfo(List<CallLogBean> callLogs) {
        // Keeps the given list itself, so later changes to that list show here.
        this.callLogs = callLogs;
    }

    protected CallLogInfo(Parcel in) {
        // Mirrors writeTypedList; a list written as null comes back as null.
        callLogs = in.createTypedArrayList(CallLogBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(callLogs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallLogInfo> CREATOR = new Creator<CallLogInfo>() {
        @Override
        public CallLogInfo createFromParcel(Parcel in) {
            return new CallLogInfo(in);
        }

        @Override
        public CallLogInfo[] newArray(int size) {
            return new CallLogInfo[size];
        }
    };

    public List<CallLogBean> getCallLogs() {
        return callLogs;
    }

    public void setCallLogs(List<CallLogBean> callLogs) {
        this.callLogs = callLogs;
    }

    public void addCallLog(CallLogBean callLog) {
        callLogs.add(callLog);
    }

    /**
     * The most recent call (greatest date), or null when there is none.
     */
    public CallLogBean getLatestCallLog() {
        CallLogBean latest = null;
        if (callLogs != null) {
            for (CallLogBean callLog : callLogs) {
                // Strict '>' keeps the first of several calls that share the same date.
                if (latest == null || callLog.getDate() > latest.getDate()) {
                    latest = callLog;
                }
            }
        }
        return latest;
    }

    /**
     * The ISO country of the number, taken from the latest call.
     */
    public String getCountryCode() {
        CallLogBean latest = getLatestCallLog();
        // Null when there are no calls.
        return latest == null ? null : latest.getCountryCode();
    }
}
