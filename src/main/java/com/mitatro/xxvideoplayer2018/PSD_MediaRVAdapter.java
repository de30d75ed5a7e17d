/*
 * Binds the media list to grid cells, each showing a thumbnail, a title and a "mm : ss" duration.
 * Cells are reused through a ViewHolder kept in the view's tag. The thumbnail is a frame from the
 * video, embedded art for audio items, or the file URI loaded by Glide for any other type. Tapping
 * a cell starts PSD_VideoPlayer and passes the tapped position and the whole list as extras under
 * keys from PSD_Constant.
 */
package com.mitatro.xxvideoplayer2018;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PSD_MediaRVAdapter extends BaseAdapter {

	ArrayList<String> fileNames = new ArrayList<String>();

	Context context;
	String applicationname;

   private List<PSD_MediaFileInfo> itemList;
	File[] listFile;

	LayoutInflater inflater;
	int width;
	int height;
	int newwidth;
	int newheight;

	public PSD_MediaRVAdapter(Context mainActivity, List<PSD_MediaFileInfo> items) {


		inflater=(LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context=mainActivity;
		itemList=items;
		DisplayMetrics displayMetrics=mainActivity.getResources().getDisplayMetrics();
		int screen_width=displayMetrics.widthPixels;
		// Each cell is a third of the screen width and square. For example, a 1080 px screen gives
		// 360, so the thumbnail is 350 by 260 px.
		width=screen_width/3;


		height=width;


		newwidth=width-10;
		newheight=height-100;

	}
	public int getCount() {
		return itemList.size();
	}

	/**
	 * Returns the item's file name, not the item itself.
	 */
	public String getItem(int position) {
		return itemList.get(position).getFileName();
	}

	/**
	 * The position is also the id, so an id only matches its item while the list is unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Caches a cell's child views so findViewById runs only when the cell is first inflated.
	 */
	class ViewHolder {

		protected ImageView thumbnail;
		protected TextView title;
		protected TextView duration;
		
	}

	@SuppressLint("InflateParams") public View getView(final int position, View convertView, ViewGroup parent) {

		View tmpView = convertView;
		ViewHolder holder;
		if(tmpView == null){
			holder = new ViewHolder();
			// Inflated without a parent, so the XML root's layout params are not applied. The
			// thumbnail size is set explicitly below.
			tmpView = inflater.inflate(R.layout.psd_gallery_grid_view, null);
			holder.thumbnail=tmpView.findViewById(R.id.grid_item);
			holder.title=tmpView.findViewById(R.id.title);
			holder.duration=tmpView.findViewById(R.id.duration);
			
			holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(newwidth, newheight));
			

			tmpView.setTag(holder);
		} else {
			holder = (ViewHolder) tmpView.getTag();
		}
		try{

			PSD_MediaFileInfo item = itemList.get(position);


			Long duration=item.getDuration();

			// For example, 125000 ms gives min 2 and sec 125 - 120 = 5, shown as "02 : 05".
			// Minutes are not wrapped at 60, so 90 minutes shows "90 : 00".
			Long min=TimeUnit.MILLISECONDS.toMinutes(duration);
			Long sec=TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(min);
			String minText=""+min;
			String secText=""+sec;
			if(min<10){
				minText="0"+min;
			}
			if(sec<10){
				secText="0"+sec;
			}
			holder.duration.setText(minText+" : "+secText);
			// The name is parsed as HTML, so markup-like characters in a file name are interpreted
			// rather than shown literally.
			holder.title.setText(Html.fromHtml(item.getFileName()));
			Uri uri = Uri.fromFile(new File(item.getFilePath()));
			if (item.getFileType().equalsIgnoreCase("video")) {
				Bitmap bmThumbnail;
				String path = item.getFilePath();

				// A MINI_KIND frame is extracted synchronously on every bind. Glide then loads
				// that bitmap into the same view, replacing the image set just before.
				bmThumbnail = ThumbnailUtils
						.createVideoThumbnail(path,
								MediaStore.Images.Thumbnails.MINI_KIND);

				if (bmThumbnail != null) {

					holder.thumbnail.setImageBitmap(bmThumbnail);


					Glide.with(context)
							.load(bmThumbnail)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.thumbnail);

				} else {
					// Fallback icon used when no frame could be extracted.
					holder.thumbnail.setImageResource(R.drawable.ic_launcher);
				}

			}else if(item.getFileType().equalsIgnoreCase("audio")){

				// For audio items, embedded cover art is decoded. Glide loads it only when
				// decoding gives a bitmap, and any exception is caught here.
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(item.getFilePath());
				if(mmr != null){
					try{
						byte[] art = mmr.getEmbeddedPicture();


						Bitmap bmp = BitmapFactory.decodeByteArray(art, 0, art.length);

						if(bmp != null){


							Glide.with(context)
									.load(bmp)
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.into(holder.thumbnail);

						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}else{
				// Any other type loads the file URI directly through Glide.
				Glide.with(context).load(uri).into(holder.thumbnail);

			}

		}catch(Exception e){
			e.printStackTrace();
		}

		// The listener is set again on every bind so it captures this call's position. The cast
		// succeeds only if the list implementation is Serializable, such as the ArrayList the
		// activity builds. Its elements must also be serializable when the extras are marshalled.
		tmpView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(context,PSD_VideoPlayer.class);
				// The receiver must read the position under KEY_SELECTED_VIDEO and the list under
				// KEY_LIST_VIEW.
				intent.putExtra(PSD_Constant.KEY_SELECTED_VIDEO, position);
				Bundle bundle = new Bundle();

				bundle.putSerializable(PSD_Constant.KEY_LIST_VIEW, (Serializable) itemList);
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});
		

	
		return tmpView;
	}
}
