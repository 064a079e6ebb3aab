/*
 * Registers a new account from five fields. signUp checks them in a fixed order (name, email,
 * password, matching repeat, phone) and marks only the first that fails. When all pass, it shows a
 * progress dialog and sends a Volley GET whose query carries name, email, password and phone, each
 * passed through encode. The repeated password is only compared and never sent. The reply goes to
 * presenter_signUp, which has this activity as its view, and failures reach it through
 * RequestErrorListener.
 */
package com.galvivia.GPR_Application.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galvivia.GPR_Application.R;
import com.galvivia.GPR_Application.helper.CustomDialogWithGif;
import com.galvivia.GPR_Application.helper.MyProgressDialog;
import com.galvivia.GPR_Application.helper.RequestErrorListener;
import com.galvivia.GPR_Application.helper.URLs;
import com.galvivia.GPR_Application.helper.ValidationFields;
import com.galvivia.GPR_Application.presenter.presenter_signUp;
import com.galvivia.GPR_Application.view.SignUp_View;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cc.cloudist.acplibrary.ACProgressFlower;

public class SignUpActivity extends Activity implements SignUp_View {

    private static final String TAG = "SignUpActivity";

    EditText name, email, password, rePassword, phone;
    ACProgressFlower progress;
    presenter_signUp presenter;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        rePassword = findViewById(R.id.re_password);
        phone = findViewById(R.id.phone);
        presenter = new presenter_signUp(this, TAG);
        queue = Volley.newRequestQueue(this);
        findViewById(R.id.sign_up).setOnClickListener(v -> signUp());
    }

    void signUp() {
        String pass = password.getText().toString();
        if (!ValidationFields.isValidName(name.getText())) {
            name.setError(getString(R.string.invalid_name));
        } else if (!ValidationFields.isValidEmail(email.getText())) {
            email.setError(getString(R.string.invalid_email));
        } else if (!ValidationFields.isValidPassword(pass)) {
            password.setError(getString(R.string.invalid_password));
        } else if (!ValidationFields.isRePassword(pass, rePassword.getText().toString())) {
            rePassword.setError(getString(R.string.invalid_re_password));
        } else if (!ValidationFields.isValidphoneNumber(phone.getText())) {
            phone.setError(getString(R.string.invalid_phone));
        } else {
            progress = MyProgressDialog.getInstance(this);
            progress.show();
            // The query is appended directly to the URL from URLs, and encode reads each field
            // again at this point.
            queue.add(new StringRequest(URLs.getURL_registerNewUserByEmail() + "name=" + encode(name)
                    + "&email=" + encode(email) + "&password=" + encode(password) + "&phone=" + encode(phone),
                    response -> {
                        progress.dismiss();
                        presenter.GetUserFromJSON(response);
                    }, RequestErrorListener.create(this, progress, presenter::HandleErrorConnections, presenter::GetErrorFromJSON)));
        }
    }

    /**
     * URL-encodes a field's current text as UTF-8, so a space becomes + and & becomes %26, which
     * keeps one value from splitting the query.
     */
    private static String encode(EditText field) {
        return URLEncoder.encode(field.getText().toString(), StandardCharsets.UTF_8);
    }

    @Override
    public void onSuccess(String message) {
        // The dialog's button finishes this screen, which returns to whatever opened it, such as
        // the login form.
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.done), message, R.drawable.gif_success, this::finish);
    }

    @Override
    public void onError(String message) {
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.error), message, R.drawable.gif_error, null);
    }
}
