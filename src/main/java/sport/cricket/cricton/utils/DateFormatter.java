package sport.cricket.cricton.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * Formats a time given as epoch milliseconds in text, such as "1700000000000", with the
     * pattern, in the device's time zone.
     */
    public static String formatDate(String pattern, String millis) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }
}
