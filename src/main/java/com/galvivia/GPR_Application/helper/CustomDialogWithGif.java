/*
 * Builds and keeps one gif dialog for the given activity, with either OK and Cancel buttons or OK
 * alone, the labels read from string resources. Each Create call replaces the stored dialog, so
 * only the latest one is referenced. The class never shows the dialog itself. Both variants let
 * the user dismiss the dialog without pressing a button.
 */
package com.galvivia.GPR_Application.helper;

import android.app.Activity;

import com.galvivia.GPR_Application.R;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

public class CustomDialogWithGif {

    /**
     * Used both as the builder's host and to look up the button label resources.
     */
    Activity context;
    FancyGifDialog dialog;

    public CustomDialogWithGif(Activity context) {
        this.context = context;
    }

    /**
     * The negative listener is bound to the Cancel button and the positive one to OK. build()
     * finishes the dialog, and it overwrites any earlier one held in dialog.
     */
    public void CreateDialogTwoButtons(String title, String msg, int gifResource, final FancyGifDialogListener positive,
            final FancyGifDialogListener negative){
       dialog =  new FancyGifDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeBtnText(context.getResources().getString(R.string.Cancel))
                .setPositiveBtnBackground("#FF4081")
                .setPositiveBtnText(context.getResources().getString(R.string.OK))
                .setNegativeBtnBackground("#FFA9A7A8")
                .setGifResource(gifResource)
                .isCancellable(true)
                .OnPositiveClicked(positive)
                .OnNegativeClicked(negative)
                .build();
    }

    /**
     * No negative text or listener is set here, so only the OK button is configured.
     */
    public void CreateDialogOneButton(String title, String msg, int gifResource,final FancyGifDialogListener positive){
       dialog =  new FancyGifDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveBtnText(context.getResources().getString(R.string.OK))
                .setPositiveBtnBackground("#FF4081")
                .setGifResource(gifResource)
                .isCancellable(true)
                .OnPositiveClicked(positive)
                .build();
    }
}
