/*
 * Creates a new flower-style progress dialog on each call, with white petals fading to dark grey,
 * for the caller to show and dismiss.
 */
package com.galvivia.GPR_Application.helper;

import android.app.Activity;
import android.graphics.Color;

import cc.cloudist.acplibrary.ACProgressFlower;

public class MyProgressDialog {
    public static ACProgressFlower getInstance(Activity activity){
        ACProgressFlower dialog = new ACProgressFlower.Builder(activity)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
        // Not cancellable, so back presses and outside taps leave it open until the caller
        // dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }
}
