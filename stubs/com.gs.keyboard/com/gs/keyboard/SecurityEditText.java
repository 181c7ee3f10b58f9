/* Stand-in for the secure keyboard library (com.gs.keyboard, not served): only the members this app calls, written from its callers. A plain stand-in: the system keyboard is used and typing works normally. */
package com.gs.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText served by the secure keyboard; here it behaves as a plain EditText. */
public class SecurityEditText extends EditText {

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
