/*
 * Holds the backend endpoint addresses. Each one is the base URL plus a script name, and each is
 * exposed through a static getter.
 */
package com.galvivia.GPR_Application.helper;

public class URLs {

    /**
     * Read once when the class loads, from the "gpr.url" system property with a built-in fallback.
     * Changing the property later does not affect the addresses built below.
     */
    private static String Global_URL = System.getProperty("gpr.url", "https://app-backend.example/");

    /**
     * The trailing "?" lets callers append query parameters directly.
     */
    private static String URL_registerNewUserByEmail = Global_URL + "SignUp_user.php?";
    private static String URL_loginUserByEmail = Global_URL + "SignIn.php?";
    private static String URL_UploadImage= Global_URL + "uploud.php";
    private static String URL_selectImage= Global_URL + "select_images_GPR.php";
    private static String URL_servicesImage= Global_URL + "select.php";

    public static String getURL_registerNewUserByEmail() {
        return URL_registerNewUserByEmail;
    }

    public static String getURL_loginUserByEmail() {
        return URL_loginUserByEmail;
    }

    public static String getURL_UploadImage() {
        return URL_UploadImage;
    }

    public static String getURL_selectImage() {
        return URL_selectImage;
    }

    public static String getURL_servicesImage() {
        return URL_servicesImage;
    }
}
