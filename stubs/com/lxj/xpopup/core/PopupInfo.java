/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. Options of one popup. */
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Buttons and list items close the popup after their callback. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    /** The dialog window is dropped on dismiss and built again on the next show. */
    public boolean isDestroyOnDismiss = false;
}
