/*
 * Decides the login outcome from the server's raw reply, using exact string matches against three
 * JSON array texts. It also maps Volley failures to messages on Login_View. Each call ends in one
 * callback: onSuccess, onError, or onErrorAccount for an unknown user.
 */
package com.galvivia.GPR_Application.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvivia.GPR_Application.view.Login_View;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class presenter_login {

    private Login_View Loginview;
    String  TAG;

    public presenter_login(Login_View Loginview, String TAG) {
        this.Loginview = Loginview;
        this.TAG = TAG;
    }


    /**
     * The match is exact, including case and spacing. A reply with the same JSON content but
     * different formatting gets the generic server message.
     */
    public void GetUserFromJSON(String response) {
        if (response.equals("[{\"message\":\"SUCCESFUL INSERT\"}]") ) {
            // The full raw reply is handed on, not a parsed field.
            Loginview.onSuccess(response);
        } else if (response.equals("[{\"message\":\"PASSWORD ERROR\"}]")) {
            Loginview.onError("password or email is incurrect please try again...");
        }else if (response.equals("[{\"message\":\"YOU DONT HAVE ACCUONT SIGN UP PLEAS\"}]")) {
            // Only this reply uses onErrorAccount, which lets the view treat a missing account
            // differently from a wrong password.
            Loginview.onErrorAccount("you dont have an account please register new account");
        } else {
            Loginview.onError("Server is not responding");
        }
    }


    //    This method for error when request volley
    public void GetErrorFromJSON(VolleyError error) {
        // The first matching branch wins.
        if (error instanceof NoConnectionError) {
            // NoConnectionError is a NetworkError subtype, so both of the first two branches
            // produce the same text. When the cause is null, every instanceof test on it is false.
            Loginview.onError("Your device is not connected to internet.");
        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException
                || (error.getMessage() != null && error.getMessage().contains("connection"))) {
            // "connection" is matched case-sensitively, so a message like "Connection timed out"
            // skips this branch.
            Loginview.onError("Your device is not connected to internet.");
        } else if (error.getCause() instanceof MalformedURLException) {
            Loginview.onError("Bad Request.");
        } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                || error.getCause() instanceof JSONException
                || error.getCause() instanceof XmlPullParserException) {
            Loginview.onError("Parse Error (because of invalid json or xml).");
        } else if (error.getCause() instanceof OutOfMemoryError) {
            Loginview.onError("Out Of Memory Error.");
        } else if (error instanceof AuthFailureError) {
            // Reached for Volley's 401 and 403 failures. This message is in a different language
            // from the rest.
            Loginview.onError("اسم المستخدم او كلمة المرور غير صحيحة.");
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            Loginview.onError("Server is not responding.");
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                || error.getCause() instanceof ConnectTimeoutException
                || error.getCause() instanceof SocketException
                || (error.getMessage() != null && error.getMessage().contains("Connection timed out"))) {
            // Other SocketException subtypes end here, because ConnectException was taken by the
            // second branch.
            Loginview.onError("Connection timeout error");
        } else {
            Loginview.onError("An unknown error occurred.");
        }
    }

    public void HandleErrorConnections(String response) {
        // Forwards a message the caller has already built.
        Loginview.onError(response);
    }
}
