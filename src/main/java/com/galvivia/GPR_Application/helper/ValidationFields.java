/*
 * Static checks for form input. Each check returns false for null or empty input before it applies
 * its own rule.
 */
package com.galvivia.GPR_Application.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationFields {

    Context context;

    public ValidationFields(Context context) {
        this.context = context;
    }

    public static boolean isValidEmail(CharSequence Email) {
        return !TextUtils.isEmpty(Email) && Patterns.EMAIL_ADDRESS.matcher(Email).matches();
    }

    public static boolean isValidPassword(CharSequence Password) {
        // Requires at least seven characters, so a six-character password fails.
        return !TextUtils.isEmpty(Password) && Password.length() > 6;
    }

    public static boolean isValidName(CharSequence Name){
        // The whole name must match one of two patterns. The first allows characters from the
        // listed Unicode ranges plus spaces. The second allows ASCII letters, '#', '/' and '-'
        // with no spaces. A name that mixes both sets fails.
        return !TextUtils.isEmpty(Name) && (Pattern.matches("^[\\u0621-\\u064A\\u0660-\\u0669 ]+$", Name) || Pattern.matches("^[a-zA-Z#/-]+$", Name));
    }

    public static boolean isRePassword(CharSequence Password, CharSequence RePassword) {
        return !TextUtils.isEmpty(Password) && !TextUtils.isEmpty(RePassword) && Password.equals(RePassword);
    }

    public static boolean isValidphoneNumber(CharSequence phoneNumber) {
        // Relies on the platform's phone pattern, which also accepts separators such as spaces and
        // dashes.
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public static boolean isValidphoneCode(CharSequence phoneCode) {
        // A code of six or more characters passes, while "12345" fails.
        return !TextUtils.isEmpty(phoneCode) && phoneCode.length() > 5;
    }

}
