/*
 * Shows one chapter's recipes, read by the "chapter_id" extra, through listTopics, which
 * SearchIndex shares so both lists open a recipe the same way. onCreate always sends "searchclass"
 * as the mode DetailIndex receives.
 */
package com.Garbemex.UrduRecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

/** The recipes of the chapter "chapter_id"; a tap opens the recipe in DetailIndex. */
public class TopicIndex extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		listTopics(this, list, new SqliteHelper(this).gettopicsindexinfo(
				getIntent().getStringExtra("chapter_id")), "searchclass");
		setContentView(list);
	}

	/** Lists topics by name; a tap opens DetailIndex with class_name on the topic tapped. */
	static void listTopics(final Activity activity, ListView list, final ArrayList<Topics> topics,
			final String class_name) {
		// ArrayAdapter shows each Topics through toString, which gives its name.
		list.setAdapter(new ArrayAdapter<Topics>(activity, android.R.layout.simple_list_item_1, topics));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent gotodetail = new Intent(activity, DetailIndex.class);
				gotodetail.putExtra("classname", class_name);
				// The position indexes the same list the adapter shows; what is sent is the topic
				// id, not the position.
				gotodetail.putExtra("currentPosition", topics.get(position).getTopic_id_topics());
				gotodetail.putExtra("chaptertopics", topics.get(position).getChapter_id_topics());
				activity.startActivity(gotodetail);
			}
		});
	}
}
