/*
 * Reads the upload reply's "message" field, or maps a Volley failure to text, and reports either
 * result to uploadImage_View. Each call ends in exactly one onSuccess or onError.
 */
package com.galvivia.GPR_Application.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvivia.GPR_Application.view.uploadImage_View;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class presenter_uploadImage {

    private uploadImage_View view;
    String  TAG;

    public presenter_uploadImage(uploadImage_View view, String TAG) {
        this.view = view;
        this.TAG = TAG;
    }

    public void GetMessageFromJSON(JSONObject response) {
        try {
            // A missing "message" key throws JSONException, which ends in onError("server error").
            // A non-string value is returned as its string form.
            view.onSuccess(response.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            view.onError("server error");
        }

    }


    //    This method for error when request volley
    public void GetErrorFromJSON(VolleyError error) {
        // The first matching branch wins.
        if (error instanceof NoConnectionError) {
            // NoConnectionError is a NetworkError too, so the first two branches share one text. A
            // null cause makes each instanceof test false.
            view.onError("Your device is not connected to internet.");
        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException
                || (error.getMessage() != null && error.getMessage().contains("connection"))) {
            // Case-sensitive, so "Connection timed out" is not caught here.
            view.onError("Your device is not connected to internet.");
        } else if (error.getCause() instanceof MalformedURLException) {
            view.onError("Bad Request.");
        } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                || error.getCause() instanceof JSONException
                || error.getCause() instanceof XmlPullParserException) {
            view.onError("Parse Error (because of invalid json or xml).");
        } else if (error.getCause() instanceof OutOfMemoryError) {
            view.onError("Out Of Memory Error.");
        } else if (error instanceof AuthFailureError) {
            // Volley uses AuthFailureError for 401 and 403 responses. This text is in a different
            // language from the others.
            view.onError("اسم المستخدم او كلمة المرور غير صحيحة.");
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            view.onError("Server is not responding.");
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                || error.getCause() instanceof ConnectTimeoutException
                || error.getCause() instanceof SocketException
                || (error.getMessage() != null && error.getMessage().contains("Connection timed out"))) {
            // Socket errors other than ConnectException, which the second branch took, fall here.
            view.onError("Connection timeout error");
        } else {
            view.onError("An unknown error occurred.");
        }
    }

    public void HandleErrorConnections(String response) {
        // Passes a ready message straight to the view.
        view.onError(response);
    }
}
