package logging;

/**
 * Decides whether {@link Logger} writes a message of the given level (android.util.Log
 * priority) and tag.
 */
public interface LogFilter {

    /**
     * Return true to write the message. The tag is always Logger's TAG.
     */
    boolean shouldLog(int logLevel, String tag);

}
