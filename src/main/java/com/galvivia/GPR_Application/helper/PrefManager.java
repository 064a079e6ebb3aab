/*
 * Stores the login token in the private "User_Login" preferences file. A user counts as logged in
 * whenever the stored token differs from the literal sentinel "Null".
 */
package com.galvivia.GPR_Application.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private Context context;

    public PrefManager(Context context) {
        this.context = context;
    }

    public void setUserToken(String UserToken) {
        SharedPreferences preferences = context.getSharedPreferences("User_Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Token", UserToken);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getUserToken already sees the new token.
        editor.apply();
    }

    public String getUserToken() {
        SharedPreferences preferences = context.getSharedPreferences("User_Login", Context.MODE_PRIVATE);
        // Returns the string "Null", not a null reference, when no token is stored, for example
        // after clearUserToken.
        return preferences.getString("Token", "Null");
    }

    public void clearUserToken() {
        SharedPreferences settings = context.getSharedPreferences("User_Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removes every key in "User_Login", not only "Token".
        editor.clear();
        editor.apply();
    }

    public boolean isUserLogin() {
        // Compares against the same sentinel, so a stored token whose text is exactly "Null" also
        // reads as logged out.
        return !getUserToken().equals("Null");
    }
}
