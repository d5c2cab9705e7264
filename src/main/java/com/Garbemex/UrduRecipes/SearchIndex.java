/*
 * Lists recipes in one ListView: live search results or the favourites, chosen by the "classname"
 * extra. A search field is built above the list only in "searchclass" mode. showTopics is the only
 * place the list is filled, and it tells favourites mode apart by searchfield being null. It runs
 * on every edit of the field and on each onResume, so coming back from DetailIndex reloads the
 * list from the database.
 */
package com.Garbemex.UrduRecipes;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Garbemex.database.SqliteHelper;

/**
 * With classname "searchclass", a field and the stored recipes that hold the words typed; with
 * "favclass", the favourite recipes. A tap opens the recipe in DetailIndex with the same classname.
 */
public class SearchIndex extends Activity {
	private String class_name;
	private SqliteHelper db;
	private ListView list;
	private EditText searchfield;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		class_name = getIntent().getStringExtra("classname");
		db = new SqliteHelper(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (class_name.equalsIgnoreCase("searchclass")) {
			searchfield = new EditText(this);
			searchfield.setHint(R.string.search_hint);
			searchfield.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Runs after each change, so every keystroke queries again; an emptied or
					// all-space field gives an empty list.
					showTopics();
				}
			});
			layout.addView(searchfield);
		}
		list = new ListView(this);
		layout.addView(list);
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTopics();
	}

	private void showTopics() {
		TopicIndex.listTopics(this, list, searchfield == null ? db.getfavtopics("fav")
				: db.searchTopics(searchfield.getText().toString()), class_name);
	}
}
