/*
 * Wraps Date and SimpleDateFormat for the current time in millis and formatted strings, including
 * a 14-digit yyyyMMddHHmmss timestamp.
 */
package com.fendeto.wallpapers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {


    public static long toMillis(Date date) {
        return date.getTime();
    }


    public static String currentTimestamp() {
        return formatDate(now(), "yyyyMMddHHmmss");
    }

    public static String formatDate(Date date, String dateFormat) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        DateFormat dateReader = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return dateReader.format(date);
    }

    public static Date now() {
        return new Date(System.currentTimeMillis());
    }
}
