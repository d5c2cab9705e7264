/*
 * Wraps one SQLite file at schema version 1; each query reads its cursor into new model objects
 * and closes it before returning. Every topic read goes through topics(), and each caller passes a
 * fixed WHERE fragment plus bound arguments, so typed words never enter the SQL text. Favourites
 * are toggled in place in the topics table.
 */
package com.Garbemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.imagiantiontoinnovation.objects.BookIndex;
import com.imagiantiontoinnovation.objects.Topics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The app's database: the chapters (bookindex), the promoted apps and the recipes (topics) that
 * are fetched a chapter at a time. onCreate runs the schema and rows of assets/database.sql. A
 * recipe's fav column is "0" or "fav".
 */
public class SqliteHelper extends SQLiteOpenHelper {
	private Context context;

	public SqliteHelper(Context context) {
		super(context, "UrduRecipes.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Called only when the database file does not exist yet. A failure to read the script is
		// rethrown unchecked, so it leaves the call that opened the database.
		try {
			InputStream in = context.getAssets().open("database.sql");
			String sql = new String(in.readAllBytes(), "UTF-8");
			in.close();
			// Splits where a semicolon is followed by optional whitespace and a newline, so each
			// script statement must end its line with ";". Blank pieces, such as what follows the
			// last statement, are skipped.
			for (String statement : sql.split(";\\s*\n")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<BookIndex> getbookindexinfo() {
		ArrayList<BookIndex> list = new ArrayList<BookIndex>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, name FROM bookindex ORDER BY CAST(id AS INTEGER)", null);
		while (c.moveToNext()) {
			list.add(new BookIndex(c.getString(0), c.getString(1)));
		}
		c.close();
		return list;
	}

	public ArrayList<PromotedApps> getPromotedAppsData() {
		ArrayList<PromotedApps> list = new ArrayList<PromotedApps>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, image_path, package_name, more_apps_link FROM promotedapps", null);
		while (c.moveToNext()) {
			list.add(new PromotedApps(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		c.close();
		return list;
	}

	private ArrayList<Topics> topics(String where, String[] args) {
		ArrayList<Topics> list = new ArrayList<Topics>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT topic_id, chapter_id, name, detail, chapter_name FROM topics WHERE " + where
						+ " ORDER BY CAST(topic_id AS INTEGER)", args);
		while (c.moveToNext()) {
			list.add(new Topics(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4)));
		}
		c.close();
		return list;
	}

	public ArrayList<Topics> gettopicsindexinfo(String chapter_id) {
		return topics("chapter_id = ?", new String[] { chapter_id });
	}

	public ArrayList<Topics> getfavtopics(String fav) {
		return topics("fav = ?", new String[] { fav });
	}

	public boolean favdatapresent(String fav) {
		return !getfavtopics(fav).isEmpty();
	}

	/** The stored recipes whose name or text holds every word of words. */
	public ArrayList<Topics> searchTopics(String words) {
		String[] parts = words.trim().split("\\s+");
		// A blank or all-space query trims to "", which splits into one empty part; this returns
		// no rows instead of matching everything.
		if (parts[0].isEmpty()) {
			return new ArrayList<Topics>();
		}
		// The "1" starts the WHERE so each word can add its own AND clause. For "aloo gobi" the
		// args are %aloo%, %aloo%, %gobi%, %gobi%: one pair per word, for name and for detail. A
		// typed % or _ still acts as a LIKE wildcard.
		StringBuilder where = new StringBuilder("1");
		String[] args = new String[parts.length * 2];
		for (int i = 0; i < parts.length; i++) {
			where.append(" AND (name LIKE ? OR detail LIKE ?)");
			args[2 * i] = args[2 * i + 1] = "%" + parts[i] + "%";
		}
		return topics(where.toString(), args);
	}

	public void addTopicsInfodb(ArrayList<Topics> list) {
		SQLiteDatabase db = getWritableDatabase();
		for (Topics t : list) {
			ContentValues values = new ContentValues();
			values.put("topic_id", t.getTopic_id_topics());
			values.put("chapter_id", t.getChapter_id_topics());
			values.put("name", t.getTopic_name_topics());
			values.put("detail", t.getDetail_topics());
			values.put("chapter_name", t.getTopic_belong_chapter());
			// A row that clashes with a unique key of the schema is skipped, not replaced; fav is
			// not among these values.
			db.insertWithOnConflict("topics", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		}
	}

	/** The topic's fav value: "0" or "fav". */
	public String chechFav(String topic_id) {
		Cursor c = getReadableDatabase().rawQuery("SELECT fav FROM topics WHERE topic_id = ?",
				new String[] { topic_id });
		String fav = c.moveToFirst() ? c.getString(0) : "0";
		c.close();
		return fav;
	}

	/** Toggles the topic's fav value and returns the value it had. */
	public String markFavUnfav(String topic_id) {
		String old = chechFav(topic_id);
		ContentValues values = new ContentValues();
		// Only "0" becomes "fav", and any other stored value becomes "0"; the old value returned
		// tells the caller which way it went.
		values.put("fav", old.equals("0") ? "fav" : "0");
		getWritableDatabase().update("topics", values, "topic_id = ?", new String[] { topic_id });
		return old;
	}
}
