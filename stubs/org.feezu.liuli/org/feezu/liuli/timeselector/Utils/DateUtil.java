/* Stand-in for TimeSelector (org.feezu.liuli, not served): only the members this app calls, written from its callers. */
package org.feezu.liuli.timeselector.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The date written with a SimpleDateFormat pattern, e.g. "yyyy/MM/dd HH:mm:ss". */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
