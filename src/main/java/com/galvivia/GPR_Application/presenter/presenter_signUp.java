/*
 * Checks the sign-up reply and maps Volley failures to messages on SignUp_View. Each call ends in
 * exactly one onSuccess or onError. Server replies are matched as exact strings, and the raw reply
 * text is what reaches the view.
 */
package com.galvivia.GPR_Application.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvivia.GPR_Application.view.SignUp_View;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class presenter_signUp {

    private SignUp_View signUpview;
    String TAG;

    public presenter_signUp(SignUp_View signUpview, String TAG) {
        this.signUpview = signUpview;
        this.TAG = TAG;
    }


    /**
     * Only the exact success text calls onSuccess. Every other reply, including "THIS USER IS
     * FOUND", goes to onError as the unchanged raw reply.
     */
    public void GetUserFromJSON(String response) {
        if (response.equals("[{\"message\":\"SUCCESFUL INSERT\"}]")) {
            signUpview.onSuccess(response);
        } else if (response.equals("[{\"message\":\"THIS USER IS FOUND\"}]")) {
           signUpview.onError(response);
        }else {
            signUpview.onError(response);
        }
    }


    //    This method for error when request volley
    public void GetErrorFromJSON(VolleyError error) {
        // The first matching branch wins.
        if (error instanceof NoConnectionError) {
            // NoConnectionError subclasses NetworkError, and both branches give the same text. A
            // null cause fails every instanceof test.
            signUpview.onError("Your device is not connected to internet.");
        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException
                || (error.getMessage() != null && error.getMessage().contains("connection"))) {
            // A case-sensitive "connection" match, so "Connection timed out" is left for the
            // timeout branch.
            signUpview.onError("Your device is not connected to internet.");
        } else if (error.getCause() instanceof MalformedURLException) {
            signUpview.onError("Bad Request.");
        } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                || error.getCause() instanceof JSONException
                || error.getCause() instanceof XmlPullParserException) {
            signUpview.onError("Parse Error (because of invalid json or xml).");
        } else if (error.getCause() instanceof OutOfMemoryError) {
            signUpview.onError("Out Of Memory Error.");
        } else if (error instanceof AuthFailureError) {
            // Reached for Volley's 401 and 403 failures, with a message in a different language.
            signUpview.onError("اسم المستخدم او كلمة المرور غير صحيحة.");
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            signUpview.onError("Server is not responding.");
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                || error.getCause() instanceof ConnectTimeoutException
                || error.getCause() instanceof SocketException
                || (error.getMessage() != null && error.getMessage().contains("Connection timed out"))) {
            // ConnectException was already handled above, so only other socket errors fall here.
            signUpview.onError("Connection timeout error");
        } else {
            signUpview.onError("An unknown error occurred.");
        }
    }

    public void HandleErrorConnections(String response) {
        // Forwards a caller-built message unchanged.
        signUpview.onError(response);
    }
}
