/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. List item callback. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
