/*
 * Callbacks a view implements to receive sign-up success or error messages.
 */
package com.galvivia.GPR_Application.view;

public interface SignUp_View {
    void onSuccess(String message);
    void onError(String message);
}
