package com.free.base.bean;

/**
 * A running call ban, kept in the settings as JSON. The times are boot-clock milliseconds
 * (SystemClock.elapsedRealtime); a new ban lasts 24 hours unless the server set another length.
 */
public class ForbiddenBean {

    /**
     * 24 x 60 x 60 x 1000 = 86,400,000 ms.
     */
    public static final long DEFAULT_FORBIDDEN_TIME = 24 * 60 * 60 * 1000L;

    private int userStatus;
    /**
     * Boot-clock values restart at zero on reboot, so a stored start time is only comparable
     * within the same boot.
     */
    private long forbiddenStartTime;
    private long forbiddenUpdateTime;
    /**
     * Starts at the default, so a ban read from JSON without this field still lasts 24 hours.
     */
    private long forbiddenRemainTime = DEFAULT_FORBIDDEN_TIME;

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public long getForbiddenStartTime() {
        return forbiddenStartTime;
    }

    public void setForbiddenStartTime(long forbiddenStartTime) {
        this.forbiddenStartTime = forbiddenStartTime;
    }

    public long getForbiddenUpdateTime() {
        return forbiddenUpdateTime;
    }

    public void setForbiddenUpdateTime(long forbiddenUpdateTime) {
        this.forbiddenUpdateTime = forbiddenUpdateTime;
    }

    public long getForbiddenRemainTime() {
        return forbiddenRemainTime;
    }

    public void setForbiddenRemainTime(long forbiddenRemainTime) {
        this.forbiddenRemainTime = forbiddenRemainTime;
    }
}
