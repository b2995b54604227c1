/*
 * Only the two-argument constructor exists, so the view is inflated from XML. On API 26 and up it
 * justifies between words; on older versions it behaves as a plain TextView.
 */
package com.syvitec.libraries;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines are justified, where the platform can (API 26 and up).
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
