package com.galvivia.GPR_Application.helper;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvivia.GPR_Application.R;

import java.util.function.Consumer;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * The error listener of every screen's request. It closes the progress dialog, then hands a lost
 * connection to the presenter's HandleErrorConnections with the app's text, any other error to its
 * GetErrorFromJSON.
 */
public class RequestErrorListener {

    public static Response.ErrorListener create(Activity activity, ACProgressFlower progress,
            Consumer<String> handleErrorConnections, Consumer<VolleyError> getErrorFromJSON) {
        return error -> {
            progress.dismiss();
            if (error instanceof NoConnectionError) {
                handleErrorConnections.accept(activity.getString(R.string.no_connection));
            } else {
                getErrorFromJSON.accept(error);
            }
        };
    }
}
