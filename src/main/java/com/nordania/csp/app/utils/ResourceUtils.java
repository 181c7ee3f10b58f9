/*
 * Converts dimension resources and dp values to int sizes.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {

    private static TypedValue mTmpValue = new TypedValue();

    /**
     * Returns the number stored in the resource without unit conversion, so a 14sp dimension gives
     * 14. The shared TypedValue is locked so concurrent calls can't overwrite it.
     */
    public static int getXml_Sp(Context context, int id) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * For example, 10 dp on a screen of density 2.0 gives 20 pixels; fractions are truncated.
     */
    public static int dipToPix(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


}
