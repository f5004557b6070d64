/*
 * Holds shared constants for the app: splash and ad timings, storage directory and path segment
 * names, asset category folder names, font labels and archive names. Only isEditMode can change.
 * ROOT_DIR is read from Environment once, when the class is first loaded.
 */
package com.dorlavia.logomaker.utils;

import android.os.Environment;

public class Constants {


    public static final String tag = "AdTest_";
    public static final String isInAppReview="isInAppReview";

    /**
     * Numerically this is 1000 times MAX_TIME_LIMIT_FOR_SPLASH. The units of each value are set by
     * the code that reads them.
     */
    public static final Long MAX_TIME_FOR_SPLASH = 16000L;
    public static final Long AD_NEXT_REQUEST_DELAY = 30000L;

    public static final Long MIN_TIME_FOR_SPLASH = 5L;
    public static final Long MAX_TIME_LIMIT_FOR_SPLASH = 16L;


    /**
     * Evaluated once, when the class initialises, so a later change of the external storage root
     * is not seen here.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DOWNLOAD_DIRECTORY_NAME = ".logoMaker";
    public static final String SAVE_IMAGE_DIRECTORY = "Logo Maker";
    public static final String SAVE_IMAGE_DIRECTORY_TEMPORARY = ".Temporary";


    public static final String FONTS_PATH_LIGHT = ".logoMaker/fonts";
    public static final String FONTS_PATH_BOLD = ".logoMaker/fonts/Bold";
    public static final String EMPTY = "empty";
    /**
     * Passed to getExternalFilesDir by CheckLocaImage to form the root used on Android Q and
     * later.
     */
    public static final String ROOT_NAME_Q = "logomaker";
    /**
     * Differs from DOWNLOAD_DIRECTORY_NAME only in letter case. On a case-sensitive file system
     * the two name different directories.
     */
    public static final String Root_hidden_dir = ".logomaker";

    public static final int No_OF_FONTS = 35;


    public static final int STICKER_SIZE = 800;


//    ------------------------Local directory paths
    public static final String LOCAL_BACKGROUNDS = "Backgrounds";
    public static final String LOCAL_BACKGROUNDS_WEBP = "BackgroundsWebp";
    public static final String LOCAL_OVERLAYS = "Overlays";
    public static final String LOCAL_BRANDS = "Brands";
    public static final String LOCAL_FONTS = "fonts";
    public static final String LOCAL_STICKERS = "/stickers_main";

    public static final String LIGHT = "Light";
    public static final String BOLD = "Bold";
    public static final String FREE = "free";
    public static final String PREMIUM = "premium";
    public static final String KEY_PREMIUM_SHOW_COUNTER = "key_premium_show_counter";

    //s3 path
    public static final String S3_PATH_MAIN = "";
    public static final String S3_BUCKET_DIR_THUMBNAIL = "";
    public static final String S3pathtemps = "templates/new_templates";

    /**
     * Not final, so it is mutable global state shared by any code that reads or writes it.
     */
    public static Boolean isEditMode = false;

    public static final String S3_FONTS_FILE_ZIP="fontsNew.zip";

    /**
     * File name that CheckLocaImage.checkFontsssInLocalStorage looks for inside a category folder.
     */
    public static final String Font_SS3="fontsss.zip";

}
