/*
 * Runs a one-packet shell ping to an address and pulls the average round-trip time out of its
 * summary line. runPing screens the address with a pattern before building the command, and
 * getPingLatency turns the output into a number, using 1000 when no result can be read.
 */
package app.codec;

import android.os.Build;

import com.free.base.helper.util.ShellExecutor;

import java.util.regex.Pattern;

public class PingUtils {

    /**
     * The first character can't be a hyphen and no spaces are allowed, so the address can't be
     * taken as a ping option or add extra arguments.
     */
    private static final Pattern ADDRESS_PATTERN = Pattern.compile("[A-Za-z0-9._:%][A-Za-z0-9._:%\\-]*");

    private static boolean isValidAddress(String address) {
        return address != null && ADDRESS_PATTERN.matcher(address).matches();
    }

    public static String runPing(String address) {
        Build.MANUFACTURER.toLowerCase().contains("samsung");
        if (!isValidAddress(address)) {
            return "";
        }
        // Sends one packet (-c 1) with a one-second deadline (-w 1).
        String cmd = "ping -c 1 -w 1 " + address;
        ShellExecutor.Result result = ShellExecutor.run(cmd, false);
        // On a non-zero exit the error stream is returned, which getPingLatency won't find the
        // summary key in.
        if (result.exitCode == 0) {
            return result.output;
        }
        return result.error;
    }

    // Samsung-specific handling is disabled; this always reports false.
    public static boolean isSamsungDevice() {
        Build.MANUFACTURER.toLowerCase().contains("samsung");
        return false;
    }

    /**
     * Returns the rounded average in milliseconds, or 1000 when the summary is missing or parsing
     * fails. For example, "min/avg/max/mdev = 10.1/20.4/30.0/5.0 ms" loses one extra character
     * after the key, giving "0.1/20.4/...", and element 1, "20.4", rounds to 20.
     */
    public static float getPingLatency(String ip) {
        try {
            String pingResult = runPing(ip);
            String pingResultKey = "min/avg/max/mdev = ";
            int index = pingResult.indexOf(pingResultKey);
            if (index != -1) {
                String pingResultSub = pingResult.substring(index + pingResultKey.length() + 1);
                String[] pingResultArray = pingResultSub.split("/");
                // avg
                return Math.round(Double.parseDouble(pingResultArray[1]));
            }
            isSamsungDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1000f;
    }
}
