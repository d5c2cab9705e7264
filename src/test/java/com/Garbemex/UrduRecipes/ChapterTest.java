package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 2 to 4: a chapter's recipes and images fetched from the apps host, and a recipe shown. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private File imageFolder(String chapter_id) {
		return new File(context.getExternalFilesDir(null), ".Recipies/" + chapter_id);
	}

	@Test
	public void chapterTapFetchesRecipesAndImagesThenRecipeShows() throws Exception {
		TopicIndex topics = Steps.openChapter(Steps.launch(), 0);
		assertEquals(3, new SqliteHelper(context).gettopicsindexinfo("1").size());
		assertTrue(new File(imageFolder("1"), "2.jpg").isFile());
		ListView list = (ListView) Steps.content(topics);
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
		shadowOf(cm).setActiveNetworkInfo(null);
		Steps.tap(chapters, 1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(imageFolder("2").exists());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Online again, a chapter the host does not know.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		new SqliteHelper(context).getWritableDatabase().execSQL("INSERT INTO bookindex VALUES ('9', 'Unknown')");
		main = Steps.launch();
		Steps.tap((ListView) main.findViewById(R.id.mainlist), 3);
		Steps.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(new SqliteHelper(context).gettopicsindexinfo("9").isEmpty());
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
	}

	@Test
	public void nextAndPreviousStopAtTheEndsWithAToastAndShareSends() throws Exception {
		Steps.openChapter(Steps.launch(), 2);
		Intent intent = new Intent(context, DetailIndex.class).putExtra("classname", "searchclass")
				.putExtra("currentPosition", "6").putExtra("chaptertopics", "3");
		DetailIndex detail = Robolectric.buildActivity(DetailIndex.class, intent).setup().get();
		TextView title = detail.findViewById(R.id.titleheading);
		assertEquals("Kheer", title.getText().toString());
		detail.findViewById(R.id.next_btn).performClick();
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
