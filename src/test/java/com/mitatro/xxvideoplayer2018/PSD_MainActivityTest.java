/*
 * Runs PSD_MainActivity under Robolectric against an in-memory SQLite media provider and checks
 * the sorted list, row text, ad requests, the intent a tap sends and the player's advance through
 * the list. setUp registers the provider and makes AsyncTasks run inline; addVideo then fills the
 * table, launch creates the activity and idles the main looper, and tap clicks a row and returns
 * the intent it starts, which the player test feeds into PSD_VideoPlayer.
 */
package com.mitatro.xxvideoplayer2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreProvider;

/**
 * Runs the app in Robolectric over the media store stand-in: the list, its rows, a tap and the player.
 */
@RunWith(RobolectricTestRunner.class)
public class PSD_MainActivityTest {

	@Before
	public void setUp() {
		// Registration must come before addVideo and launch, so that content resolver inserts and
		// queries on the media authority reach this provider's table.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// Running each AsyncTask job directly on the calling thread means its results exist once
		// the looper is idled, with no background threads to wait for.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void addVideo(String folder, String name, long duration) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		// The path is built as "/sdcard/<folder>/<name>", so b.mp4 in folder Y becomes
		// "/sdcard/Y/b.mp4", the value the tap and player tests expect.
		values.put(MediaStore.Video.Media.DATA, "/sdcard/" + folder + "/" + name);
		values.put(MediaStore.Video.Media.SIZE, 1000L);
		values.put(MediaStore.Video.Media.DURATION, duration);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	// Three videos, inserted and foldered out of name order; runs the 500 ms post, the task, and the dialog's close.
	private PSD_MainActivity launchWithVideos() {
		addVideo("X", "c.mp4", 5000);
		// 125000 ms is 125 s, or 2 min 5 s, which the row test expects as "02 : 05"; 3725000 ms is
		// 62 min 5 s, shown as "62 : 05" with no hour part.
		addVideo("Z", "a.mp4", 125000);
		addVideo("Y", "b.mp4", 3725000);
		return launch();
	}

	private PSD_MainActivity launch() {
		PSD_MainActivity activity = Robolectric.setupActivity(PSD_MainActivity.class);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		// A second idle also runs anything posted while the first one was running.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		return activity;
	}

	private Intent tap(PSD_MainActivity activity, int position) {
		// Clicking a freshly inflated row view fires only a listener set on that view, since the
		// ListView's own item listener is not involved.
		activity.listView.getAdapter().getView(position, null, activity.listView).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchListsVideosSortedByNameWithAds() {
		PSD_MainActivity activity = launchWithVideos();

		ListAdapter adapter = activity.listView.getAdapter();
		assertEquals(3, adapter.getCount());
		// Inserted as c, a, b, the adapter still yields a, b, c, so the order comes from sorting
		// by name.
		assertEquals("a.mp4", adapter.getItem(0));
		assertEquals("b.mp4", adapter.getItem(1));
		assertEquals("c.mp4", adapter.getItem(2));
		assertEquals(activity.getString(R.string.interstitial), activity.entryInterstitialAd.adUnitId);
		assertNotNull(activity.entryInterstitialAd.request);
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
		assertFalse(activity.pd.isShowing());
	}

	@Test
	public void rowsShowTitleDurationAndLauncherIcon() {
		PSD_MainActivity activity = launchWithVideos();

		View row = activity.listView.getAdapter().getView(0, null, activity.listView);
		assertEquals("a.mp4", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("02 : 05", ((TextView) row.findViewById(R.id.duration)).getText().toString());
		ImageView thumbnail = (ImageView) row.findViewById(R.id.grid_item);
		assertEquals(R.drawable.ic_launcher, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

		row = activity.listView.getAdapter().getView(1, null, activity.listView);
		assertEquals("62 : 05", ((TextView) row.findViewById(R.id.duration)).getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void tapOpensPlayerWithListAndPosition() {
		// After sorting, position 1 is b.mp4 from folder Y.
		Intent intent = tap(launchWithVideos(), 1);

		assertEquals(PSD_VideoPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra(PSD_Constant.KEY_SELECTED_VIDEO, -1));
		List<PSD_MediaFileInfo> list = (List<PSD_MediaFileInfo>) intent.getSerializableExtra(PSD_Constant.KEY_LIST_VIEW);
		assertEquals(3, list.size());
		assertEquals("/sdcard/Y/b.mp4", list.get(1).getFilePath());
	}

	@Test
	public void playerPlaysTappedVideoThenTheNextUntilTheLast() {
		Intent intent = tap(launchWithVideos(), 1);
		PSD_VideoPlayer player = Robolectric.buildActivity(PSD_VideoPlayer.class, intent).setup().get();

		ShadowVideoView video = shadowOf(player.videoView);
		assertEquals("/sdcard/Y/b.mp4", video.getVideoPath());
		// The listener ignores its MediaPlayer argument, so null is enough; position goes from 1
		// to 2 and c.mp4 is loaded.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals("/sdcard/X/c.mp4", video.getVideoPath());
		// At position 2, 2 + 1 is not less than 3, so the path stays on c.mp4.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals("/sdcard/X/c.mp4", video.getVideoPath());
	}

	@Test
	public void emptyMediaStoreShowsToastAndNoAdapter() {
		// No videos are added, so the freshly registered table is empty.
		PSD_MainActivity activity = launch();

		assertEquals(" No file found ", ShadowToast.getTextOfLatestToast());
		assertNull(activity.listView.getAdapter());
	}
}
