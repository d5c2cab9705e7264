/*
 * Drives a favourite and a search through the app under Robolectric: a recipe is marked on its
 * detail screen, found and opened from the favourites screen, then unmarked, and the search
 * screen's list is filtered by typed words. Each step hangs on the one before, because
 * Steps.follow builds whichever activity the previous screen last started and asserts its class.
 * The favourite state is read from which drawable resource the button's background came from.
 */
package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourites and search. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSearchTest {
	private static String title(DetailIndex detail) {
		return ((TextView) detail.findViewById(R.id.titleheading)).getText().toString();
	}

	/**
	 * Robolectric's shadow reports the resource id the background was created from, so fav_btn and
	 * unfav_btn are told apart without comparing images.
	 */
	private static int favButton(DetailIndex detail) {
		return shadowOf(detail.findViewById(R.id.fav_btn_red).getBackground()).getCreatedFromResId();
	}

	@Test
	public void markedRecipeIsListedUnderFavouritesUntilUnmarked() throws Exception {
		// Chapter 1 is the second chapter, listed as Salan, and its first recipe is expected to be
		// Aloo Gosht below.
		TopicIndex topics = Steps.openChapter(Steps.launch(), 1);
		Steps.tap((ListView) Steps.content(topics), 0);
		DetailIndex detail = Steps.follow(topics, DetailIndex.class);
		// fav_btn shows an unmarked recipe, and one click swaps it to unfav_btn.
		assertEquals(R.drawable.fav_btn, favButton(detail));
		detail.findViewById(R.id.fav_btn_red).performClick();
		assertEquals(R.drawable.unfav_btn, favButton(detail));

		detail.findViewById(R.id.favbuttonlayout).performClick();
		SearchIndex favourites = Steps.follow(detail, SearchIndex.class);
		// The favourites screen builds its content in code, with the list as the first child.
		ListView list = (ListView) Steps.content(favourites).getChildAt(0);
		// Exactly one entry, the recipe marked above.
		assertEquals(1, list.getCount());
		Steps.tap(list, 0);
		DetailIndex favDetail = Steps.follow(favourites, DetailIndex.class);
		assertEquals("Aloo Gosht", title(favDetail));
		// A new DetailIndex opened from favourites still shows the recipe as marked.
		assertEquals(R.drawable.unfav_btn, favButton(favDetail));

		favDetail.findViewById(R.id.fav_btn_red).performClick();
		assertEquals(R.drawable.fav_btn, favButton(favDetail));
		favDetail.findViewById(R.id.favbuttonlayout).performClick();
		// With the only favourite unmarked, the favourites button shows this toast.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_favoruit_list),
				ShadowToast.getTextOfLatestToast());

		// The unmarked recipe's screen made again, as on turning the phone: share and favourite do nothing.
		DetailIndex again = Robolectric.buildActivity(DetailIndex.class, favDetail.getIntent()).setup().get();
		again.findViewById(R.id.share_btn).performClick();
		again.findViewById(R.id.fav_btn_red).performClick();
		// Neither click started any activity.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void searchListsRecipesHoldingEveryWordTyped() throws Exception {
		MainIndex main = Steps.launch();
		// openChapter waits until chapter 0's recipes are fetched before the search screen is
		// opened.
		Steps.openChapter(main, 0);
		main.findViewById(R.id.searchbuttonclick).performClick();
		SearchIndex search = Steps.follow(main, SearchIndex.class);
		// The text field is the first child of the code-built content and the result list is the
		// second, and each setText refilters the list at once.
		EditText field = (EditText) Steps.content(search).getChildAt(0);
		ListView list = (ListView) Steps.content(search).getChildAt(1);
		field.setText("biryani");
		assertEquals(2, list.getCount());
		field.setText("rice dum");
		// Adding a word narrows the result: two recipes match biryani, but one matches both rice
		// and dum.
		assertEquals(1, list.getCount());
		field.setText("pizza");
		assertEquals(0, list.getCount());
		field.setText("saffron");
		// saffron matches one recipe, which the tap opens as Sindhi Biryani.
		assertEquals(1, list.getCount());
		Steps.tap(list, 0);
		assertEquals("Sindhi Biryani", title(Steps.follow(search, DetailIndex.class)));
	}
}
