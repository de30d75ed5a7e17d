/*
 * Shows a grid of the device's videos, read from the MediaStore, and loads a banner ad and an
 * interstitial ad when the screen is created. Half a second after onCreate, MediaAsyncTask shows a
 * blocking progress dialog and fills the shared mediaList on a background thread through
 * parseAllVideo. It then calls setListView on the main thread, which either shows a toast or wraps
 * the list in a PSD_MediaRVAdapter. The dialog is dismissed another half second after that.
 */
package com.mitatro.xxvideoplayer2018;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class PSD_MainActivity extends Activity {

	public String videoType = "video";
	private List<PSD_MediaFileInfo> mediaList;
	ListView listView;
	PSD_MediaRVAdapter adapter;
	ProgressDialog pd;
	// index into the projection used for sorting (display name)
	int sortByKey=2;

	InterstitialAd entryInterstitialAd;


	Cursor videoCursor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.psd_activity_main);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		entryInterstitialAd.loadAd(adRequest);


		AdView banAdView = findViewById(R.id.adView);
		AdRequest bannerAdRequest = new AdRequest.Builder()
				.build();
		banAdView.loadAd(bannerAdRequest);

		listView=findViewById(R.id.gridView1);

		// The scan starts 500 ms later on the main thread, and it needs listView assigned above
		// because setListView uses it.
		Handler hnd=new Handler();
		hnd.postDelayed(new Runnable() {
			@Override
			public void run() {
				new MediaAsyncTask().execute(videoType);
			}
		},500);

	}

	/**
	 * Runs from onPostExecute with the list built by doInBackground. An empty result, including
	 * one left empty by a caught exception, gives a toast and no adapter.
	 */
	public void setListView(){


		if(mediaList.size() == 0){
			Toast.makeText(getApplicationContext()," No file found ", Toast.LENGTH_LONG).show();
		}else{
			adapter=new PSD_MediaRVAdapter(PSD_MainActivity.this, mediaList);
			listView.setAdapter(adapter);
		}

	}



	public class MediaAsyncTask extends AsyncTask<String, Void, Integer>{

		@Override
		protected void onPreExecute() {
			// Because the dialog can't be cancelled, the user waits until onPostExecute's delayed
			// dismiss.
			pd=new ProgressDialog(PSD_MainActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Set to 1 only when a video scan ran without throwing. onPostExecute ignores this
			// value and calls setListView either way.
			Integer result=0;
			String type=params[0];
			try{

				// A new list replaces any earlier one, so each run starts empty.
				mediaList = new ArrayList<PSD_MediaFileInfo>();
				// A scan runs only when the type equals videoType, ignoring case. Any other type
				// leaves the list empty.
				if(type.equalsIgnoreCase(videoType)){
					parseAllVideo(type);
					Log.e("size", ""+mediaList.size());
					result=1;
				}
			}catch(Exception e){
				e.printStackTrace();
				result=0;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			setListView();
			Handler hnd=new Handler();
			// The dialog stays up a further 500 ms after the list is set.
			hnd.postDelayed(new Runnable() {
				@Override
				public void run() {
					pd.dismiss();
				}
			},500);
		}

	}

	/**
	 * Queries every external video, sorted ascending by display name (proj[sortByKey]). It appends
	 * one PSD_MediaFileInfo per row to mediaList, tagged with the given type. Any exception, such
	 * as a null cursor from the query, is caught and printed, and rows already added stay in the
	 * list.
	 */
	private void parseAllVideo(String type) {
		try{
			String[] proj = { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.SIZE,
					MediaStore.Video.Media.DURATION};

			videoCursor = getContentResolver().query(	MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null,null,proj[sortByKey]+" ASC");
			int count=videoCursor.getCount();
			// Rows are read by absolute position. Each field moves to row i before reading, so
			// fields can be read in any order.
			for(int i=0;i<count;i++){

				PSD_MediaFileInfo fileInfo = new PSD_MediaFileInfo();
				int nameColumnIndex = videoCursor.getColumnIndexOrThrow(proj[2]);
				videoCursor.moveToPosition(i);
				fileInfo.setFileName(videoCursor.getString(nameColumnIndex));

				int dataColumnIndex = videoCursor.getColumnIndexOrThrow(proj[1]);
				videoCursor.moveToPosition(i);
				fileInfo.setFilePath(videoCursor.getString(dataColumnIndex));

				fileInfo.setFileType(type);
				int durationColumnIndex = videoCursor.getColumnIndexOrThrow(proj[4]);
				videoCursor.moveToPosition(i);
				// MediaStore stores duration in milliseconds, and the adapter formats it as
				// minutes and seconds.
				fileInfo.setDuration(videoCursor.getLong(durationColumnIndex));

				int sizeColumnIndex = videoCursor.getColumnIndexOrThrow(proj[3]);
				videoCursor.moveToPosition(i);
				fileInfo.setSize(videoCursor.getLong(sizeColumnIndex));

				mediaList.add(fileInfo);
			}
			videoCursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}



}
