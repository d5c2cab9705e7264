/*
 * Shows one recipe topic at a time from a list read through SqliteHelper, chosen by the intent
 * extras classname, currentPosition and chaptertopics. onCreate loads the list, applies the saved
 * brightness, font size, colour and typeface, wires the buttons and drop-down menu, then finds the
 * requested topic and renders it. The previous and next buttons move currentPosition through the
 * list and re-render, while favourite and share act on the topic at currentPosition. Search,
 * favourites and settings open other screens.
 */
package com.Garbemex.UrduRecipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.DropDown.OndropDownButtonListener;
import com.imagiantiontoinnovation.objects.Topics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class DetailIndex extends Activity implements OnClickListener {
	private String ClassName = "DetailIndex";
	private TextView detailtext, titleheading, bookchap;
	private View DropDowncontain,Dropbutton;
	private ImageView searchbutton, img_from_detail,favbuttontopbarimg;
	private View searchbuttonclick,favbuttontopbar;
	private Button nextButton, prevButton, shareButton, favButton;
	private TextView BookName;
	private Bitmap b;
	private AppSetting appsetting;
	private SettingDataManger datamanager;
	private String value;
	private ScrollView scrollview;
private DropDown menuContainer;
	private SqliteHelper db;
	private File check_File;
	/**
	 * Index into topicArray of the shown topic; it starts at 0 and may end equal to the list size
	 * when the requested id is not found.
	 */
	private int currentPosition;
	private String chaptertopics, currentTopicId, class_name,
			BookNameString;
	private Boolean dataPresence;
	/**
	 * Topics this screen steps through, filled once in OBJectsCreation.
	 */
	private ArrayList<Topics> topicArray;
	private ArrayList<Topics> favArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.detailindex);
		AdView adview=findViewById(R.id.adview);
		AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);

		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		db = new SqliteHelper(this);
		scrollview=findViewById(R.id.scrollview);
		searchbuttonclick = findViewById(R.id.searchbuttonclick);
		searchbutton = findViewById(R.id.searchbutton);
		img_from_detail=findViewById(R.id.img_from_detail);
		searchbutton.setImageResource(R.drawable.search_icon);
		searchbuttonclick.setOnClickListener(this);
		bookchap = findViewById(R.id.bookchap);
		// These extras must be read before OBJectsCreation, which uses class_name and
		// chaptertopics to choose the query.
		class_name = getIntent().getStringExtra("classname");
		currentTopicId = getIntent().getStringExtra("currentPosition");
		chaptertopics = getIntent().getStringExtra("chaptertopics");
   		bookchap.setVisibility(View.GONE);

		// Order matters: ButtonListners must run before any SetTextToView so that favButton
		// exists, and topbarOBJects and Accessviews must run before fontsstyling and the text-size
		// lines below, which use the views they look up.
		OBJectsCreation();
		brightnessCheck();
		topbarOBJects();
		Accessviews();
		ButtonListners();
		fontsstyling();
		// Size and colour come from the saved settings; parseColor throws on a colour string it
		// cannot parse.
		detailtext.setTextSize(appsetting.getArabicFont());
		detailtext.setTextColor(Color.parseColor(appsetting
				.getArabicFontColor()));
		titleheading.setTextSize(appsetting.getArabicFont());
		titleheading.setTextColor(Color.parseColor(appsetting
				.getArabicFontColor()));
		Dropbutton= findViewById(R.id.morebuttonlayout);
		// menuContainer is read only at click time, so it can be assigned afterwards in
		// managemydropdown.
		Dropbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				menuContainer.showHideMenu();
			}
		});
		managemydropdown();
		favbuttontopbarimg.setImageResource(R.drawable.fav_tab_icon);
		// currentPosition starts at 0 and is searched up to the entry with the given id. If no id
		// matches, it ends at the list size, nothing is shown, and share and favourite do nothing.
		for (; currentPosition < topicArray.size(); currentPosition++) {
			if (topicArray.get(currentPosition).getTopic_id_topics()
					.equals(currentTopicId)) {
				SetTextToView();
				break;

			}
		}

	}
  
	/**
	 * Compares the saved style name with four string resources in order and loads the matching
	 * font asset into the detail, title, book-name and chapter views. The first name is matched
	 * ignoring case and the others exactly. With no match, the views keep their current typeface.
	 */
	private void fontsstyling() {
		String defaultfonts = getResources().getString(R.string.default_font);
		String regular = getResources().getString(R.string.regular);
		String BComposet = getResources().getString(R.string.BComposet);
		String kacstBook = getResources().getString(R.string.KacstBook);
		if (defaultfonts.equalsIgnoreCase(appsetting.getArabicFontStyle())) {
			Typeface mFont = Typeface.createFromAsset(getAssets(),
					"fonts/AdobeArabic-Regular234.otf");
			detailtext.setTypeface(mFont);
			titleheading.setTypeface(mFont);
			BookName.setTypeface(mFont);
			bookchap.setTypeface(mFont);
		} else if (regular.equals(appsetting.getArabicFontStyle())) {
			Typeface mFont = Typeface.createFromAsset(getAssets(),
					"fonts/DroidNaskhRegular.ttf");
			detailtext.setTypeface(mFont);
			titleheading.setTypeface(mFont);
			BookName.setTypeface(mFont);
			bookchap.setTypeface(mFont);
		} else if (BComposet.equals(appsetting.getArabicFontStyle())) {
			Typeface mFont = Typeface.createFromAsset(getAssets(),
					"fonts/BCompset.ttf");
			detailtext.setTypeface(mFont);
			titleheading.setTypeface(mFont);
			BookName.setTypeface(mFont);
			bookchap.setTypeface(mFont);
		} else if (kacstBook.equals(appsetting.getArabicFontStyle())) {
			Typeface mFont = Typeface.createFromAsset(getAssets(),
					"fonts/KacstBook.ttf");
			detailtext.setTypeface(mFont);
			titleheading.setTypeface(mFont);
			BookName.setTypeface(mFont);
			bookchap.setTypeface(mFont);
		}

	}

	/**
	 * Sets this window's brightness from the saved string. The branches are tested in order and
	 * the first whose digit occurs wins, so "10" reaches only the last branch and gives 0.99. Each
	 * match also starts RefreshScreen, which closes at once. With no match, the brightness is left
	 * as it is.
	 */
	private void brightnessCheck() {
		if (appsetting.getBrightnessvalue().contains("2")) {
			LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.2f;
			getWindow().setAttributes(lp);
			startActivity(new Intent(DetailIndex.this, RefreshScreen.class));

		} else if (appsetting.getBrightnessvalue().contains("4")) {
			LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.4f;
			getWindow().setAttributes(lp);
			startActivity(new Intent(DetailIndex.this, RefreshScreen.class));
		} else if (appsetting.getBrightnessvalue().contains("6")) {
			LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.6f;
			getWindow().setAttributes(lp);
			startActivity(new Intent(DetailIndex.this, RefreshScreen.class));
		} else if (appsetting.getBrightnessvalue().contains("8")) {
			LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.8f;
			getWindow().setAttributes(lp);
			startActivity(new Intent(DetailIndex.this, RefreshScreen.class));
		} else if (appsetting.getBrightnessvalue().contains("10")) {
			LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.99f;
			getWindow().setAttributes(lp);
			startActivity(new Intent(DetailIndex.this, RefreshScreen.class));
		}

	}

	private void topbarOBJects() {
		BookName = findViewById(R.id.topbartitle);
		favbuttontopbar = findViewById(R.id.favbuttonlayout);
		favbuttontopbarimg=findViewById(R.id.favbuttontopbar);
		favbuttontopbar.setOnClickListener(this);
	}

	/**
	 * Renders the topic at currentPosition, so callers must keep it within the list. The ".txt"
	 * suffix is stripped from both detail and title. The favourite button shows fav_btn when the
	 * database reports "0" for this id, otherwise unfav_btn.
	 */
	private void SetTextToView() {
		detailtext.setText(topicArray.get(currentPosition).getDetail_topics().replace(".txt", ""));
		titleheading.setText(topicArray.get(currentPosition).getTopic_name_topics().replace(".txt", ""));
		BookName.setText(topicArray.get(currentPosition)
				.getTopic_belong_chapter());
		if (db.chechFav(
				topicArray.get(currentPosition).getTopic_id_topics())
				.equalsIgnoreCase("0")) {
			favButton.setBackgroundResource(R.drawable.fav_btn);

		} else {
			favButton.setBackgroundResource(R.drawable.unfav_btn);
		}
		image_set_fromSD();
		// Posted so that the scroll runs after the new text has been laid out, not against the old
		// content height.
		scrollview.post(new Runnable() { 
		    public void run() { 
		    	scrollview.scrollTo(0,scrollview.getTop()-20);
		    } 
		});
	}
	
	private void image_set_fromSD() {
		// The image path is <app external files dir>/.Recipies/<chapter id>/<topic id>.jpg.
		check_File = new File(getExternalFilesDir(null),"/.Recipies/"+topicArray.get(currentPosition).getChapter_id_topics()+"/"+topicArray.get(currentPosition).getTopic_id_topics()+".jpg");
	    FileInputStream streamIn = null;
		try {
			streamIn = new FileInputStream(check_File);
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	    // A missing file leaves streamIn null, decodeStream then returns null, and the image view
	    // is cleared, so a topic without a picture shows none.
	    Bitmap bitmap = BitmapFactory.decodeStream(streamIn);
	    img_from_detail.setImageBitmap(bitmap);
	    if (streamIn != null) {
	    	try {
	    		streamIn.close();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
	    }

		
	}


	/**
	 * True only when external storage is mounted with read and write access.
	 */
	private boolean isSdAvailable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Asks the database to toggle the favourite state of the shown topic and sets the button from
	 * its answer: "0" shows unfav_btn, "fav" shows fav_btn, and any other value leaves the button
	 * unchanged.
	 */
	private void markFavUnfav() {
		String val = db.markFavUnfav(topicArray.get(currentPosition)
				.getTopic_id_topics());

		if (val.equalsIgnoreCase("0")) {
			favButton.setBackgroundResource(R.drawable.unfav_btn);
		} else if (val.equalsIgnoreCase("fav")) {
			favButton.setBackgroundResource(R.drawable.fav_btn);

		}
	}

	/*
	 * accessing views for placing data on that about detail text
	 */
	private void Accessviews() {
		detailtext = findViewById(R.id.detailtext);
		titleheading = findViewById(R.id.titleheading);
	}

	/*
	 * getting the topic list from the database: the chapter's topics for the
	 * search class, otherwise the favourite topics
	 */
	private void OBJectsCreation() {

		
		// Any classname other than "searchclass", ignoring case, loads the favourite list; a null
		// classname extra throws here.
		if (class_name.equalsIgnoreCase("searchclass")) {
			topicArray = db.gettopicsindexinfo(chaptertopics);
		} else {
			topicArray = db.getfavtopics("fav");
		}

	}
	
	private void ButtonListners() {

		nextButton = findViewById(R.id.next_btn);
		prevButton = findViewById(R.id.prev_btn);
		shareButton = findViewById(R.id.share_btn);
		favButton = findViewById(R.id.fav_btn_red);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		favButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.prev_btn:

			PrevNextButtonClick(false);

			break;
		case R.id.fav_btn_red:
			if (currentPosition < topicArray.size()) {
				markFavUnfav();
			}
			break;
		case R.id.share_btn:
			// shareMesssage
			if (currentPosition < topicArray.size()) {
				shareMsg(topicArray.get(currentPosition).getTopic_belong_chapter(),
						topicArray.get(currentPosition).getTopic_name_topics(),
						topicArray.get(currentPosition).getDetail_topics());
			}
			break;
		case R.id.next_btn:
			PrevNextButtonClick(true);
			break;
		case R.id.searchbuttonclick:
			// Opens the search list as a new activity on top of this one.
			Intent gotosearch = new Intent(DetailIndex.this, SearchIndex.class);
			gotosearch.putExtra("classname", "searchclass");
			startActivity(gotosearch);

			break;
		case R.id.favbuttonlayout:
			// Opens the favourites list only when the database has favourite rows; otherwise it
			// shows a toast.
			if (db.favdatapresent("fav")) {
				Intent favclick = new Intent(DetailIndex.this, SearchIndex.class);
				favclick.putExtra("classname", "favclass");
				startActivity(favclick);
			} else {
				Toast.makeText(DetailIndex.this,
						getResources().getString(R.string.empty_favoruit_list),
						Toast.LENGTH_LONG).show();
			}
		

			break;

		}

	}

	/**
	 * Builds the drop-down menu over its container and routes each item. Rate and more-apps open
	 * store links by intent, the page item opens a browser link, and invite shares the store link
	 * for this package. Settings hides the menu before opening SettingScreen.
	 */
	private void managemydropdown()
	{
		DropDowncontain = findViewById(R.id.dropdowncontainer);
  		 menuContainer = new DropDown(this, DropDowncontain);
		menuContainer.setOnbuttonListener(new OndropDownButtonListener() {

			@Override
			public void onRatusClick() {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
  				  rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
 				  startActivity(rateintent);

			}

			@Override
			public void onMoreAppClick() {
				String str = "market://search?q=pub:\"Sample+Apps\"";
				Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(str));
				startActivity(i);

			}

			@Override
			public void onFblikeClick() {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/sampleapps"));
				startActivity(browserIntent);

			}

			@Override
			public void onInviteFriendsClick() {
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());
  
			}

			@Override
			public void onSettingsClick() {
				menuContainer.hideMenu();
				Intent movetoSetting = new Intent(DetailIndex.this, SettingScreen.class);
				startActivity(movetoSetting);

			}

		});
	}
	/**
	 * Shares plain text through the system chooser with a line naming the app appended; this
	 * overload is used for the invite message.
	 */
	private void shareMsg(String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody + "\nSend from:\n"
				+ getResources().getString(R.string.app_name) + " by Sample Apps");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * true moves to currentPosition - 1 and false to currentPosition + 1, each only while staying
	 * inside the list; at either end a toast is shown instead. E.g. with 5 topics at position 4,
	 * false shows a toast and true shows position 3.
	 */
	private void PrevNextButtonClick(Boolean isNext) {
		if (isNext == true) {
			if (currentPosition > 0) {
				currentPosition--;
				SetTextToView();
			} else {
				Toast.makeText(DetailIndex.this,
						"" + getResources().getString(R.string.move_forward),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			if (currentPosition < topicArray.size() - 1) {
				currentPosition++;
				SetTextToView();
			} else {
				Toast.makeText(DetailIndex.this,
						"" + getResources().getString(R.string.move_backword),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Builds the share text as book name, title and detail on separate lines, followed by the app
	 * line, then opens the chooser.
	 */
	private void shareMsg(String bookname, String title, String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						bookname + "\n" + title + "\n" + smsBody
								+ "\nSend from:\n"
								+ getResources()
										.getString(R.string.app_name)+ " by Sample Apps");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

}
