/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lxj.xpopup.core;

/**
 * The options that XPopup.Builder sets on a popup.
 */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public int offsetX;
    public int offsetY;
}
