// Stand-in for pjsua2's LogConfig: the log level and the writer the endpoint's log lines go to.
package org.pjsip.pjsua2;

public class LogConfig {
    private long level = 5;
    private LogWriter writer;

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public LogWriter getWriter() {
        return writer;
    }

    public void setWriter(LogWriter writer) {
        this.writer = writer;
    }
}
