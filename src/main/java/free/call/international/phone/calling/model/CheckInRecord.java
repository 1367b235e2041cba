/*
 * ObjectBox entity for one check-in: CheckInRecordCursor stores credits, index and timestamp.
 * state is not among the written fields and starts at CHECK_STATE_UNKNOWN. getRecordHour and
 * isCurrentHour turn the timestamp into an hour of day in the default time zone, and toString
 * includes that hour.
 */
package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

import java.util.Calendar;

@Entity
public class CheckInRecord {
    /**
     * Values for state; setState accepts any int.
     */
    public static final int CHECK_STATE_UNKNOWN = -1;
    public static final int CHECK_STATE_CHECKED = 0;
    public static final int CHECK_STATE_MISSED = 1;
    public static final int CHECK_STATE_CURRENT_NOT_YET = 2;
    public static final int CHECK_STATE_CURRENT_CHECKED = 3;
    public static final int CHECK_STATE_CURRENT_LOADING = 4;
    public static final int CHECK_STATE_CURRENT_ERROR = 5;
    public static final int CHECK_STATE_NOT_YET = 6;

    long id;
    int credits;
    int index;
    long timestamp;
    /**
     * CheckInRecordCursor does not write this field, so it is not kept in the store.
     */
    int state = CHECK_STATE_UNKNOWN;

    public CheckInRecord() {
    }

    public CheckInRecord(int credits) {
        this.credits = credits;
    }

    /**
     * Sets the three stored fields in one step; index stays 0 and state keeps its default.
     */
    public CheckInRecord(long id, int credits, long timestamp) {
        this.id = id;
        this.credits = credits;
        this.timestamp = timestamp;
    }

    public int getCredits() {
        return credits;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Uses the default time zone. With a timestamp of 0, a UTC device gets hour 0.
     */
    public int getRecordHour() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        return instance.get(Calendar.HOUR_OF_DAY);
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Compares only the hour of day. A record from any earlier day at the same hour also returns
     * true; for example, yesterday at 14:10 matches at 14:50 today.
     */
    public boolean isCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == getRecordHour();
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "CheckInRecord{" +
                "id=" + id +
                ", credits=" + credits +
                ", timestamp=" + timestamp +
                ", state=" + state +
                ", hour=" + getRecordHour() +
                '}';
    }
}
