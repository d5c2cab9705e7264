/*
 * Checks two image helpers under Robolectric. MemoryData must map a URL to a stable file whose
 * presence follows the disk. ScallImagView must fill in a side given as 0 from the image's shape.
 */
package com.Garbemex.ImagUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MemoryData's file for each URL, and ScallImagView's measuring rules. */
@RunWith(RobolectricTestRunner.class)
public class ImagUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void memoryDataKeepsOneFileForEachUrl() throws Exception {
		MemoryData data = new MemoryData(context);
		String url = "http://apps-host.example/admin/our_other_apps/quran.png";
		assertEquals(data.getimageFile(url), data.getimageFile(url));
		// A query suffix makes a different URL and so a different file.
		assertNotEquals(data.getimageFile(url), data.getimageFile(url + "?2"));
		assertFalse(data.isImagePresent(url));
		assertTrue(data.getimageFile(url).createNewFile());
		assertTrue(data.isImagePresent(url));
		data.DeleteSingleImage(url);
		assertFalse(data.isImagePresent(url));
	}

	/**
	 * Both sides use EXACTLY specs; a 0 marks the side the view has to work out.
	 */
	private static int[] measure(ScallImagView view, int width, int height) {
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		return new int[] { view.getMeasuredWidth(), view.getMeasuredHeight() };
	}

	@Test
	public void scallImagViewTakesTheMissingSizeFromTheImage() {
		ScallImagView view = new ScallImagView(context);
		assertEquals(0, measure(view, 600, 300)[0]);
		view.setImageDrawable(new BitmapDrawable(context.getResources(),
				Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
		// With a 300×200 image, width 600 gives 600×200/300 = 400; the same 400 is expected at
		// width 900.
		assertEquals(400, measure(view, 600, 0)[1]);
		assertEquals(400, measure(view, 900, 0)[1]);
		// Height 200 gives a width of 200×300/200 = 300.
		assertEquals(300, measure(view, 0, 200)[0]);
		// When both sides are given, as 250 by 100, the width 250 is kept.
		assertEquals(250, measure(view, 250, 100)[0]);
	}
}
