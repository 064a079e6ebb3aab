/*
 * Drives the app end to end under Robolectric against a local HTTP server started by GprBackend.
 * Screens are started from their intents, fields are typed and buttons clicked. awaitAnswer runs
 * the main looper until the progress dialog is gone, and only then is the latest dialog's message
 * read. The server lives in a static field that the first @Before fills, and later tests reuse it;
 * a test that stops it sets the field to null so the next test starts a new one. The helpers build
 * on each other: signUp and logIn rest on type, and imagesScreen and upload rest on start and
 * opened.
 */
package com.galvivia.GPR_Application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivia.GPR_Application.activity.*;
import com.galvivia.GPR_Application.helper.PrefManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;

import cc.cloudist.acplibrary.ACProgressFlower;
import gpr.GprBackend;

/** The jobs, run from the manifest's launcher through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static HttpServer backend;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // The port comes from the URL in the gpr.url system property.
        if (backend == null) backend = GprBackend.start(URI.create(System.getProperty("gpr.url")).getPort());
    }

    Activity launch() throws Exception {
        // Starts the screen that the manifest marks as launcher and takes it to the resumed state.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The intent must name its component explicitly. setup() runs create through resume, so a
        // screen that fetches in onResume has already sent its request.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static Intent opened(Activity from) {
        // Each call takes the next recorded started intent off the queue, or returns null when
        // none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until no progress dialog shows: the server's answer has been handled. */
    static void awaitAnswer() throws InterruptedException {
        // At most 400 rounds with 25 ms sleeps, about 10 seconds in all. The sleep gives Volley's
        // network thread time, and idle() runs the reply delivered to the main looper.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Also returns at once when no dialog was ever shown, as after a failed field check.
            if (!(latest instanceof ACProgressFlower && latest.isShowing())) return;
            Thread.sleep(25);
        }
        fail("no answer from the backend");
    }

    static String dialogMessage() {
        // The dialog's message view carries the id android.R.id.message, as the FancyGifDialog in
        // use sets it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void clickOk() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    static Activity type(Activity screen, int button, Object... idsAndTexts) throws Exception {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        screen.findViewById(button).performClick();
        awaitAnswer();
        return screen;
    }

    static Activity signUp(Activity screen, String email) throws Exception {
        // Every field but email passes the checks RulesTest covers: a one-word name, an
        // 8-character password typed twice and a ten-digit phone.
        return type(screen, R.id.sign_up, R.id.name, "Sara", R.id.email, email, R.id.password, "secret12",
                R.id.re_password, "secret12", R.id.phone, "0123456789");
    }

    static Activity signUp(String email) throws Exception {
        return signUp(Robolectric.buildActivity(SignUpActivity.class).setup().get(), email);
    }

    Activity logIn(String email, String password) throws Exception {
        return type(launch(), R.id.login, R.id.email, email, R.id.password, password);
    }

    ActivityController<? extends Activity> imagesScreen(String token) throws Exception {
        // Storing the token first makes the launcher finish at once and open the images screen,
        // and awaitAnswer then waits for that screen's request.
        new PrefManager(app).setUserToken(token);
        Activity login = launch();
        assertTrue(login.isFinishing());
        ActivityController<? extends Activity> images = start(opened(login));
        awaitAnswer();
        return images;
    }

    static void upload(Activity images, int width) throws Exception {
        images.findViewById(R.id.upload).performClick();
        Activity upload = start(opened(images)).get();
        upload.findViewById(R.id.choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is width by 3 pixels, so the width later tells the uploads apart in the list.
        Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://picker/" + width);
        // The picked URI also carries the width, giving each upload its own content for
        // openInputStream.
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as RESULT_OK with that URI, which runs onActivityResult.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        awaitAnswer();
        assertEquals("image " + width + " uploaded", dialogMessage());
        clickOk();
        assertTrue(upload.isFinishing());
    }

    @Test
    public void signUpFromLogInThenTheSameEmailIsRefused() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.sign_up).performClick();
        Activity signUp = signUp(start(opened(login)).get(), "new@gpr.test");
        // The server's reply text reaches the dialog unchanged.
        assertEquals("[{\"message\":\"SUCCESFUL INSERT\"}]", dialogMessage());
        clickOk();
        assertTrue(signUp.isFinishing());

        signUp("new@gpr.test");
        assertEquals("[{\"message\":\"THIS USER IS FOUND\"}]", dialogMessage());
    }

    @Test
    public void aBadFieldIsMarkedAndNothingIsSent() throws Exception {
        Activity signUp = signUp("not-an-email");
        assertNotNull(((EditText) signUp.findViewById(R.id.email)).getError());
        // No dialog appears at all, because the progress dialog is only shown once every field
        // passes.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logInAnswers() throws Exception {
        signUp("sam@gpr.test");
        logIn("sam@gpr.test", "wrongpass1");
        assertEquals("password or email is incurrect please try again...", dialogMessage());

        // An unknown email gets the two-button dialog, whose first button opens sign-up.
        Activity login = logIn("nobody@gpr.test", "secret12");
        clickOk();
        assertEquals(SignUpActivity.class.getName(), opened(login).getComponent().getClassName());

        login = logIn("sam@gpr.test", "secret12");
        assertEquals("sam@gpr.test", new PrefManager(app).getUserToken());
        assertEquals(ViewImagesActivity.class.getName(), opened(login).getComponent().getClassName());
    }

    @Test
    public void withTheBackendDownTheNoConnectionTextShows() throws Exception {
        // stop(0) closes the server at once. The refused connection reaches RequestErrorListener
        // as a NoConnectionError, and the null makes the next test start a new server.
        backend.stop(0);
        backend = null;
        Activity login = logIn("sam@gpr.test", "secret12");
        assertEquals(login.getString(R.string.no_connection), dialogMessage());
    }

    @Test
    public void uploadedImagesListInOrderForTheirAccountOnly() throws Exception {
        signUp("up@gpr.test");
        signUp("other@gpr.test");
        ActivityController<? extends Activity> images = imagesScreen("up@gpr.test");
        LinearLayout list = images.get().findViewById(R.id.images);
        assertEquals(0, list.getChildCount());

        upload(images.get(), 1);
        upload(images.get(), 2);
        // Pausing and then resuming reruns onResume, which fetches the list again.
        images.pause().resume();
        awaitAnswer();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            // The children keep upload order: widths 1, then 2.
            assertEquals(i + 1, ((BitmapDrawable) ((ImageView) list.getChildAt(i)).getDrawable()).getBitmap().getWidth());
        }

        // Switching the token to the other account must empty the list, since onSuccess removes
        // the old views first.
        new PrefManager(app).setUserToken("other@gpr.test");
        images.pause().resume();
        awaitAnswer();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void logOutClearsTheTokenAndShowsLogIn() throws Exception {
        signUp("out@gpr.test");
        Activity images = imagesScreen("out@gpr.test").get();
        images.findViewById(R.id.logout).performClick();
        clickOk();
        assertFalse(new PrefManager(app).isUserLogin());
        assertEquals(LoginActivity.class.getName(), opened(images).getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerDoesNotKnowGetsItsErrorShown() throws Exception {
        imagesScreen("ghost@gpr.test");
        // This is the same text RulesTest expects for an AuthFailureError.
        assertEquals("اسم المستخدم او كلمة المرور غير صحيحة.", dialogMessage());
    }
}
