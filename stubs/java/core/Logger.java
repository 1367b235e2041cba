// Stand-in for Play Core's internal Logger (as used by app.splitinstall, which only constructs it
// with its tag): a logger for one tag.
package core;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
