/*
 * Maps image URLs to files in one folder, using the URL's hash code as the file name, so presence
 * checks, lookups and deletes for the same URL all resolve to the same file. The constructor picks
 * the folder and creates it if needed, and every other method works inside that folder.
 */
package com.Garbemex.ImagUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MemoryData {
    private File imagesfolder;

    public MemoryData(Context conx) {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            this.imagesfolder = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    ".RecipeWorld"); // got SD card path
           
        } else {
            
            this.imagesfolder = conx.getCacheDir();
        }
        // Creates the folder, with any missing parents, on first use; on later runs it already
        // exists.
        if (!imagesfolder.exists()) {
            imagesfolder.mkdirs();
        }
    }

    public boolean isImagePresent(String url) {
        boolean isFound = false;
        // The name is the decimal hash, e.g. "a" gives "97"; distinct URLs with equal hash codes
        // therefore share one file.
        String filename = String.valueOf(url.hashCode());
        File imagefile = new File(this.imagesfolder, filename);
        if (imagefile.exists()) {
            isFound = true;
        }
        return isFound;

    }

    public File getimageFile(String url) {
        String filename = String.valueOf(url.hashCode());
        File imagefile = new File(this.imagesfolder, filename);
        return imagefile;
    }

    public void clearAllImages() {
        File[] files = this.imagesfolder.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // deleted; only the folder's direct entries are touched.
        if (files != null)
            for (File f : files)
                f.delete();
    }

    public void DeleteSingleImage(String url) {
        String fileName = String.valueOf(url.hashCode());
        File imagefile = new File(this.imagesfolder, fileName);
        if (imagefile != null && imagefile.exists())
            imagefile.delete();
    }
}
