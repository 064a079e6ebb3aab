/*
 * Keeps a remembered user off the form: onCreate sends a stored login straight to
 * ViewImagesActivity, and otherwise shows the form. A tap on login checks email, then password,
 * and marks the first bad field. Only when both pass does it show a progress dialog and send a
 * Volley GET with the two values in the query. The reply goes to presenter_login, which is given
 * this activity as its view and answers through onSuccess, onError or onErrorAccount, and failures
 * reach the same presenter through RequestErrorListener. Success stores the typed email as the
 * token that the image screens send.
 */
package com.galvivia.GPR_Application.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galvivia.GPR_Application.R;
import com.galvivia.GPR_Application.helper.CustomDialogWithGif;
import com.galvivia.GPR_Application.helper.MyProgressDialog;
import com.galvivia.GPR_Application.helper.PrefManager;
import com.galvivia.GPR_Application.helper.RequestErrorListener;
import com.galvivia.GPR_Application.helper.URLs;
import com.galvivia.GPR_Application.helper.ValidationFields;
import com.galvivia.GPR_Application.presenter.presenter_login;
import com.galvivia.GPR_Application.view.Login_View;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cc.cloudist.acplibrary.ACProgressFlower;

public class LoginActivity extends Activity implements Login_View {

    private static final String TAG = "LoginActivity";

    EditText email, password;
    ACProgressFlower progress;
    presenter_login presenter;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PrefManager(this).isUserLogin()) {
            startActivity(new Intent(this, ViewImagesActivity.class));
            finish();
            // Returning here stops the layout and fields from being set up on an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        presenter = new presenter_login(this, TAG);
        queue = Volley.newRequestQueue(this);
        findViewById(R.id.login).setOnClickListener(v -> login());
        findViewById(R.id.sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
    }

    void login() {
        String mail = email.getText().toString(), pass = password.getText().toString();
        // Email is checked before password, so one tap marks at most one field, and nothing is
        // sent while either check fails.
        if (!ValidationFields.isValidEmail(mail)) {
            email.setError(getString(R.string.invalid_email));
        } else if (!ValidationFields.isValidPassword(pass)) {
            password.setError(getString(R.string.invalid_password));
        } else {
            progress = MyProgressDialog.getInstance(this);
            progress.show();
            queue.add(new StringRequest(URLs.getURL_loginUserByEmail()
                    + "email=" + URLEncoder.encode(mail, StandardCharsets.UTF_8)
                    + "&password=" + URLEncoder.encode(pass, StandardCharsets.UTF_8),
                    response -> {
                        // The progress dialog is closed first, before the presenter may open a
                        // result dialog.
                        progress.dismiss();
                        presenter.GetUserFromJSON(response);
                    }, RequestErrorListener.create(this, progress, presenter::HandleErrorConnections, presenter::GetErrorFromJSON)));
        }
    }

    @Override
    public void onSuccess(String message) {
        // The token kept is the email still in the field, not anything from the reply; message is
        // not used.
        new PrefManager(this).setUserToken(email.getText().toString());
        startActivity(new Intent(this, ViewImagesActivity.class));
        finish();
    }

    @Override
    public void onError(String message) {
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.error), message, R.drawable.gif_error, null);
    }

    @Override
    public void onErrorAccount(String message) {
        new CustomDialogWithGif(this).CreateDialogTwoButtons(getString(R.string.error), message, R.drawable.gif_error,
                () -> startActivity(new Intent(this, SignUpActivity.class)), null);
    }
}
