/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. A popup's show state. */
package com.lxj.xpopup.enums;

public enum PopupStatus { Show, Showing, Dismiss, Dismissing }
