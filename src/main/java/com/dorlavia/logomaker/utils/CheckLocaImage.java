/*
 * Checks whether downloaded app assets (images, font folders and archives, template and shape JSON
 * files) are present on external storage, and builds their paths. Each path starts from one of two
 * roots: on Android Q (API 29) and later, the app-specific directory from
 * getExternalFilesDir(Constants.ROOT_NAME_Q); on older versions, the shared external storage root.
 * Some static checks use only the older root, whatever the API level. The class keeps no state
 * beyond the Context, which the instance methods need for the Q root. The static methods that need
 * one take it as a parameter.
 */
package com.dorlavia.logomaker.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class CheckLocaImage {
    /**
     * Used only to resolve the Q root. If getExternalFilesDir returns null (shared storage
     * unavailable), the chained getAbsoluteFile call throws NullPointerException.
     */
    Context context;

    public CheckLocaImage(Context context) {
        this.context = context;
    }

    /**
     * This method will return true if the given image exist in local storage and return false if localStorage has no image
     *
     * @param fileName name of the image file
     * @param direcory sub directory inside the category
     * @param category name of category in which the image is that you want to return
     * @return true if the file exists and is not a directory
     */
    public boolean checkImageInLocalStorage(String fileName, String direcory, String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File rootFile = context.getExternalFilesDir(Constants.ROOT_NAME_Q).getAbsoluteFile();
            // Example: category "Brands", direcory "Light", fileName "a.png" gives
            // <root>/.logoMaker/Brands/Light/a.png.
            File myfile = new File(rootFile + "/.logoMaker/" + category + "/" + direcory + "/" + fileName);

            // A directory with the same name counts as absent, so the caller gets false rather
            // than a path it cannot open as a file.
            return myfile.exists() && !myfile.isDirectory();
        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();

            File rootFile = Environment.getExternalStorageDirectory().getAbsoluteFile();
            String path1 = rootFile.getAbsolutePath();

            // The path is built from the same segments as the Q branch; only the root differs.
            File myfile = new File(root + "/.logoMaker/" + category + "/" + direcory + "/" + fileName);

            return myfile.exists() && !myfile.isDirectory();
        }

    }

    /**
     * Builds the same path as checkImageInLocalStorage for the same arguments, but without testing
     * whether it exists. Callers can check first and then ask for the path.
     */
    public String returnPath(String fileName, String direcory, String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File rootFile = context.getExternalFilesDir(Constants.ROOT_NAME_Q).getAbsoluteFile();

            File myfile = new File(rootFile + "/.logoMaker/" + category + "/" + direcory + "/" + fileName);
            return myfile.getAbsolutePath();
        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();

            File rootFile = Environment.getExternalStorageDirectory().getAbsoluteFile();
            String path1 = rootFile.getAbsolutePath();

            File myfile = new File(root + "/.logoMaker/" + category + "/" + direcory + "/" + fileName);

            return myfile.getAbsolutePath();
        }


    }

    public static boolean checkFontss3FolderInStorage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File rootFile = context.getExternalFilesDir(Constants.ROOT_NAME_Q).getAbsoluteFile();
            // This path segment is spelled .logomaker, not the .logoMaker used for images above.
            File myfile = new File(rootFile + "/.logomaker/fonts");
            if (myfile.exists() && myfile.isDirectory()) {
                File temp1[] = myfile.listFiles();
                // listFiles returns null on an I/O error, which is treated like an empty folder.
                // Only a folder with at least one entry counts as present.
                if (temp1 != null && temp1.length > 0) {
                    return true;
                }
            }
            return false;
        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
            File myfile = new File(root + "/.logomaker/fonts");
            if (myfile.exists() && myfile.isDirectory()) {
                File temp1[] = myfile.listFiles();
                if (temp1 != null && temp1.length > 0) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Looks only under the shared storage root, at <root>/.logoMaker/<category>/ for the archive
     * named Constants.Font_SS3.
     */
    public static boolean checkFontsssInLocalStorage(String category) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        File myfile = new File(root + "/.logoMaker/" + category, Constants.Font_SS3);
        return myfile.exists() && !myfile.isDirectory();
    }

    public static boolean checkFontsFoldersInLocalStorage() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        // The presence of the Light subfolder alone is taken as the sign that the font folders
        // exist. Its contents are not inspected.
        File mydir = new File(root + "/.logoMaker/fonts/Light");

        return mydir.exists() && mydir.isDirectory();
    }

    public void getFromSdcard(String path) {
        ArrayList<String> listFile = new ArrayList<>();
        File file = new File(path);
        if (file.isDirectory()) {
            if (file != null && file.isDirectory()) {
                File[] flist = file.listFiles();
                if (flist != null && flist.length >= 0) {
                    for (int j = 0; j < flist.length; j++) {
                        listFile.add(flist[j].getAbsolutePath());
                    }
                }
            }
        }
    }

    public static Boolean checkLocalTempFile(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File rootFile = context.getExternalFilesDir(Constants.ROOT_NAME_Q).getAbsoluteFile();
            File myfile = new File(rootFile + "/.logomaker/S3Templates.json");
            // On Q the JSON must be a regular file. The older branch below only requires that the
            // path exists.
            return myfile.exists() && !myfile.isDirectory();

        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
            String directory = root + "/.logomaker/";
            String fileName = "S3Templates.json";
            try {

                File file = new File(directory + fileName);
                return file.exists();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Mirrors checkLocalTempFile for S3Shapes.json, with the same difference between the two
     * branches.
     */
    public static Boolean checkLocalShapeFile(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File rootFile = context.getExternalFilesDir(Constants.ROOT_NAME_Q).getAbsoluteFile();
            File myfile = new File(rootFile + "/.logomaker/S3Shapes.json");
            return myfile.exists() && !myfile.isDirectory();
        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
            String directory = root + "/.logomaker/";
            String fileName = "S3Shapes.json";
            File file = new File(directory + fileName);
            return file.exists();
        }

    }

    public static Boolean DelLocalTempFile() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        String directory = root + "/.logoMaker/";
        String fileName = "S3Templates.json";

        File file = new File(directory + fileName);
        // File.delete returns false both when the file is missing and when it cannot be removed,
        // so a false result does not say which case happened.
        boolean deleted = file.delete();
        if (deleted) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports true only when countries_font under the shared root is a directory with at least one
     * entry. list() returning null on an I/O error yields false.
     */
    public static Boolean isSpecialFontsAvailable() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        String directory = root + "/.logoMaker/countries_font/";
        File file = new File(directory);
        if (file.exists() && file.isDirectory()) {
            String[] files = file.list();
            if (files != null && files.length > 0) {
                return true;
            }
        }
        return false;

    }


}
