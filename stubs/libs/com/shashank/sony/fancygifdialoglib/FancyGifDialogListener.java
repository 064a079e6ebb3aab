// Stand-in for the fancygifdialoglib library, which no registry here serves: a dialog button's callback.
package com.shashank.sony.fancygifdialoglib;

public interface FancyGifDialogListener {
    void OnClick();
}
