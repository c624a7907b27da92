/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. Cancel button callback. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
