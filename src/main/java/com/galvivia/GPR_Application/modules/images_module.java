package com.galvivia.GPR_Application.modules;

/**
 * One image of the user's list, as the server sends it: base64 text.
 */
public class images_module {

    private String image;

    public images_module(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
