/*
 * Turns an image-list reply, or a Volley failure, into calls on the image view. A successful parse
 * ends in onSuccess with the parsed list, and anything else ends in onError with a readable
 * message. The view is fixed at construction, and every outcome goes through it. Each call ends in
 * exactly one view callback.
 */
package com.galvivia.GPR_Application.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvivia.GPR_Application.modules.images_module;
import com.galvivia.GPR_Application.view.ViewImages_View;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class presenterViewImage {

    private ViewImages_View view;
    String  TAG;

    public presenterViewImage(ViewImages_View view, String tag) {
        this.view = view;
        this.TAG = tag;
    }


    /**
     * Expects {"images":[{"image":...},...]}. Each entry's "image" string becomes one
     * images_module, kept in array order. An empty array still gives onSuccess with an empty list.
     */
    public void GetImagesFromJSON(JSONObject response) {
        ArrayList<images_module> imagesModules = new ArrayList<>();
        try {
            JSONArray images = response.getJSONArray("images");
            for (int i = 0; i < images.length(); i++) {
                imagesModules.add(new images_module(images.getJSONObject(i).getString("image")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.onError("server error");
            // Returning here means one bad entry anywhere discards the whole list, so the view
            // gets either onError or onSuccess, never both.
            return;
        }
        view.onSuccess(imagesModules);
    }

    //    This method for error when request volley
    public void GetErrorFromJSON(VolleyError error) {
        // The first matching branch wins.
        if (error instanceof NoConnectionError) {
            // NoConnectionError extends NetworkError, so the next branch would give the same
            // message. A null cause makes every getCause() instanceof test below false.
            view.onError("Your device is not connected to internet.");
        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException
                || (error.getMessage() != null && error.getMessage().contains("connection"))) {
            // The substring test is case-sensitive. "no connection" matches here, but "Connection
            // timed out" does not, and it falls through to the timeout branch unless an earlier
            // one matches.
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
            // Volley raises AuthFailureError for 401 and 403 responses. Its message is in a
            // different language from the other messages.
            view.onError("اسم المستخدم او كلمة المرور غير صحيحة.");
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            view.onError("Server is not responding.");
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                || error.getCause() instanceof ConnectTimeoutException
                || error.getCause() instanceof SocketException
                || (error.getMessage() != null && error.getMessage().contains("Connection timed out"))) {
            // ConnectException is also a SocketException but was caught above, so only other
            // socket failures land here.
            view.onError("Connection timeout error");
        } else {
            view.onError("An unknown error occurred.");
        }
    }

    public void HandleErrorConnections(String response) {
        // Passes an already-formed message straight to the view.
        view.onError(response);
    }
}
