/*
 * Callbacks a view implements to receive image upload success or error messages.
 */
package com.galvivia.GPR_Application.view;

public interface uploadImage_View  {
    void onSuccess(String message);
    void onError(String message);
}
