package com.Garbemex.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

/** The chapter names of MainIndex's list, one row each. */
public class MainAdapter extends ArrayAdapter<BookIndex> {
	public MainAdapter(Context context, ArrayList<BookIndex> chapters) {
		super(context, android.R.layout.simple_list_item_1, chapters);
	}
}
