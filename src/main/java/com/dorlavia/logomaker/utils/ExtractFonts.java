/*
 * Unpacks a zip archive of fonts into a destination directory and reports whether the whole
 * archive was read. The work runs in an AsyncTask, which may show a progress dialog. The calling
 * thread waits on get() until extraction ends. Entries whose canonical path falls outside the
 * destination are skipped.
 */
package com.dorlavia.logomaker.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ExtractFonts {
    public static boolean unzipFonts(Context context, File source, File destination) throws IOException, InterruptedException, ExecutionException {
        // The result and the dialog are kept in one-element arrays because the anonymous task can
        // capture only effectively final locals but must write these values.
        boolean[] unziped = {false};

        ProgressDialog[] dialog = new ProgressDialog[1];

        // The stream is opened on the calling thread, so a missing source throws from this method
        // before the task starts. Once the task runs, doInBackground's finally block closes it.
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(source)));

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try {
                    // The dialog is created only when the context is not an Activity, or is an
                    // Activity that is not finishing. Otherwise dialog[0] stays null.
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        dialog[0] = new ProgressDialog(context);
                        dialog[0].setTitle("Converting Fonts Assets");
                        dialog[0].setCancelable(false);
                        if (dialog[0] != null) dialog[0].show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String filename;
                    byte[] buffer = new byte[8192];
                    int count;
                    // The trailing separator matters. For destination /d/fonts, an entry resolving
                    // to /d/fontsX/a.ttf would pass a bare prefix test but fails against
                    // "/d/fonts/".
                    String destinationPath = destination.getCanonicalPath() + File.separator;
                    while (true) {
                        ZipEntry ze = zis.getNextEntry();
                        if (ze == null) {
                            // The result becomes true only here, after every entry has been read.
                            // Any exception leaves it false.
                            unziped[0] = true;
                            break;
                        }
                        filename = ze.getName();
                        File newFile = new File(destination, filename);
                        // Skip entries that would be written outside the destination directory
                        if (!newFile.getCanonicalPath().startsWith(destinationPath)) continue;
                        // Need to create directories if not exists, or it will throw an Exception...
                        File dir = ze.isDirectory() ? newFile : newFile.getParentFile();
                        // A failure to create the directory is only logged. Opening the output
                        // file below would then throw FileNotFoundException, which the outer catch
                        // handles, ending extraction with a false result.
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            try {
                                throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        if (ze.isDirectory()) continue;
                        // FileOutputStream truncates any existing file of the same name, so
                        // repeated runs overwrite earlier output.
                        FileOutputStream fout = new FileOutputStream(newFile);
                        try {
                            // read returns -1 at the end of the current entry, not of the archive,
                            // so this inner loop copies exactly one file.
                            while ((count = zis.read(buffer)) != -1)
                                fout.write(buffer, 0, count);
                        } finally {
                            fout.close();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        zis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    if (dialog[0] != null && dialog[0].isShowing()) {
                        dialog[0].dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute().get();

        // get() waited for doInBackground, so this is the extraction's own result.
        return unziped[0];
    }
}
