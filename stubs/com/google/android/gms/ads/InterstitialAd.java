// Stand-in for Google Mobile Ads' InterstitialAd: keeps the unit id and request it is given.
// It shows no ad and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public Context context;
	public String adUnitId;
	public AdRequest request;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
