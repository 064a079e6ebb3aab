/*
 * Callbacks a view implements to receive login results as text messages, with three outcomes.
 */
package com.galvivia.GPR_Application.view;

public interface Login_View {
    void onSuccess(String message);
    void onError(String message);
    void onErrorAccount(String message);
}
