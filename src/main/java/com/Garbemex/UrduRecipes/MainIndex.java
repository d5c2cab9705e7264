/*
 * Shows the chapter list from the local SQLite helper and, when a chapter is tapped, makes sure
 * its topics and its image zip are on the device before opening the topic screen. If images are
 * missing, a zip named after the chapter id is downloaded. If no topics are stored locally, they
 * are then fetched by POST, parsed and saved before the topic screen opens, and any failure ends
 * in the network dialog. Side features all share one AppSetting loaded and saved through
 * SettingDataManger: brightness applied at start, a rate dialog and an exit dialog on back, a
 * timed promotion dialog driven by a one-second thread, and a promoted-app image cached for the
 * exit dialog. The fields chapter_id, chapter_name and topic_index_Array carry the tapped chapter
 * through the download callback and the background task.
 */
package com.Garbemex.UrduRecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.adapters.MainAdapter;
import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.MyQalam.zipDownloadingUtils.ZipDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.imagiantiontoinnovation.internet.JsonParsingClass;
import com.imagiantiontoinnovation.internet.ServiceHandler;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainIndex extends Activity{
	private Bitmap bitmap;
	private ArrayList<BookIndex> bookIndexArray;
	private SqliteHelper db;
	private ListView bookIndexList;
	private TextView BookName;
	private ImageView img;
	private MainAdapter main_adapter;
	//for extra features,also for promoted apps
	private ArrayList<PromotedApps> promoted_apps_list;
	/**
	 * Starts as the base folder set in AccessViews. Getting_Promoted_App_Data appends the chosen
	 * app's image path to it once before LoadImage uses it.
	 */
	private String image_url;
	private	String package_name_for_Rate;
	private	String link_more_apps;
	private ProgressDialog pDialog;
	private File cachedir;
	private List<NameValuePair> params;
	/**
	 * Compared ignoring case with the stored showdialog value in onBackPressed; a match sends back
	 * presses straight to the exit dialog instead of the rate dialog.
	 */
	private	String notshowDilogString="DontShow";
	/**
	 * In-memory flag that every rate dialog button sets to "show", so later back presses in this
	 * activity go to the exit dialog whatever the stored setting says.
	 */
	private	String showexitdialogstring="abc";
	private  AppSetting appsetting;
	private  SettingDataManger datamanager;
	private ArrayList<NameValuePair> basicnamesArray;
	private ImageView searchbutton;
	private ServiceHandler serviceHandler;
	private Handler mHandler;
	private View searchbuttonclick;
	private	String chapter_id;
	private  String chapter_name;
	private ArrayList<Topics> topic_index_Array;
	private View Dropbutton;
	private View DropDowncontain;
	private  DropDown menuContainer;
	private Thread penTimer;
	/**
	 * Counts one-second ticks of penTimer on the UI thread. It is not reset in onResume, so ticks
	 * add up across resumes of the same activity.
	 */
	private int seconds_count=0;
	private ZipDownloader zipDownloader;
	/**
	 * Base for chapter image zips; downloadChapterImages appends the chapter id and ".zip", so id
	 * "7" gives a link ending in "imgs/7.zip".
	 */
	private static String imagesziplink="http://www.apps-host.example/admin/urdu_recipes/imgs/";
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.mainindex);
		 AdView adview=findViewById(R.id.adview);
		 AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		topic_index_Array=new ArrayList<Topics>();
		db=new SqliteHelper(this);
		bookIndexArray=db.getbookindexinfo();
		serviceHandler=new ServiceHandler(this);
		searchbuttonclick = findViewById(R.id.searchbuttonclick);
		searchbutton = findViewById(R.id.searchbutton);
		searchbutton.setImageResource(R.drawable.search_icon);

		// Order matters: LayoutWork finds the list that AccessViews attaches an adapter to.
		// AccessViews also loads appsetting and promoted_apps_list, which brightnessCheck and the
		// size check below read.
		LayoutWork();
		AccessViews();
		topbarOBJects();
		analyzer();
		Dropbutton = findViewById(R.id.morebuttonlayout);
		Dropbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// menuContainer is created in managemydropdown further down, which still runs
				// before any click can be delivered.
				menuContainer.showHideMenu();
			}
		});
		searchbuttonclick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent gotosearch=new Intent(MainIndex.this,SearchIndex.class);
				gotosearch.putExtra("classname", "searchclass");
				startActivity(gotosearch);
				}
		});
		managemydropdown();


		// nextInt in Getting_Promoted_App_Data needs a positive bound, so it is only called when
		// the database returned at least one promoted app.
		if(promoted_apps_list.size()>0){
			Getting_Promoted_App_Data();
		}




		bookIndexList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Name and id are kept in fields because the zip callback and the background topic
				// task read them after this handler returns.
				chapter_name=bookIndexArray.get(position).getBook_chapter_name();
				chapter_id=bookIndexArray.get(position).getId_index();
				topic_index_Array=db.gettopicsindexinfo(bookIndexArray.get(position).getId_index());
				// A new downloader per tap, keyed by the tapped chapter's id.
				zipDownloader=new ZipDownloader(MainIndex.this,bookIndexArray.get(position).getId_index());
				// No stored topics means neither topics nor images are assumed present, so images
				// are fetched first and topics follow in the download's success callback.
				if(topic_index_Array.isEmpty()){
					if(serviceHandler.isOnline()) {
						downloadChapterImages(bookIndexArray.get(position).getId_index());
					}
						else {
						networkconnectioncheck();
					}
				}
				else {
					// The stored topic count is passed to areImagesPresent; only when it reports
					// true does the topic screen open without a download.
					if (zipDownloader.areImagesPresent(topic_index_Array.size())) {
						Intent gototopicScreen=new Intent(MainIndex.this,TopicIndex.class);
						gototopicScreen.putExtra("chapter_id",chapter_id);
						startActivity(gototopicScreen);
					} else {
						if(serviceHandler.isOnline()){
							downloadChapterImages(bookIndexArray.get(position).getId_index());
						}
						else{
							networkconnectioncheck();
						}						}
				}

			}
		});
	}
	/**
	 * Builds the zip link from imagesziplink and the chapter id, starts the download, and
	 * registers callbacks that decide the next step. Errors show the network dialog.
	 */
	private void downloadChapterImages(String id){

		zipDownloader.setProgressDialogMsg(getResources().getString(R.string.downloadingfile_wait));
		String final_link= imagesziplink+id+".zip";
		zipDownloader.StartDownloading(final_link, false);
		zipDownloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {

			@Override
			public void onError(String error) {
				networkconnectioncheck();
			}

			@Override
			public void onCompleteSuccessfuly() {
				// An empty list means topics were never stored, so after the images arrive they
				// are fetched from the bookindex_link resource. Otherwise the topic screen opens
				// at once.
				if(topic_index_Array.isEmpty()){

					if(serviceHandler.isOnline()){
						new getSpecificTopicfrominternet().execute(getResources().getString(R.string.bookindex_link));	}
					else{

						networkconnectioncheck();
					}
				}
				else{
					Intent gototopicScreen=new Intent(MainIndex.this,TopicIndex.class);
					gototopicScreen.putExtra("chapter_id",chapter_id);
					startActivity(gototopicScreen);
				}

			}
		});


	}
	/**
	 * Builds a tracker from R.xml.tracker_config and, on every onCreate, sends one screen view
	 * plus two fixed UX click events.
	 */
	private void analyzer(){
		Tracker t = (GoogleAnalytics.getInstance(getApplicationContext())).newTracker(R.xml.tracker_config);
		// Set screen name.
		t.setScreenName("Main Screen");
		//Enable advertisingID
		t.enableAdvertisingIdCollection(true);
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		t.send(new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("click")
				.setLabel("someButtonName")
				.build());
		t.send(new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("click")
				.setLabel("somePopupAction")
				.build());
	}
	/**
	 * Wraps the drop-down container in a DropDown and handles its five menu actions. Only the
	 * settings action hides the menu before leaving.
	 */
	private void managemydropdown(){
		DropDowncontain = findViewById(R.id.dropdowncontainer);
		menuContainer = new DropDown(this, DropDowncontain);
		menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {

			@Override
			public void onSettingsClick() {
				menuContainer.hideMenu();
				Intent movetoSetting = new Intent(MainIndex.this,
						SettingScreen.class);
				startActivity(movetoSetting);
			}

			@Override
			public void onRatusClick() {
				Intent rateintent=new Intent(Intent.ACTION_VIEW);
				// A market URI with this app's own package opens its store page.
				rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
				startActivity(rateintent);
			}

			@Override
			public void onMoreAppClick() {
				String mrktlink="market://search?q=pub:\"Example+Apps+Studio\"";
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(mrktlink));
				startActivity(i);

			}
			@Override
			public void onFblikeClick() {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleappsstudio"));
				startActivity(browserIntent);


			}

			@Override
			public void onInviteFriendsClick() {
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());


			}
		});
	}

	/**
	 * Sends plain text through a chooser: the given link, a newline, "Send from:", another
	 * newline, then the app name and a suffix.
	 */
	private void shareMsg(String smsBody) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"" );
		sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody+"\n"+"Send from:"+"\n"+getResources().getString(R.string.app_name)+" by Example Apps Studio");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	@Override
	protected void onResume(){
		super.onResume();
		// Reloads the chapters on every resume and builds a new adapter, so changes saved while
		// another screen was open appear here.
		bookIndexArray = db.getbookindexinfo();
		main_adapter = new MainAdapter(this, bookIndexArray);
		bookIndexList.setAdapter(main_adapter);
		main_adapter.notifyDataSetChanged();
		// A new Thread is built on every resume because a started Java thread cannot be restarted.
		// It sleeps one second and posts each tick to the UI thread, so seconds_count is only
		// touched there.
		penTimer=new Thread(){

			@Override
			public void run() {

				try{
					while(!isInterrupted()){
						Thread.sleep(1000);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// After 120 ticks (about two minutes on this screen), shows the
								// promotion dialog, stores PenQOBJ "1" and today's date in
								// yyyy-MM-dd form, and stops the loop. The count is set far
								// negative so ticks already queued cannot reach 120 again.
								if(seconds_count>=120) {
									penDialog();
									seconds_count=-100000;
									appsetting.setPenQOBJ("1");
									@SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
									String curren_date_today=format.format(new Date());
									appsetting.setCurrent_date(curren_date_today);
									datamanager.storeAppSetting(appsetting);
									penTimer.interrupt();
									Thread.currentThread().interrupt();

								}

								else{
									seconds_count = seconds_count+1;
								}
							}
						});}}catch(InterruptedException ex){}}};
		// Starts the timer only when Penshowornot is "show" and PenQOBJ is "0", ignoring case.
		// Once "1" is stored, the in-memory setting fails this check on later resumes.
		if(appsetting.getPenshowornot().equalsIgnoreCase("show") && appsetting.getPenQOBJ().equalsIgnoreCase("0")){
			penTimer.start();
		}

	}
	@Override
	protected void onPause(){
		super.onPause();
		// Stops the tick loop while the screen is hidden. If the thread was never started,
		// interrupt only sets its flag.
		penTimer.interrupt();
	}
	private void topbarOBJects(){


		BookName=findViewById(R.id.topbartitle);
		BookName.setText(getResources().getString(R.string.arabic_hadith_book)+"");

	}

	/**
	 * Must run before AccessViews, which sets an adapter on this list.
	 */
	private void LayoutWork(){

		bookIndexList=findViewById(R.id.mainlist);


	}
	/**
	 * The setting is loaded first because brightnessCheck reads it. This replaces the db and
	 * serviceHandler made in onCreate with new instances and creates the Handler used by
	 * networkconnectioncheck.
	 */
	private void AccessViews(){
		datamanager=new SettingDataManger(this);
		appsetting=datamanager.getAppSetting();
		brightnessCheck();
		db=new SqliteHelper(this);
		promoted_apps_list=db.getPromotedAppsData();
		image_url="http://apps-host.example/admin/our_other_apps/";

		bookIndexArray = db.getbookindexinfo();
		main_adapter = new MainAdapter(this, bookIndexArray);
		bookIndexList.setAdapter(main_adapter);
		serviceHandler=new ServiceHandler(this);
		mHandler=new Handler();

	}
	/**
	 * Tests the stored value with contains in the order 2, 4, 6, 8, 10, so the first match wins.
	 * "12" takes the 0.2 branch, while "10" contains none of 2, 4, 6 or 8 and reaches 0.99. Each
	 * match sets the window brightness and starts RefreshScreen; no match changes nothing.
	 */
	private  void brightnessCheck(){
		//Controlling Brightness 
		if (appsetting.getBrightnessvalue().contains("2")) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.2F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));

		} else if (appsetting.getBrightnessvalue().contains("4")) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.4F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));

		} else if (appsetting.getBrightnessvalue().contains("6")) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.6F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));

		} else if (appsetting.getBrightnessvalue().contains("8")) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.8F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));

		} else if (appsetting.getBrightnessvalue().contains("10")) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.99F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));

		} 

	}
	@Override
	public void onBackPressed(){

		// Until a rate dialog choice is made or the stored value equals "DontShow", a back press
		// shows the rate dialog instead of the exit dialog.
		if((notshowDilogString).equalsIgnoreCase(appsetting.getShowdialog()) || showexitdialogstring.equalsIgnoreCase("show")){
			showExitDialog();}
		else{
			customrateDialog();
		}
	}
	/**
	 * Picks a random promoted app. An entry with id 49 is removed from promoted_apps_list and the
	 * pick is retried while entries remain, so the recursion ends as the list shrinks. Any other
	 * entry supplies the image path, package and link, then LoadImage starts.
	 */
	public void Getting_Promoted_App_Data(){
		Random ran=new Random();
		int x=ran.nextInt(promoted_apps_list.size());

		if(promoted_apps_list.get(x).getId()==49){
			promoted_apps_list.remove(x);
			if(!promoted_apps_list.isEmpty()){
				Getting_Promoted_App_Data();
			}

		}else{
			image_url=image_url+promoted_apps_list.get(x).getImage_path();
			package_name_for_Rate=promoted_apps_list.get(x).getPacakge_name();
			link_more_apps=promoted_apps_list.get(x).getMore_apps_link();
			System.out.println("image url="+image_url);
			new LoadImage().execute(image_url);
		}
	}
	private void showExitDialog(){

		// Not cancelable, so only its buttons close it. The image shows the bitmap field, which
		// holds whatever LoadImage has set so far.
		final Dialog dialog=new Dialog(this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.decorated_exit_dialog);
		img=dialog.findViewById(R.id.img_downloaded);
		Button but_exit=dialog.findViewById(R.id.ExitDialog_Exit_btn);
		Button but_return=dialog.findViewById(R.id.ExitDialog_return_btn);
		Button but_more_app=dialog.findViewById(R.id.More_apps);
		img.setImageBitmap(bitmap);
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent rateintent=new Intent(Intent.ACTION_VIEW);
				// Tapping the promoted image opens the store page of the promoted package chosen
				// in Getting_Promoted_App_Data.
				rateintent.setData(Uri.parse("market://details?id="+package_name_for_Rate));
				startActivity(rateintent);
			}
		});

		but_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
				dialog.dismiss();
			}
		});
		but_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
				dialog.dismiss();


				// "faltu" is stored by the rate dialog's never and rate buttons. With it,
				// "DontShow" is saved and the next launch goes straight to the exit dialog;
				// without it, "showDialog" is saved and the rate dialog shows again.
				if((appsetting.getFalut()).equalsIgnoreCase("faltu")){
					appsetting.setShowdialog("DontShow");
				}else{
					appsetting.setShowdialog("showDialog");

				}
				// Deletes the cached promotion image so the next LoadImage downloads a fresh one.
				// cachedir was set by CreateDir when LoadImage started.
				File f=new File(cachedir,"image.jpg");
				if(f.exists()){
					f.delete();
				}
				datamanager.storeAppSetting(appsetting);


				// The home intent moves the task to the background before the process is ended.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				Intent clearintent=new Intent(MainIndex.this,SplashScreen.class);
				clearintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				android.os.Process.killProcess(android.os.Process.myPid());
				startActivity(clearintent);
				finish();

			}
		});
		but_more_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String mrktlink="market://search?q=pub:\"Example+Apps+Studio\"";
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(mrktlink));
				startActivity(i);	
			}
		});
		dialog.show();
	}
	/**
	 * A dialog with a transparent window background and three buttons. Each button sets
	 * showexitdialogstring to "show", so the next back press in this activity opens the exit
	 * dialog.
	 */
	private void customrateDialog(){
		final Dialog dialog=new Dialog(this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ratedialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button later=dialog.findViewById(R.id.later);
		Button never=dialog.findViewById(R.id.never);
		Button rateapp=dialog.findViewById(R.id.rateapp);

		later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// "ShowDialog" does not match "DontShow", so on the next launch the rate dialog
				// appears again.
				appsetting.setShowdialog("ShowDialog");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring="show";
				dialog.cancel();
				dialog.dismiss();

			}
		});
		never.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				appsetting.setShowdialog("DontShow");
				// The "faltu" marker makes the exit dialog save "DontShow" instead of
				// "showDialog".
				appsetting.setFalut("faltu");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring="show";
				dialog.cancel();
				dialog.dismiss();

			}
		});

		rateapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				appsetting.setShowdialog("DontShow");
				appsetting.setFalut("faltu");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring="show";
				Intent rateintent=new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
				startActivity(rateintent);
			}
		});
		dialog.show();
	}

	//Loading the topics of the selected chapter from the internet
	private class getSpecificTopicfrominternet extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(MainIndex.this);
			pDialog.setCancelable(false);
			pDialog.setMessage(getResources().getString(R.string.downloadingfile_wait));
			pDialog.show();

		}
		@Override
		protected Void doInBackground(String... params) {
			String jsonStr = null;
			try{
				basicnamesArray=new ArrayList<NameValuePair>();
				basicnamesArray.add(new BasicNameValuePair("Data", "Recipes"));
				basicnamesArray.add(new BasicNameValuePair("Cid", chapter_id));
				String url=params[0];
				jsonStr = serviceHandler.makeServiceCall(url, ServiceHandler.POST, basicnamesArray);
				if(!jsonStr.contains("!Error!")){
					JsonParsingClass jsonparsingOBJ=new JsonParsingClass();
					// Parses topics for the tapped chapter and saves only a non-empty list. An
					// empty list is not null, so the topic screen still opens.
					topic_index_Array=jsonparsingOBJ.TopicsForSpeChap(jsonStr, chapter_name);
					if(!topic_index_Array.isEmpty()){
						db.addTopicsInfodb(topic_index_Array);
					}

				}else{
					topic_index_Array=null;
				}
			}catch(Exception ex){
				// onPostExecute shows the network dialog for a null list.
				topic_index_Array=null;
			}
			return null;
		}
		@Override
		protected void onPostExecute (Void result){
			super.onPostExecute(result);
			try{
				pDialog.cancel();
				pDialog.dismiss();

				if(topic_index_Array==null){
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							networkconnectioncheck();
						}
					});
				}else{
					Intent movetonext=new Intent(MainIndex.this,TopicIndex.class);
					movetonext.putExtra("chapter_id",chapter_id);
					startActivity(movetonext);
				}
			}catch(Exception ex){
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						networkconnectioncheck();

					}
				});
			}
		}

	}
	//Getting the promoted app image from the cache file or through internet
		private class LoadImage extends AsyncTask < String, String, Bitmap > {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(MainIndex.this);
				pDialog.setMessage("Loading ...");

				CreateDir();
			}
			@Override
			protected Bitmap doInBackground(String...args) {
				File f = new File(cachedir, "image.jpg");
				System.out.println("cachedir path="+f.getPath());
				bitmap = BitmapFactory.decodeFile(f.getPath());

				if (bitmap != null) {
					return bitmap;
				} else {
					try {
						bitmap = BitmapFactory.decodeStream((InputStream) new URL(args[0]).getContent());
						writeFile(bitmap, f);
					} catch (Exception e) {
						e.printStackTrace();

					}

					return bitmap;
				}
			}
			@Override
			protected void onPostExecute(Bitmap image) {

				// Both outcomes just dismiss the progress dialog; the result is used through the
				// bitmap field.
				if (image != null) {
					pDialog.dismiss();
				} else {
					pDialog.dismiss();
				}
			}
		}
		@SuppressLint("InlinedApi")
		private void networkconnectioncheck(){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));



			// set title
			alertDialogBuilder.setTitle(R.string.network_connection_check);

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.please_check_yournetwork_connection)
					.setCancelable(false)
					.setPositiveButton(R.string.try_again,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// open the wifi settings
							Intent connectionintent=new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
							startActivity(connectionintent);
							if(serviceHandler.isOnline()){
								mHandler.postDelayed(new Runnable() {

									@Override
									public void run() {


									}
								}, 2000);
							}

						}
					  })
					.setNegativeButton(R.string.exit,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();
							dialog.cancel();
							finish();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();



		}
	/**
	 * Compresses the bitmap as PNG into the file. Errors are printed and swallowed, so the cache
	 * may stay empty and the next load downloads again. The stream is closed in finally whether or
	 * not compress succeeds.
	 */
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Uses a PromotedApps folder on external storage when it is mounted, otherwise the app's
	 * internal cache directory. It creates the folder if it is missing.
	 */
	public void CreateDir() {
		System.out.println("In Create directory");
		//checking of Sd card if found then else internal cache's folder will be used.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();
			cachedir = new File(sdDir, "PromotedApps");
		} else {
			cachedir = getCacheDir();
			System.out.println("In check of getting cache dir");
		}
		if (!cachedir.exists()) {
			cachedir.mkdirs();
			System.out.println("making directory");
		}
	}
	/**
	 * Not cancelable. The image and visit_page both open the same page. dont_show stores
	 * "dontshow", so the "show" check in onResume fails from then on.
	 */
	private void penDialog(){

		final Dialog dialog=new Dialog(this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.penqurandialog);
		ImageView img=dialog.findViewById(R.id.img_downloaded);
		Button close=dialog.findViewById(R.id.close);
		Button visit_page=dialog.findViewById(R.id.visit_page);
		Button dont_show=dialog.findViewById(R.id.dont_show);

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent rateintent=new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("http://pen-site.example/penquran_detail.php"));
				startActivity(rateintent);
			}
		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
				dialog.dismiss();
			}
		});
		visit_page.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
				dialog.dismiss();
				Intent rateintent=new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("http://pen-site.example/penquran_detail.php"));
				startActivity(rateintent);



			}
		});
		dont_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				dialog.dismiss();
				// Any value other than "show" (ignoring case) keeps penTimer from starting.
				appsetting.setPenshowornot("dontshow");
				datamanager.storeAppSetting(appsetting);
			}
		});

		dialog.show();
	}


	}
