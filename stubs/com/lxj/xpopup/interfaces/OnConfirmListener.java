/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. Confirm button callback. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
