/*
 * Plain ObjectBox entity for one call log entry: direction, the other party, rate, country
 * details, duration, an internal flag and creation time. CallRecordCursor reads it through the
 * getters and sets the id with setId after a put. An id of 0 means the record is not stored yet.
 */
package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

@Entity
public class CallRecord {
    /**
     * Intended values for type; nothing in this class checks that type holds one of them.
     */
    public static final int TYPE_IN_COMING = 0;
    public static final int TYPE_OUT_GOING = 1;
    long id;
    int type;
    String displayName;
    String phoneNumber;
    int rates;
    String tz;
    String countryPrefix;
    String countryIso;
    long duration;
    boolean internal;
    /**
     * Defaults to the wall clock time at construction, so a new record needs no explicit time.
     * setCreateTime can replace it.
     */
    long createTime = System.currentTimeMillis();

    /**
     * No-argument constructor, which ObjectBox uses to create instances when reading.
     */
    public CallRecord() {
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getCountryPrefix() {
        return countryPrefix;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return this.id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRates() {
        return rates;
    }

    public int getType() {
        return type;
    }

    public String getTz() {
        return tz;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public void setCountryPrefix(String countryPrefix) {
        this.countryPrefix = countryPrefix;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * CallRecordCursor stores this as the int 1 or 0.
     */
    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }
}
