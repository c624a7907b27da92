/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. Input dialog confirm callback. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
