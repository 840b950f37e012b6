/*
 * Shows a full-screen dialog that holds a native ad from the Facebook ads SDK, with optional
 * pop-in and shrink-out animations. The constructor may start loading an ad into the shared static
 * nativeAd. The load callbacks record the result in AllAdsKeyPlace.NativeAddLoaded and tell the
 * OnAdsListener. In onCreate the dialog inflates its layout, sizes the window to the screen and,
 * if the flag says the ad is loaded, renders it through fillNativeAd. dismiss goes through the out
 * animation when it is enabled, and the dialog really closes only after that animation ends.
 */
package com.elriFen.womboai.fb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.elriFen.womboai.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsInterstitialAds extends Dialog {
	/**
	 * Shared by every instance and by the static helpers; each new load replaces it, and
	 * ShowDialogNativeAdd reads whichever ad was stored last.
	 */
	public static NativeAd nativeAd;
	public Context mContext;
	private View mDialogView;
	/**
	 * Both sets are built once in init; the out set gets its end listener in initAnimListener,
	 * which is what finally closes the dialog.
	 */
	private AnimationSet mAnimIn;
	private AnimationSet mAnimOut;
	/**
	 * Defaults to false, so dismiss closes at once unless setAnimationEnable(true) was called.
	 */
	private boolean mIsShowAnim;
	FrameLayout NativeAdsInterstitalLayout;
	ImageView ImgClose;
	NativeAdLayout native_ad_container;
	private OnCloseListener mOnCloseListener;
	private OnAdsListener mOnAdsListener;

	/**
	 * A new load starts only when the shared flag is 0 or 3 (3 is what onError sets); when it is
	 * 1, the ad loaded earlier is reused. The load is asynchronous, so it may not have finished by
	 * the time onCreate renders.
	 */
	public NativeAdsInterstitialAds(Context context, int theme) {
		super(context, theme);
		mContext = context;
		if (AllAdsKeyPlace.NativeAddLoaded == 0||AllAdsKeyPlace.NativeAddLoaded== 3){
			NativeAddForDialog(mContext);}
		init();
	}

	private void init() {
		mAnimIn = getInAnimation(getContext());
		mAnimOut = getOutAnimation(getContext());
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.interstitial_d01, null);
		setContentView(view);

		resizeDialog();
		initAnimListener();
		// Both animations run on this content view, so it has to be set here, before onStart calls
		// startWithAnimation.
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

		ImgClose = view.findViewById(R.id.ImgClose);
		native_ad_container = view.findViewById(R.id.native_ad_container);
		NativeAdsInterstitalLayout = view.findViewById(R.id.NativeAdsInterstitalLayout);
		// Renders only if the ad has already loaded; a later onAdLoaded does not fill this dialog,
		// it only sets the flag and notifies the listener.
		ShowDialogNativeAdd(mContext,native_ad_container,NativeAdsInterstitalLayout);
	}
	/**
	 * Starts an asynchronous load keyed by Common.FB_Native_KEY, which must already hold the
	 * stored value; an exception while building the request is only printed.
	 */
	public void NativeAddForDialog(final Context context) {
		try {
			nativeAd = new NativeAd(context, Common.FB_Native_KEY);
			NativeAdListener nativeAdListener = new NativeAdListener() {
				@Override
				public void onMediaDownloaded(Ad ad) {
				}
				@Override
				public void onError(Ad ad, AdError adError) {
					// Marks the failure, so the next dialog that is constructed starts the load
					// again.
					AllAdsKeyPlace.NativeAddLoaded = 3;
					mOnAdsListener.onAddErrorListener();
				}
				@Override
				public void onAdLoaded(Ad ad) {
					Log.e("FB", "Add Native Loaded");
					// With the flag at 1, ShowDialogNativeAdd renders the ad and new dialogs do
					// not reload it.
					AllAdsKeyPlace.NativeAddLoaded = 1;
					mOnAdsListener.onAddLoadedListener();
				}
				@Override
				public void onAdClicked(Ad ad) {
				}
				@Override
				public void onLoggingImpression(Ad ad) {
				}
			};
			nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/******Native Add*****/
	public static void ShowDialogNativeAdd(final Context mContext, final NativeAdLayout fbframeLayout, final ViewGroup frameLayout){
		// frameLayout is hidden in both branches; only the loaded case fills fbframeLayout.
		// Exceptions are caught and printed, which leaves the views as they were at that point.
		try{
			if (AllAdsKeyPlace.NativeAddLoaded == 1){
				frameLayout.setVisibility(View.GONE);
				fillNativeAd(mContext, nativeAd, fbframeLayout);

			}else{
				frameLayout.setVisibility(View.GONE);
				// An ad that is not marked loaded is released, but the flag keeps its value.
				nativeAd.destroy();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/** Fills fbframeLayout with nativeAd's views from in_fb_netive_add_cusom. */
	public static void fillNativeAd(final Context mContext, final NativeAd nativeAd, final NativeAdLayout fbframeLayout){
		try {
			fbframeLayout.setVisibility(View.VISIBLE);
			if (nativeAd != null) {
				// Detaches the ad from any earlier views so that registerViewForInteraction below
				// can bind it to the new ones.
				nativeAd.unregisterView();
			}
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// Add the Ad view into the ad container.
			LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, fbframeLayout, false);
			// The view is appended to the container's children, so calling this twice on one
			// container stacks two ad views.
			fbframeLayout.addView(adView);

			// Create native UI using the ad metadata.
			TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
			MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
			TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
			TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
			TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
			Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

			// Add the AdChoices icon
			LinearLayout  adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
			AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, fbframeLayout);
			// Clearing first keeps a single options icon even if the container already held one.
			adChoicesContainer.removeAllViews();
			adChoicesContainer.addView(adOptionsView, 0);

			// Set the Text.
			nativeAdTitle.setText(nativeAd.getAdvertiserName());
			nativeAdBody.setText(nativeAd.getAdBodyText());
			nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
			// INVISIBLE instead of GONE keeps the button's space in the layout when the ad has no
			// call to action.
			nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

			// Create a list of clickable views
			List<View> clickableViews = new ArrayList<>();
			// Only these two views react to clicks; the body, social context and sponsored label
			// stay passive.
			clickableViews.add(nativeAdTitle);
			clickableViews.add(nativeAdCallToAction);

			// Register the Title and CTA button to listen for clicks.
			nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*****************Animation Code**********************/

	private void resizeDialog(){
		// Uses the display's pixel width and height from getScreenSize, so the dialog window
		// covers the screen.
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		wlp.width = getScreenSize(getContext()).x;
		wlp.height = getScreenSize(getContext()).y;
		getWindow().setAttributes(wlp);
	}

	/**
	 * Reads the default display's size in pixels through WindowManager into a new Point.
	 */
	public Point getScreenSize(Context context){
		Point size = new Point();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * Builds a 300 ms pop-in centred on the view: a 90 ms fade from 0 to 1, plus three chained
	 * scales, 0.8→1.05 over 0–135 ms, 1.05→0.95 over 135–240 ms and 0.95→1.0 over 240–300 ms,
	 * where each start offset equals the previous step's end.
	 */
	public AnimationSet getInAnimation(Context aContext) {

		AnimationSet set = new AnimationSet(aContext, null);

		Animation a = new AlphaAnimation(0.00f, 1.00f);
		a.setDuration(90);
		set.addAnimation(a);

		a = new ScaleAnimation(
				0.80f, 1.05f,
				0.80f, 1.05f,
				Animation.RELATIVE_TO_SELF, 0.50f,
				Animation.RELATIVE_TO_SELF, 0.50f);
		a.setDuration(135);
		set.addAnimation(a);

		a = new ScaleAnimation(
				1.05f, 0.95f,
				1.05f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.50f,
				Animation.RELATIVE_TO_SELF, 0.50f);
		a.setDuration(105);
		a.setStartOffset(135);
		set.addAnimation(a);

		a = new ScaleAnimation(
				0.95f, 1.00f,
				0.95f, 1.00f,
				Animation.RELATIVE_TO_SELF, 0.50f,
				Animation.RELATIVE_TO_SELF, 0.50f);
		a.setDuration(60);
		a.setStartOffset(240);
		set.addAnimation(a);

		return set;
	}

	/**
	 * Builds a 150 ms exit in which the fade from 1 to 0 and the centred shrink from 1 to 0.6 run
	 * together; its end triggers the real dismissal through initAnimListener.
	 */
	public AnimationSet getOutAnimation(Context aContext) {

		AnimationSet set = new AnimationSet(aContext, null);

		Animation a = new AlphaAnimation(1.00f, 0.00f);
		a.setDuration(150);
		set.addAnimation(a);

		a = new ScaleAnimation(1.00f, 0.60f, 1.00f, 0.60f, Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
		a.setDuration(150);
		set.addAnimation(a);

		return set;
	}

	/**
	 * Overrides Dialog.dismiss, so every caller, cancel included, goes through the animation path,
	 * and with animation on the dialog stays open until the out set ends.
	 */
	@Override public void dismiss() {
		dismissWithAnimation(mIsShowAnim);
	}

	private void startWithAnimation(boolean isAnim) {
		if (isAnim) {
			mDialogView.startAnimation(mAnimIn);
		}
	}

	/**
	 * With animation on, it starts the out set and leaves closing to that set's end listener; if
	 * starting throws, for example because mDialogView is still null before onCreate, it closes at
	 * once.
	 */
	private void dismissWithAnimation(boolean isAnim) {
		if (isAnim) {
			try {
				mDialogView.startAnimation(mAnimOut);
			}catch (Exception e){
				super.dismiss();
			}
		}else{
			super.dismiss(); }
	}
	/**
	 * Must be called before show for the in animation to play, because onStart reads the flag.
	 */
	public NativeAdsInterstitialAds setAnimationEnable(boolean enable){
		mIsShowAnim = enable;
		return this;
	}

	/**
	 * Plays the in animation each time the dialog starts, if animation is enabled.
	 */
	@Override protected void onStart() {
		super.onStart();
		startWithAnimation(mIsShowAnim);
	}

	/**
	 * Posting callDismiss lets it run on a later turn of the view's message queue instead of
	 * inside the animation callback.
	 */
	private void initAnimListener() {
		mAnimOut.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {

			}
			@Override public void onAnimationEnd(Animation animation) {
				mDialogView.post(new Runnable() {
					@Override public void run() {
						callDismiss();
					}
				});
			}
			@Override public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Calls Dialog.dismiss directly; going through this class's override would start the out
	 * animation again.
	 */
	private void callDismiss() {
		super.dismiss();
	}

	/**
	 * Tapping the close icon only notifies the OnCloseListener and does not close the dialog, so
	 * the listener has to do that.
	 */
	private void initListener() {
		ImgClose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(mOnCloseListener != null){
					mOnCloseListener.onAdsCloseClick();
				}
			}
		});

		initAnimListener();
	}

	public interface OnCloseListener {
		void onAdsCloseClick();
	}
	/**
	 * Receives the result of the load started in the constructor; the calls come from the ad SDK's
	 * callbacks, not from show.
	 */
	public interface OnAdsListener {
		void onAddLoadedListener();
		void onAddErrorListener();
	}
	public NativeAdsInterstitialAds setOnCloseListener(OnCloseListener listener){
		mOnCloseListener = listener;
		return this;
	}
	public NativeAdsInterstitialAds setOnAdsListener(OnAdsListener listener){
		mOnAdsListener = listener;
		return this;
	}
}
