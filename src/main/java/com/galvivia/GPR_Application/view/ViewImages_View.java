/*
 * Callbacks that deliver a list of image modules on success, or an error message.
 */
package com.galvivia.GPR_Application.view;

import com.galvivia.GPR_Application.modules.images_module;

import java.util.List;

public interface ViewImages_View {
    void onSuccess(List<images_module> moduleList);
    void onError(String message);
}
