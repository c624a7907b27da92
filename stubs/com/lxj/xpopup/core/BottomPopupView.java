/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. A full-width popup at the bottom of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        // No drag to dismiss here, unlike XPopup.
        return Gravity.BOTTOM;
    }
}
