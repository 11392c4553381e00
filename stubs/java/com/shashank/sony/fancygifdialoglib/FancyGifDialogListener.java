/*
 * Stand-in for FancyGifDialog's button listener (see FancyGifDialog): that library is not
 * served by any registry here.
 */
package com.shashank.sony.fancygifdialoglib;

public interface FancyGifDialogListener {
    /** Called when the dialog's button is pressed. */
    void OnClick();
}
