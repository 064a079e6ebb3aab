/*
 * Checks, without a server, the rules the end-to-end tests lean on. These are the boundary cases
 * of the ValidationFields checks, and that every presenter's GetErrorFromJSON turns each kind of
 * Volley error into the same text. Recorder serves as the view of all four presenters and keeps
 * each message passed to it.
 */
package com.galvivia.GPR_Application;

import static com.galvivia.GPR_Application.helper.ValidationFields.*;
import static org.junit.Assert.*;

import com.android.volley.*;
import com.galvivia.GPR_Application.modules.images_module;
import com.galvivia.GPR_Application.presenter.*;
import com.galvivia.GPR_Application.view.*;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.*;

/** The rules that the jobs rest on: the field checks and the presenters' answers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * One class can be the view of all four presenters; an image list is recorded only as "list".
     */
    static class Recorder implements Login_View, SignUp_View, ViewImages_View, uploadImage_View {
        final List<String> said = new ArrayList<>();
        public void onSuccess(String message) { said.add(message); }
        public void onError(String message) { said.add(message); }
        public void onErrorAccount(String message) { said.add(message); }
        public void onSuccess(List<images_module> moduleList) { said.add("list"); }
    }

    @Test
    public void fieldChecks() {
        assertTrue(isValidEmail("sara@gpr.test"));
        assertFalse(isValidEmail("sara@"));
        assertFalse(isValidEmail(""));
        // The password boundary lies between six and seven characters: "1234567" passes and
        // "123456" fails.
        assertTrue(isValidPassword("1234567"));
        assertFalse(isValidPassword("123456"));
        assertTrue(isValidName("Sara"));
        assertTrue(isValidName("سارة علي"));
        // A space is accepted in the Arabic name but not in the Latin one, and a name mixing both
        // scripts fails.
        assertFalse(isValidName("Sara Ali"));
        assertFalse(isValidName("Saraسارة"));
        assertTrue(isRePassword("secret12", "secret12"));
        assertFalse(isRePassword("secret12", "secret13"));
        // Two empty passwords do not count as matching.
        assertFalse(isRePassword("", ""));
        assertTrue(isValidphoneNumber("0123456789"));
        assertFalse(isValidphoneNumber("call me"));
    }

    @Test
    public void everyPresenterNamesEachVolleyErrorInOrder() {
        String offline = "Your device is not connected to internet.", parse = "Parse Error (because of invalid json or xml).",
                timeout = "Connection timeout error";
        // Each row pairs an error with its expected text, and cause and message matter as well as
        // type. A ConnectException cause must give the offline text even though ConnectException
        // extends SocketException, whose own cause gives the timeout text.
        Object[][] table = {
                {new NoConnectionError(), offline},
                {new NetworkError(), offline},
                {new VolleyError(new ConnectException()), offline},
                {new VolleyError("lost connection"), offline},
                {new VolleyError(new MalformedURLException()), "Bad Request."},
                {new ParseError(), parse},
                {new VolleyError(new JSONException("bad")), parse},
                {new VolleyError(new OutOfMemoryError()), "Out Of Memory Error."},
                {new AuthFailureError(), "اسم المستخدم او كلمة المرور غير صحيحة."},
                {new ServerError(), "Server is not responding."},
                {new TimeoutError(), timeout},
                {new VolleyError("Connection timed out"), timeout},
                {new VolleyError(new SocketException()), timeout},
                {new VolleyError(), "An unknown error occurred."},
        };
        for (Object[] row : table) {
            VolleyError error = (VolleyError) row[0];
            Recorder view = new Recorder();
            new presenter_login(view, "test").GetErrorFromJSON(error);
            new presenter_signUp(view, "test").GetErrorFromJSON(error);
            new presenterViewImage(view, "test").GetErrorFromJSON(error);
            new presenter_uploadImage(view, "test").GetErrorFromJSON(error);
            // Each of the four presenters adds one text, so the list must be four copies of the
            // row's text; error.toString() names the failing row.
            assertEquals(error.toString(), Collections.nCopies(4, row[1]), view.said);
        }
    }
}
