/*
 * Turns the JSON text into Topics in array order, giving each one the chapter_name passed in
 * rather than a name from the JSON.
 */
package com.imagiantiontoinnovation.internet;

import com.imagiantiontoinnovation.objects.Topics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the apps host's answer for a chapter:
 * {"Recipes":[{"topic_id":"1","chapter_id":"1","name":"...","detail":"..."}]}.
 */
public class JsonParsingClass {
	public ArrayList<Topics> TopicsForSpeChap(String json, String chapter_name) throws JSONException {
		ArrayList<Topics> list = new ArrayList<Topics>();
		JSONArray recipes = new JSONObject(json).getJSONArray("Recipes");
		for (int i = 0; i < recipes.length(); i++) {
			JSONObject r = recipes.getJSONObject(i);
			// A missing key or a non-object element throws JSONException, so no partial list is
			// returned.
			list.add(new Topics(r.getString("topic_id"), r.getString("chapter_id"),
					r.getString("name"), r.getString("detail"), chapter_name));
		}
		return list;
	}
}
