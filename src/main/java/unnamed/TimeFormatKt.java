/*
 * Formats media durations for display.
 */
package unnamed;

import java.util.Locale;

public class TimeFormatKt {
    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" once it reaches an hour. For example,
     * 3,725,000 ms gives "1:02:05".
     */
    public static String stringForTime(long ms) {
        // Only whole seconds count, so 59,999 ms shows as "00:59"; hours are not capped, so
        // 90,000,000 ms gives "25:00:00".
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
