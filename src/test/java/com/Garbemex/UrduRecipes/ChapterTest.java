/*
 * Drives the app end to end under Robolectric in three tests. A chapter tap should fill the topics
 * table and the image folder and lead to a recipe. Being offline, a chapter the host does not
 * know, or a page that is not the host should each end in a dialog without opening a chapter.
 * DetailIndex paging should stop at the ends, and sharing should open a chooser. The Steps helpers
 * do the launching, tapping and waiting.
 */
package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.database.SqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

/** A chapter's recipes and images fetched from the apps host, and a recipe shown. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private File imageFolder(String chapter_id) {
		// Must build the same path ZipDownloader does, or the folder checks look in the wrong
		// place.
		return new File(context.getExternalFilesDir(null), ".Recipies/" + chapter_id);
	}

	@Test
	public void chapterTapFetchesRecipesAndImagesThenRecipeShows() throws Exception {
		TopicIndex topics = Steps.openChapter(Steps.launch(), 0);
		// Tapping row 0 must leave three recipes of chapter "1" in the database and 2.jpg in its
		// image folder.
		assertEquals(3, new SqliteHelper(context).gettopicsindexinfo("1").size());
		assertTrue(new File(imageFolder("1"), "2.jpg").isFile());
		ListView list = (ListView) Steps.content(topics);
		// Row 1 is the second recipe by numeric topic id, the order topics() sorts by.
		assertEquals("Matar Pulao", list.getItemAtPosition(1).toString());

		Steps.tap(list, 1);
		DetailIndex detail = Steps.follow(topics, DetailIndex.class);
		assertEquals("Matar Pulao", ((TextView) detail.findViewById(R.id.titleheading)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.detailtext)).getText().toString().contains("peas"));
		assertEquals("Biryani aur Pulao", ((TextView) detail.findViewById(R.id.topbartitle)).getText().toString());
		ImageView image = detail.findViewById(R.id.img_from_detail);
		assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void networkDialogWhenOfflineOrHostFails() throws Exception {
		MainIndex main = Steps.launch();
		ListView chapters = main.findViewById(R.id.mainlist);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ServiceHandler.isOnline reports false; the tap must then show an
		// alert and create no folder for chapter "2".
		shadowOf(cm).setActiveNetworkInfo(null);
		Steps.tap(chapters, 1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(imageFolder("2").exists());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Online again, a chapter the host does not know.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// getbookindexinfo orders by numeric id, so the new chapter "9" is expected at row 3, the
		// row tapped below.
		new SqliteHelper(context).getWritableDatabase().execSQL("INSERT INTO bookindex VALUES ('9', 'Unknown')");
		main = Steps.launch();
		Steps.tap((ListView) main.findViewById(R.id.mainlist), 3);
		waitForNetworkDialog();
		assertTrue(new SqliteHelper(context).gettopicsindexinfo("9").isEmpty());
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
		ShadowDialog.getLatestDialog().dismiss();

		// A page that is not the host's, such as a network's sign-in page, answers every request.
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path answers 200 with HTML, so the status check passes and only the body can show
		// this is not the host.
		page.createContext("/", exchange -> {
			byte[] html = "<html><body>Sign in to this network</body></html>".getBytes();
			exchange.sendResponseHeaders(200, html.length);
			exchange.getResponseBody().write(html);
			exchange.close();
		});
		page.start();
		main = Steps.launch();
		// Port 0 above let the system pick a free port, which is read back here into
		// http.proxyPort.
		System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
		Steps.tap((ListView) main.findViewById(R.id.mainlist), 2);
		waitForNetworkDialog();
		// The server is stopped only after the dialog shows, so the request cannot fail merely
		// because no server answered.
		page.stop(0);
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
	}

	/** Waits until the fetch's progress dialogs are gone and a dialog, the network one, shows. */
	private static void waitForNetworkDialog() throws InterruptedException {
		// The fetch runs in the background, so the test polls. Requiring that no ProgressDialog is
		// still showing keeps a progress dialog from passing as the network dialog.
		Steps.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing())
				&& ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nextAndPreviousStopAtTheEndsWithAToastAndShareSends() throws Exception {
		Steps.openChapter(Steps.launch(), 2);
		// Started directly on topic id "6" of chapter "3", in the same "searchclass" mode
		// TopicIndex uses.
		Intent intent = new Intent(context, DetailIndex.class).putExtra("classname", "searchclass")
				.putExtra("currentPosition", "6").putExtra("chaptertopics", "3");
		DetailIndex detail = Robolectric.buildActivity(DetailIndex.class, intent).setup().get();
		TextView title = detail.findViewById(R.id.titleheading);
		assertEquals("Kheer", title.getText().toString());
		detail.findViewById(R.id.next_btn).performClick();
		// Next on the chapter's last recipe stays put and shows move_forward; Previous on its
		// first recipe shows move_backword.
		assertEquals(context.getString(R.string.move_forward), ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.prev_btn).performClick();
		assertEquals("Gajar ka Halwa", title.getText().toString());
		detail.findViewById(R.id.prev_btn).performClick();
		assertEquals(context.getString(R.string.move_backword), ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.next_btn).performClick();
		assertEquals("Kheer", title.getText().toString());
		detail.findViewById(R.id.share_btn).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
	}
}
