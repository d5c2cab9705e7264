/*
 * Fetches one zip over HTTP in an AsyncTask and writes its files flat into a folder for the
 * chapter, with a ProgressDialog shown during the wait. The background step returns null on
 * success or an error text. onPostExecute, on the main thread, dismisses the dialog and calls the
 * listener method that matches the result. The listener must be set before the task ends, because
 * onPostExecute calls it without a check.
 */
package com.MyQalam.zipDownloadingUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a chapter's zip of images in the background, behind a progress dialog, and unpacks it
 * into <external files dir>/.Recipies/<chapter id>/; the listener hears of the end on the main
 * thread.
 */
public class ZipDownloader {
	public interface OnCompleteZipDownloading {
		void onCompleteSuccessfuly();

		void onError(String error);
	}

	private Context context;
	private File folder;
	private String progressDialogMsg;
	private OnCompleteZipDownloading listener;

	public ZipDownloader(Context context, String chapter_id) {
		this.context = context;
		folder = new File(context.getExternalFilesDir(null), ".Recipies/" + chapter_id);
	}

	public void setProgressDialogMsg(String msg) {
		progressDialogMsg = msg;
	}

	public void setOnCompleteDownloading(OnCompleteZipDownloading listener) {
		this.listener = listener;
	}

	/** Whether the chapter's folder holds count images. */
	public boolean areImagesPresent(int count) {
		String[] files = folder.list();
		// A missing folder lists as null and gives false, even for 0; any file counts toward
		// count, image or not.
		return files != null && files.length >= count;
	}

	/** cancelable: whether the user may cancel the progress dialog. */
	public void StartDownloading(String url, boolean cancelable) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(progressDialogMsg);
		dialog.setCancelable(cancelable);
		dialog.show();
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... urls) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
					// An HTTP error such as 404 returns "HTTP 404" before the folder is made.
					if (conn.getResponseCode() >= 400) {
						return "HTTP " + conn.getResponseCode();
					}
					folder.mkdirs();
					ZipInputStream zip = new ZipInputStream(conn.getInputStream());
					for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
						if (!entry.isDirectory()) {
							FileOutputStream out = new FileOutputStream(
									new File(folder, new File(entry.getName()).getName()));
							zip.transferTo(out);
							out.close();
						}
					}
					zip.close();
					return null;
				} catch (Exception e) {
					return e.toString();
				}
			}

			@Override
			protected void onPostExecute(String error) {
				dialog.dismiss();
				// Cancelling the dialog does not stop the task, so the listener is still called.
				if (error == null) {
					listener.onCompleteSuccessfuly();
				} else {
					listener.onError(error);
				}
			}
		}.execute(url);
	}
}
