/*
 * Shows the logged-in user's images and leads to upload and logout. Each onResume posts the stored
 * token to the select-image URL. presenterViewImage, given this activity as its view, passes the
 * result to onSuccess as images_module items, and onSuccess rebuilds the column of ImageViews. The
 * upload button opens UploadImageActivity, and coming back from it resumes this screen and so
 * fetches again. Logout asks for confirmation, clears the token, opens LoginActivity and finishes.
 */
package com.galvivia.GPR_Application.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galvivia.GPR_Application.R;
import com.galvivia.GPR_Application.helper.CustomDialogWithGif;
import com.galvivia.GPR_Application.helper.MyProgressDialog;
import com.galvivia.GPR_Application.helper.PrefManager;
import com.galvivia.GPR_Application.helper.RequestErrorListener;
import com.galvivia.GPR_Application.helper.URLs;
import com.galvivia.GPR_Application.modules.images_module;
import com.galvivia.GPR_Application.presenter.presenterViewImage;
import com.galvivia.GPR_Application.view.ViewImages_View;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import cc.cloudist.acplibrary.ACProgressFlower;

public class ViewImagesActivity extends Activity implements ViewImages_View {

    private static final String TAG = "ViewImagesActivity";

    LinearLayout images;
    ACProgressFlower progress;
    presenterViewImage presenter;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_images);
        images = findViewById(R.id.images);
        presenter = new presenterViewImage(this, TAG);
        queue = Volley.newRequestQueue(this);
        findViewById(R.id.upload).setOnClickListener(v -> startActivity(new Intent(this, UploadImageActivity.class)));
        findViewById(R.id.logout).setOnClickListener(v -> new CustomDialogWithGif(this).CreateDialogTwoButtons(
                getString(R.string.logout), getString(R.string.logout_message), R.drawable.gif_error, () -> {
                    // The token is cleared before LoginActivity starts, so its stored-login check,
                    // which the logout test expects to be false by now, shows the form instead of
                    // coming straight back.
                    new PrefManager(this).clearUserToken();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }, null));
    }

    /** Asks for the list each time the screen comes to the front, so an upload shows on return. */
    @Override
    protected void onResume() {
        super.onResume();
        progress = MyProgressDialog.getInstance(this);
        progress.show();
        // The body is a one-entry JSON object keyed "token", and a non-null body makes the Volley
        // request a POST.
        JSONObject body = new JSONObject(Collections.singletonMap("token", new PrefManager(this).getUserToken()));
        queue.add(new JsonObjectRequest(URLs.getURL_selectImage(), body,
                response -> {
                    progress.dismiss();
                    presenter.GetImagesFromJSON(response);
                }, RequestErrorListener.create(this, progress, presenter::HandleErrorConnections, presenter::GetErrorFromJSON)));
    }

    @Override
    public void onSuccess(List<images_module> moduleList) {
        // Clearing first makes each fetch replace the shown list rather than add to it; the new
        // views keep the list's order.
        images.removeAllViews();
        for (images_module module : moduleList) {
            // Text that is not valid base64 makes decode throw IllegalArgumentException. Bytes
            // that are not an image make decodeByteArray return null, leaving an empty ImageView.
            byte[] bytes = Base64.decode(module.getImage(), Base64.DEFAULT);
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            // Lets the view size itself so the bitmap keeps its aspect ratio.
            image.setAdjustViewBounds(true);
            images.addView(image);
        }
    }

    @Override
    public void onError(String message) {
        new CustomDialogWithGif(this).CreateDialogOneButton(getString(R.string.error), message, R.drawable.gif_error, null);
    }
}
