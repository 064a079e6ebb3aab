/*
 * Lets the user pick one image and send it to the server. The choose button starts a content
 * picker for any image type under request code PICK_IMAGE. onActivityResult reads the picked
 * content whole, base64-encodes it and posts it with the stored user token as a JSON body. The
 * reply goes to presenter_uploadImage, which has this activity as its view, and errors reach it
 * through RequestErrorListener.
 */
package com.galvivia.GPR_Application.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galvivia.GPR_Application.R;
import com.galvivia.GPR_Application.helper.CustomDialogWithGif;
import com.galvivia.GPR_Application.helper.MyProgressDialog;
import com.galvivia.GPR_Application.helper.PrefManager;
import com.galvivia.GPR_Application.helper.RequestErrorListener;
import com.galvivia.GPR_Application.helper.URLs;
import com.galvivia.GPR_Application.presenter.presenter_uploadImage;
import com.galvivia.GPR_Application.view.uploadImage_View;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import cc.cloudist.acplibrary.ACProgressFlower;

public class UploadImageActivity extends Activity implements uploadImage_View {

    private static final String TAG = "UploadImageActivity";
    private static final int PICK_IMAGE = 1;

    ACProgressFlower progress;
    presenter_uploadImage presenter;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        presenter = new presenter_uploadImage(this, TAG);
        queue = Volley.newRequestQueue(this);
        findViewById(R.id.choose_image).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a missing result intent are ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        Map<String, String> body = new HashMap<>();
        body.put("token", new PrefManager(this).getUserToken());
        // The stream is closed by try-with-resources, and a read failure shows its message without
        // sending anything.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // NO_WRAP keeps the base64 on one line, without the line breaks DEFAULT adds; every 3
            // bytes become 4 characters.
            body.put("image", Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP));
        } catch (IOException e) {
            onError(e.getMessage());
            return;
        }
        // The progress dialog appears only once the file has been read, so the early returns above
        // never leave it showing.
        progress = MyProgressDialog.getInstance(this);
        progress.show();
        // A non-null JSON body makes this Volley request a POST carrying token and image.
        queue.add(new JsonObjectRequest(URLs.getURL_UploadImage(), new JSONObject(body),
                response -> {
                    progress.dismiss();
                    presenter.GetMessageFromJSON(response);
                }, RequestErrorListener.create(this, progress, presenter::HandleErrorConnections, presenter::GetErrorFromJSON)));
    }

    @Override
    public void onSuccess(String message) {
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.done), message, R.drawable.gif_success, this::finish);
    }

    @Override
    public void onError(String message) {
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.error), message, R.drawable.gif_error, null);
    }
}
