/*
 * Carries one call record between screens as a Parcelable and formats its number and duration for
 * display. The parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CallLogInfo moves whole lists of these through CREATOR. Number formatting goes through
 * libphonenumber with countryCode as the default region, and falls back to the stored text when
 * parsing fails.
 */
package com.free.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * One call of the app's call log. type holds android.provider.CallLog.Calls codes, duration is in
 * seconds, date in epoch milliseconds, rates in credits per minute; rawId is the stored record's id.
 */
public class CallLogBean implements Parcelable {

    private long rawId;
    private String name;
    private String number;
    private String countryCode;
    private long date;
    private long duration;
    private int type;
    private int rates;
    private boolean internal;

    public CallLogBean() {
    }

    /**
     * The read order must match writeToParcel field for field; swapping two reads of the same type
     * would silently mix values up.
     */
    protected CallLogBean(Parcel in) {
        rawId = in.readLong();
        name = in.readString();
        number = in.readString();
        countryCode = in.readString();
        date = in.readLong();
        duration = in.readLong();
        type = in.readInt();
        rates = in.readInt();
        // The boolean travels as one byte, with 1 for true and 0 for false.
        internal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rawId);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(countryCode);
        dest.writeLong(date);
        dest.writeLong(duration);
        dest.writeInt(type);
        dest.writeInt(rates);
        dest.writeByte((byte) (internal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static creator; it rebuilds an object through the Parcel constructor
     * and sizes typed arrays.
     */
    public static final Creator<CallLogBean> CREATOR = new Creator<CallLogBean>() {
        @Override
        public CallLogBean createFromParcel(Parcel in) {
            return new CallLogBean(in);
        }

        @Override
        public CallLogBean[] newArray(int size) {
            return new CallLogBean[size];
        }
    };

    /**
     * The number in E.164 ("+14155552671"), read in the record's country when it has no "+";
     * the number as stored when it cannot be parsed.
     */
    public String getFormatE164Number() {
        return format(PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * The number in international form ("+1 415-555-2671"), or as stored when it cannot be parsed.
     */
    public String getFormatNumber() {
        return format(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    private String format(PhoneNumberUtil.PhoneNumberFormat format) {
        // A null or empty number is returned unchanged, so the result can be null.
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // countryCode is only used for a number without a leading "+". A national number with
            // no usable region throws, and the catch below then returns the stored text.
            Phonenumber.PhoneNumber parsed = util.parse(number, countryCode);
            return util.format(parsed, format);
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * The duration as "m:ss", or "h:mm:ss" from an hour on.
     */
    public String getFriendFormatDuraion() {
        long hours = duration / 3600;
        // Worked example: duration 3725 gives hours 1, minutes 125 / 60 = 2 and seconds 5, so the
        // result is "1:02:05". Duration 65 gives "1:05".
        long minutes = duration % 3600 / 60;
        long seconds = duration % 60;
        if (hours > 0) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);
    }

    public long getRawId() {
        return rawId;
    }

    public void setRawId(long rawId) {
        this.rawId = rawId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRates() {
        return rates;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }
}
