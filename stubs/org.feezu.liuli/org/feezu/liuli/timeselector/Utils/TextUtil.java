/* Stand-in for TimeSelector (org.feezu.liuli, not served): only the members this app calls, written from its callers. */
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    /** True for null or a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
