/*
 * Wraps one target object and plays one of many unrelated callback roles, chosen by the integer
 * kind fixed at construction. The roles are native-ad binding for the store and about screens,
 * menu and popup callbacks, window-insets and accessibility handling, a task continuation, a
 * billing activity result, a scheduler-config factory and a JSON writer. Each method casts target
 * to the type its role expects. An instance must therefore only be registered for the callbacks
 * that match the object it was built with; any other call fails with a ClassCastException. Some
 * methods also branch on kind, because two roles share one callback interface.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.w11;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissFields;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.milera.colordetector.MainActivity;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.about.AboutActivity;


import adclient.AdLoadCallback;

import adutil.AdLog;


import adruntime.AdRuntime;

import apierrors.ApiFailure;

import appset.AppSetClient;

import bars.DismissCallback;

import callbacks.ConsentResultHandler;

import clock.Clock;

import connection.ConnectionOutcome;

import com.google.android.ump.UserMessagingPlatform;



import gmsclient.ConnectionFailedHandler;

import graphics.ResultCallback;


import inject.EventListener;

import inputcontent.InputContentWrapper;

import internal.SignalReporter;

import java.util.Objects;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import json.JsonConfig;
import json.JsonEncoderState;

import jsonmodel.Payload;

import listeners.TaskListener;



import providers.InstanceProvider;



import scheduling.ConfigValue;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;

import signals.SignalGenerator;
import signals.WebViewHolder;



import transport.Priority;


import view.ClipInfo;


/**
 * One class implements every interface so a single object type can be registered anywhere. The
 * constructor's kind value decides which interface methods are meaningful for a given instance.
 */
public final class TaggedWrapper implements MenuBuilder.Callback, MenuPresenter.Callback, OnApplyWindowInsetsListener, ResultCallback, ClipInfo,
        ActivityResultCallback, EventListener, AdLoadCallback, w11, TaskListener, Continuation,
        AccessibilityViewCommand, NativeAd.OnNativeAdLoadedListener, PopupMenu.OnMenuItemClickListener {
	
	// Selects which of the implemented roles this instance plays.
	public final int kind;
	/**
	 * Holds the role's collaborator, such as an activity, a layout, a presenter, a ContentInfo or
	 * a config. It is not final because f stores the received value here for kind 11, whose
	 * constructor leaves it null.
	 */
	public Object target;

	/**
	 * Binds a freshly loaded native ad into the store screen (kind 23) or, for any other kind, the
	 * about screen. Both branches follow the same order: show the header, drop the ad if the
	 * activity is going away, destroy the previous ad, then inflate and fill a new NativeAdView
	 * and swap it into the frame.
	 */
	@Override
	public final void onNativeAdLoaded(NativeAd p32) {
		// The icon is read once before the switch so both branches can test it for null.
		NativeAd.Image p1 = p32.getIcon();
		switch (this.kind) {
		case 23: {
			StoreActivity storeActivity = (StoreActivity) this.target;
			// The header is made visible before the lifecycle check, so it shows even when the ad
			// is then discarded.
			storeActivity.adHeader.setVisibility(0);
			// A destroyed, finishing or reconfiguring activity cannot host the view. The new ad is
			// destroyed at once so it is not left unreferenced.
			if (storeActivity.isDestroyed() || storeActivity.isFinishing() || storeActivity.isChangingConfigurations()) {
				p32.destroy();
				return;
			}
			// Only one ad is held per activity. The old one is destroyed before the field is
			// overwritten, or it would never be released.
			NativeAd previousAd = storeActivity.nativeAd;
			if (previousAd != null) {
				previousAd.destroy();
			}
			storeActivity.nativeAd = p32;
			storeActivity.nativeAdFrame = (FrameLayout) storeActivity.findViewById(R.id.store_native_ad);
			// The inflated layout has no parent yet. Each asset view is registered with the
			// NativeAdView before its content is set.
			NativeAdView nativeAdView = (NativeAdView) storeActivity.getLayoutInflater().inflate(R.layout.layout_native_advanced, null);
			nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
			nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
			nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
			nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
			nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
			nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
			nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_rating));
			nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
			nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
			View headlineView = nativeAdView.getHeadlineView();
			Objects.requireNonNull(headlineView);
			((TextView) headlineView).setText(p32.getHeadline());
			MediaView mediaView = nativeAdView.getMediaView();
			Objects.requireNonNull(mediaView);
			mediaView.setMediaContent(p32.getMediaContent());
			// Optional assets that are absent become INVISIBLE (4), so they keep their space in
			// the layout. Present ones become VISIBLE (0) and receive their text.
			if (p32.getBody() == null) {
				View bodyView = nativeAdView.getBodyView();
				Objects.requireNonNull(bodyView);
				bodyView.setVisibility(4);
			} else {
				View bodyView2 = nativeAdView.getBodyView();
				Objects.requireNonNull(bodyView2);
				bodyView2.setVisibility(0);
				((TextView) nativeAdView.getBodyView()).setText(p32.getBody());
			}
			if (p32.getCallToAction() == null) {
				View callToActionView = nativeAdView.getCallToActionView();
				Objects.requireNonNull(callToActionView);
				callToActionView.setVisibility(4);
			} else {
				View callToActionView2 = nativeAdView.getCallToActionView();
				Objects.requireNonNull(callToActionView2);
				callToActionView2.setVisibility(0);
				((Button) nativeAdView.getCallToActionView()).setText(p32.getCallToAction());
			}
			// The icon alone uses GONE (8) when missing, so the layout collapses its space instead
			// of leaving a blank area.
			if (p1 == null) {
				View iconView = nativeAdView.getIconView();
				Objects.requireNonNull(iconView);
				iconView.setVisibility(8);
			} else {
				View iconView2 = nativeAdView.getIconView();
				Objects.requireNonNull(iconView2);
				((ImageView) iconView2).setImageDrawable(p1.getDrawable());
				nativeAdView.getIconView().setVisibility(0);
			}
			if (p32.getPrice() == null) {
				View priceView = nativeAdView.getPriceView();
				Objects.requireNonNull(priceView);
				priceView.setVisibility(4);
			} else {
				View priceView2 = nativeAdView.getPriceView();
				Objects.requireNonNull(priceView2);
				priceView2.setVisibility(0);
				((TextView) nativeAdView.getPriceView()).setText(p32.getPrice());
			}
			if (p32.getStore() == null) {
				View storeView = nativeAdView.getStoreView();
				Objects.requireNonNull(storeView);
				storeView.setVisibility(4);
			} else {
				View storeView2 = nativeAdView.getStoreView();
				Objects.requireNonNull(storeView2);
				storeView2.setVisibility(0);
				((TextView) nativeAdView.getStoreView()).setText(p32.getStore());
			}
			if (p32.getStarRating() == null) {
				View starRatingView = nativeAdView.getStarRatingView();
				Objects.requireNonNull(starRatingView);
				starRatingView.setVisibility(4);
			} else {
				View starRatingView2 = nativeAdView.getStarRatingView();
				Objects.requireNonNull(starRatingView2);
				((RatingBar) starRatingView2).setRating(p32.getStarRating().floatValue());
				nativeAdView.getStarRatingView().setVisibility(0);
			}
			if (p32.getAdvertiser() == null) {
				View advertiserView = nativeAdView.getAdvertiserView();
				Objects.requireNonNull(advertiserView);
				advertiserView.setVisibility(4);
			} else {
				View advertiserView2 = nativeAdView.getAdvertiserView();
				Objects.requireNonNull(advertiserView2);
				((TextView) advertiserView2).setText(p32.getAdvertiser());
				nativeAdView.getAdvertiserView().setVisibility(0);
			}
			// The ad is attached only after every asset view has been registered and filled.
			nativeAdView.setNativeAd(p32);
			MediaContent mContent = p32.getMediaContent();
			Objects.requireNonNull(mContent);
			// The video events of the ad need no handling here.
			mContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() { });
			// Clearing the frame first keeps at most one ad view in it when a reload arrives.
			storeActivity.nativeAdFrame.removeAllViews();
			storeActivity.nativeAdFrame.addView(nativeAdView);
			return;
		}
		default: {
			// The about screen uses the same steps as the store branch, with its own frame id and
			// fields.
			AboutActivity aboutActivity = (AboutActivity) this.target;
			aboutActivity.adHeader.setVisibility(0);
			if (aboutActivity.isDestroyed() || aboutActivity.isFinishing() || aboutActivity.isChangingConfigurations()) {
				p32.destroy();
				return;
			}
			NativeAd previousAd = aboutActivity.nativeAd;
			if (previousAd != null) {
				previousAd.destroy();
			}
			aboutActivity.nativeAd = p32;
			aboutActivity.nativeAdFrame = (FrameLayout) aboutActivity.findViewById(R.id.about_native_ad);
			NativeAdView nativeAdView = (NativeAdView) aboutActivity.getLayoutInflater().inflate(R.layout.layout_native_advanced, null);
			nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
			nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
			nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
			nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
			nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
			nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
			nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_rating));
			nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
			nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
			View headlineView = nativeAdView.getHeadlineView();
			Objects.requireNonNull(headlineView);
			((TextView) headlineView).setText(p32.getHeadline());
			MediaView mediaView = nativeAdView.getMediaView();
			Objects.requireNonNull(mediaView);
			mediaView.setMediaContent(p32.getMediaContent());
			if (p32.getBody() == null) {
				View bodyView = nativeAdView.getBodyView();
				Objects.requireNonNull(bodyView);
				bodyView.setVisibility(4);
			} else {
				View bodyView2 = nativeAdView.getBodyView();
				Objects.requireNonNull(bodyView2);
				bodyView2.setVisibility(0);
				((TextView) nativeAdView.getBodyView()).setText(p32.getBody());
			}
			if (p32.getCallToAction() == null) {
				View callToActionView = nativeAdView.getCallToActionView();
				Objects.requireNonNull(callToActionView);
				callToActionView.setVisibility(4);
			} else {
				View callToActionView2 = nativeAdView.getCallToActionView();
				Objects.requireNonNull(callToActionView2);
				callToActionView2.setVisibility(0);
				((Button) nativeAdView.getCallToActionView()).setText(p32.getCallToAction());
			}
			if (p1 == null) {
				View iconView = nativeAdView.getIconView();
				Objects.requireNonNull(iconView);
				iconView.setVisibility(8);
			} else {
				View iconView2 = nativeAdView.getIconView();
				Objects.requireNonNull(iconView2);
				((ImageView) iconView2).setImageDrawable(p1.getDrawable());
				nativeAdView.getIconView().setVisibility(0);
			}
			if (p32.getPrice() == null) {
				View priceView = nativeAdView.getPriceView();
				Objects.requireNonNull(priceView);
				priceView.setVisibility(4);
			} else {
				View priceView2 = nativeAdView.getPriceView();
				Objects.requireNonNull(priceView2);
				priceView2.setVisibility(0);
				((TextView) nativeAdView.getPriceView()).setText(p32.getPrice());
			}
			if (p32.getStore() == null) {
				View storeView = nativeAdView.getStoreView();
				Objects.requireNonNull(storeView);
				storeView.setVisibility(4);
			} else {
				View storeView2 = nativeAdView.getStoreView();
				Objects.requireNonNull(storeView2);
				storeView2.setVisibility(0);
				((TextView) nativeAdView.getStoreView()).setText(p32.getStore());
			}
			if (p32.getStarRating() == null) {
				View starRatingView = nativeAdView.getStarRatingView();
				Objects.requireNonNull(starRatingView);
				starRatingView.setVisibility(4);
			} else {
				View starRatingView2 = nativeAdView.getStarRatingView();
				Objects.requireNonNull(starRatingView2);
				((RatingBar) starRatingView2).setRating(p32.getStarRating().floatValue());
				nativeAdView.getStarRatingView().setVisibility(0);
			}
			if (p32.getAdvertiser() == null) {
				View advertiserView = nativeAdView.getAdvertiserView();
				Objects.requireNonNull(advertiserView);
				advertiserView.setVisibility(4);
			} else {
				View advertiserView2 = nativeAdView.getAdvertiserView();
				Objects.requireNonNull(advertiserView2);
				((TextView) advertiserView2).setText(p32.getAdvertiser());
				nativeAdView.getAdvertiserView().setVisibility(0);
			}
			nativeAdView.setNativeAd(p32);
			MediaContent mContent = p32.getMediaContent();
			Objects.requireNonNull(mContent);
			mContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() { });
			aboutActivity.nativeAdFrame.removeAllViews();
			aboutActivity.nativeAdFrame.addView(nativeAdView);
			return;
		}
		}
	}

	/**
	 * The general constructor stores any kind and target pair. The caller must pair them
	 * correctly, because nothing checks that the target has the type the kind expects.
	 */
	public TaggedWrapper(int i10, Object obj) {
		this.kind = i10;
		this.target = obj;
	}

	/**
	 * Kind 26: the camera permission result for the main menu's Camera entry (target is its
	 * app.menu.MenuItemHolder). Granted opens the camera; refused explains why and offers the
	 * app's system settings.
	 */
	public final void onPermissionResult(boolean granted) {
		app.menu.MenuItemHolder holder = (app.menu.MenuItemHolder) this.target;
		android.content.Context context = holder.adapter.context;
		// On grant, the camera screen is started from the adapter's context, and the method
		// returns without building the dialog.
		if (granted) {
			context.startActivity(new Intent(context, com.milera.colordetector.allcontent.camera.CameraActivity.class));
			return;
		}
		// Both dialog buttons use the same listener class on the same holder. They are told apart
		// only by the second argument, 1 for the settings button and 0 for back.
		new androidx.appcompat.app.AlertDialog.Builder(context, R.style.dialogThemeAll)
				.setMessage(R.string.camNeedPerm)
				.setPositiveButton(R.string.strOpenSettings, new app.menu.PermissionDialogListener(holder, 1))
				.setNegativeButton(R.string.strBack, new app.menu.PermissionDialogListener(holder, 0))
				.show();
	}

	/**
	 * Forwards a connection outcome unchanged to the failure handler held in target.
	 */
	@Override
	public final void dispatch(ConnectionOutcome connectionOutcome) {
		((ConnectionFailedHandler) this.target).onConnectionFailed(connectionOutcome);
	}

	/**
	 * These three getters and getContentInfo read straight from the platform ContentInfo that the
	 * kind 5 constructor stores. They copy nothing.
	 */
	@Override
	public final ClipData getClip2() {
		return ((ContentInfo) this.target).getClip();
	}

	@Override
	public final int getFlags2() {
		return ((ContentInfo) this.target).getFlags();
	}

	@Override
	public final int getSource2() {
		return ((ContentInfo) this.target).getSource();
	}

	@Override
	public final ContentInfo getContentInfo() {
		return (ContentInfo) this.target;
	}

	/**
	 * Handles a failed web view setup for signal collection. It reports the throwable under a
	 * fixed tag, sends an "sgf" signal whose reason is the exception message (which may be null),
	 * then logs the error.
	 */
	@Override
	public final void G(Throwable th2) {
		AdRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th2);
		SignalGenerator signalGenerator = (SignalGenerator) this.target;
		SignalReporter.report(signalGenerator.signalContext, signalGenerator.signalClient, "sgf", new Pair<>("sgf_reason", th2.getMessage()));
		AdLog.error("Failed to initialize webview for loading SDKCore. ", th2);
	}

	/**
	 * When a submenu closes, its root menu is closed as well, so the whole chain goes away
	 * together. The event is then passed to the callback stored in the presenter's p field, if one
	 * is set.
	 */
	@Override
	public final void onCloseMenu(MenuBuilder menuBuilder, boolean z10) {
		if (menuBuilder instanceof SubMenuBuilder) {
			menuBuilder.getRootMenu().close(false);
		}
		MenuPresenter.Callback menuCallback = ((n_2) this.target).p;
		if (menuCallback != null) {
			menuCallback.onCloseMenu(menuBuilder, z10);
		}
	}

	/**
	 * Kind 0 is the action-bar role and never handles item selection, so it reports false. For
	 * other kinds, the target must be a MainActivity.
	 */
	@Override
	public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
		int i10 = this.kind;
		boolean z10 = false;
		if (i10 == 0) {
			return false;
		}
		// Kind 22 is the main screen's popup listener itself (see onMenuItemClick).
		TaggedWrapper taggedWrapper = this;
		if (taggedWrapper != null) {
			int itemId = menuItem.getItemId();
			// Privacy settings opens the consent options form on the activity. A
			// ConsentResultHandler built with 1 and this wrapper receives the outcome.
			if (itemId == R.id.privacy_settings) {
				MainActivity mainActivity = (MainActivity) taggedWrapper.target;
				ConsentResultHandler resultHandler = new ConsentResultHandler(1, taggedWrapper);
				UserMessagingPlatform.showPrivacyOptionsForm(mainActivity, resultHandler);
			} else {
				// Any id other than the two known ones returns false, leaving the event to other
				// handlers.
				if (itemId != R.id.action_settings) {
					return z10;
				}
				// The fade transition is played right after startActivity, so it applies to the
				// settings screen that is opening.
				Intent intent = new Intent((MainActivity) taggedWrapper.target, SettingsActivity.class);
				((MainActivity) taggedWrapper.target).startActivity(intent);
				int i11 = MainActivity.INITIAL_STATE;
				((MainActivity) taggedWrapper.target).playFadeTransition();
			}
			z10 = true;
		}
		return z10;
	}

	/**
	 * Kind 22: item click of MainActivity's privacy popup (privacy_settings, action_settings).
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		// The selection path reads only the item id, never the builder, so null is passed for it.
		return onMenuItemSelected(null, menuItem);
	}

	/**
	 * Only kind 0 reacts. When the overflow menu is showing, the window callback is told panel 108
	 * closed. Otherwise panel 0 is prepared and, if the callback accepts, reported as opened under
	 * 108.
	 */
	@Override
	public final void onMenuModeChange(MenuBuilder menuBuilder) {
		if (this.kind == 0) {
			boolean z10;
			// A missing action menu view counts as "overflow not showing", which leads to the
			// prepare and open path.
			ActionMenuView actionMenuView = ((ActionBarHost) this.target).decorToolbar.a.l;
			if (actionMenuView != null) {
				if (actionMenuView.isOverflowMenuShowing()) {
					z10 = true;
				} else {
					z10 = false;
				}
			} else {
				z10 = false;
			}
			if (z10) {
				((ActionBarHost) this.target).windowCallback.onPanelClosed(108, menuBuilder);
			} else if (((ActionBarHost) this.target).windowCallback.onPreparePanel(0, null, menuBuilder)) {
				((ActionBarHost) this.target).windowCallback.onMenuOpened(108, menuBuilder);
			}
		}
	}


	/**
	 * Reacts only when the incoming insets differ from the layout's last ones. Equal insets return
	 * immediately with no redraw or layout pass.
	 */
	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		boolean h10;
		CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
		if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
			// CoordinatorLayout keeps the last insets and the status-bar flag itself (private fields).
			if (insets.getSystemWindowInsetTop() > 0) {
				h10 = true;
			} else {
				h10 = false;
			}
			// Drawing is skipped only when there is no top inset and no background. For example, a
			// top inset of 24 keeps drawing on so the layout can paint behind the status bar.
			coordinatorLayout.setWillNotDraw(!h10 && coordinatorLayout.getBackground() == null);
			WindowInsetsCompat insetsImpl = insets;
			if (!insetsImpl.isConsumed()) {
				int childCount = coordinatorLayout.getChildCount();
				for (int i10 = 0; i10 < childCount; i10++) {
					View childAt = coordinatorLayout.getChildAt(i10);
					if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && insetsImpl.isConsumed()) {
						break;
					}
				}
			}
			// A new layout pass lets the children pick up the changed insets.
			coordinatorLayout.requestLayout();
		}
		// The insets go back unmodified, so parents and siblings see exactly what was dispatched.
		return insets;
	}

	/**
	 * Continuation on the app set ID task. Successful and cancelled tasks, and failures that are
	 * not an ApiFailure, pass through unchanged. Failures that are an ApiFailure are remapped by
	 * their status code.
	 */
	@Override
	public final Object then(Task task) {
		AppSetClient appSetClient = (AppSetClient) this.target;
		if (!task.isSuccessful() && !task.isCanceled()) {
			Exception exception = task.getException();
			if (exception instanceof ApiFailure) {
				int statusCode = ((ApiFailure) exception).status.statusCode;
				// Codes 43001, 43002, 43003 and 17 switch to the fallback client's own lookup. For
				// example, a failure with status 17 returns the fallback task instead of the
				// error.
				if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
					Exception failure;
					// Code 43000 and code 15 replace the failure with a new task that fails with a
					// readable message. Any other code returns the original failed task.
					if (statusCode == 43000) {
						failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
					} else {
						if (statusCode != 15) {
							return task;
						}
						failure = new Exception("The operation to get app set ID timed out. Please try again later.");
					}
					task = Tasks.forException(failure);
				} else {
					task = appSetClient.fallback.getAppSetIdInfo();
				}
			}
		}
		return task;
	}

	@Override
	public final void onActivityResult(Object obj) {
		ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
		ActivityResult activityOutcome = (ActivityResult) obj;
		Intent intent = activityOutcome.getData();
		// The billing response code is derived from the returned intent, which may be null when
		// the result carried no data.
		int i10 = r_2.b(intent, "ProxyBillingActivityV2").getResponseCode();
		ResultReceiver resultReceiver = proxyBillingActivityV2.resultReceiver;
		if (resultReceiver != null) {
			Bundle bundle;
			// A null intent sends a null bundle, so the receiver still gets the response code.
			if (intent == null) {
				bundle = null;
			} else {
				bundle = intent.getExtras();
			}
			resultReceiver.send(i10, bundle);
		}
		int i11 = activityOutcome.getResultCode();
		// Only the pair of result code -1 (Activity.RESULT_OK) and response code 0 skips the log
		// line. Any other combination records both values.
		if (!(i11 == -1 && i10 == 0)) {
			r_2.e("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", new Object[] {Integer.valueOf(i11), Integer.valueOf(i10)}));
		}
		// The proxy activity finishes in every case, after the receiver has been notified.
		proxyBillingActivityV2.finish();
	}

	/**
	 * Builds the scheduler configuration. The clock comes from the provider. Each priority gets
	 * its own property set: DEFAULT 30000/86400000, HIGHEST 1000/86400000, VERY_LOW
	 * 86400000/86400000 plus a DEVICE_IDLE flag.
	 */
	@Override
	public final Object get() {
		Clock clock = (Clock) ((InstanceProvider) this.target).get();
		b0_2 configBuilder = new b0_2(18);
		Priority priority = Priority.DEFAULT;
		AppHelper c_2 = new AppHelper(14);
		Set set = Collections.emptySet();
		if (set != null) {
			c_2.tertiary = set;
			// The primary, secondary and tertiary fields are filled before buildProperties, which
			// snapshots them into a ConfigValue. A fresh AppHelper is used per priority so values
			// do not leak between entries.
			c_2.primary = 30000L;
			c_2.secondary = 86400000L;
			((Map) configBuilder.n).put(priority, c_2.buildProperties());
			Priority priority2 = Priority.HIGHEST;
			AppHelper c_22 = new AppHelper(14);
			Set set2 = Collections.emptySet();
			if (set2 != null) {
				c_22.tertiary = set2;
				c_22.primary = 1000L;
				c_22.secondary = 86400000L;
				((Map) configBuilder.n).put(priority2, c_22.buildProperties());
				Priority priority3 = Priority.VERY_LOW;
				AppHelper c_23 = new AppHelper(14);
				Set set3 = Collections.emptySet();
				if (set3 != null) {
					c_23.tertiary = set3;
					c_23.primary = 86400000L;
					c_23.secondary = 86400000L;
					SchedulerFlag deviceIdle = SchedulerFlag.DEVICE_IDLE;
					Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulerFlag[] {deviceIdle})));
					if (unmodifiableSet != null) {
						// The flag set replaces the empty set assigned just above, so VERY_LOW
						// alone carries DEVICE_IDLE.
						c_23.tertiary = unmodifiableSet;
						ConfigValue veryLowConfig = c_23.buildProperties();
						((Map) configBuilder.n).put(priority3, veryLowConfig);
						configBuilder.m_3 = clock;
						// The clock is stored before being checked. A null clock aborts with a
						// NullPointerException and no config is built.
						if (clock == null) {
							throw new NullPointerException("missing required property: clock");
						} else if (((Map) configBuilder.n).keySet().size() >= Priority.values().length) {
							Map map = (Map) configBuilder.n;
							// The filled map goes to SchedulerConfig, and the builder gets a new
							// empty map, so later builder use cannot change the returned config.
							configBuilder.n = new HashMap();
							return new SchedulerConfig((Clock) configBuilder.m_3, map);
						} else {
							throw new IllegalStateException("Not all priorities have been configured");
						}
					} else {
						throw new NullPointerException("Null flags");
					}
				} else {
					throw new NullPointerException("Null flags");
				}
			} else {
				throw new NullPointerException("Null flags");
			}
		} else {
			throw new NullPointerException("Null flags");
		}
	}

	/**
	 * A request to open the presenter's own menu (its n field) is refused with false. Any other
	 * submenu is offered to the callback in p, and the result is false when there is none.
	 */
	@Override
	public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
		n_2 actionMenuPresenter = (n_2) this.target;
		MenuBuilder menuBuilder2 = actionMenuPresenter.n;
		boolean z_3 = false;
		if (menuBuilder == menuBuilder2) {
			return false;
		}
		MenuPresenter.Callback menuCallback = ((n_2) this.target).p;
		if (menuCallback != null) {
			z_3 = menuCallback.onOpenSubMenu(menuBuilder);
		}
		return z_3;
	}

	@Override
	public final void f(Object obj) {
		// Kind 11 stores the delivered value as its target. This is the only path that sets target
		// after construction.
		if (this.kind == 11) {
			this.target = obj;
			return;
		}
		// Every other kind treats the value as a successful web view setup and only logs it.
		WebViewHolder webViewHolder = (WebViewHolder) obj;
		AdLog.debug("Initialized webview successfully for SDKCore.");
	}

	/**
	 * Reads the weight from the FontInfo argument. Like isItalic, it ignores target, so it works
	 * for any kind.
	 */
	@Override
	public final int getWeight(Object obj) {
		return ((FontsContractCompat.FontInfo) obj).getWeight();
	}

	@Override
	public final boolean isItalic(Object obj) {
		return ((FontsContractCompat.FontInfo) obj).isItalic();
	}

	public final void hideView(View view) {
		// Only a view that is still attached is hidden. The dismiss callback fires with 0 either
		// way.
		if (view.getParent() != null) {
			view.setVisibility(8);
		}
		((DismissCallback) this.target).onDismiss(0);
	}

	/**
	 * Accessibility dismiss action. It slides the view fully off-screen in one step, makes it
	 * transparent, and notifies the dismiss listener, with no animation.
	 */
	@Override
	public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
		// canSwipeDismissView(view) decides whether the view may be swiped away; when it returns false the view is
		// left untouched.
		boolean r9 = ((SwipeDismissBehavior) this.target).canSwipeDismissView(view);
		boolean z10 = false;
		if (r9) {
			boolean isRtl;
			// A layout direction of 1 is right-to-left.
			if (ViewCompat.getLayoutDirection(view) == 1) {
				isRtl = true;
			} else {
				isRtl = false;
			}
			int i10 = SwipeDismissFields.swipeDirection((SwipeDismissBehavior) this.target);
			// The view moves left when the swipe direction is 0 in RTL, or 1 in LTR. For example,
			// width 300, LTR and direction 1 give an offset of -300. Any other combination gives
			// +300.
			if ((i10 == 0 && isRtl) || (i10 == 1 && !isRtl)) {
				z10 = true;
			}
			int width = view.getWidth();
			if (z10) {
				width = -width;
			}
			ViewCompat.offsetLeftAndRight(view, width);
			// Zero alpha hides the view even though it stays in the hierarchy.
			view.setAlpha(0.0f);
			SwipeDismissBehavior.OnDismissListener dismissListener = ((SwipeDismissBehavior) this.target).getListener();
			if (dismissListener != null) {
				dismissListener.onDismiss(view);
			}
		}
		// The result tells the accessibility framework whether the action was carried out.
		return r9;
	}

	/**
	 * Kind 5 prints the wrapped ContentInfo inside a ContentInfoCompat label. Every other kind
	 * uses the default object text.
	 */
	@Override
	public final String toString() {
		switch (this.kind) {
		case 5:
			return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
		default:
			return super.toString();
		}
	}

	public TaggedWrapper(ContentInfo contentInfo) {
		this.kind = 5;
		// A null ContentInfo fails here with a NullPointerException, so the getters never see
		// null.
		Objects.requireNonNull(contentInfo);
		this.target = (ContentInfo) contentInfo;
	}

	public TaggedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
		this.kind = 6;
		Object contentHolder;
		// From API 25 the platform-backed InputContentWrapper holds the three values. Older
		// versions use an AppHelper built with the same values plus 5 and 0.
		if (Build.VERSION.SDK_INT >= 25) {
			contentHolder = new InputContentWrapper(uri, clipDescription, uri2);
		} else {
			contentHolder = new AppHelper(uri, clipDescription, uri2, 5, 0);
		}
		this.target = contentHolder;
	}

	/**
	 * Starts with a null target, which f later fills.
	 */
	public TaggedWrapper() {
		this.kind = 11;
	}

	/**
	 * Serializes one payload as JSON to the writer, using the encoders and null-handling setting
	 * from the JsonConfig held in target.
	 */
	public final void writeTo(Payload payload, BufferedWriter bufferedWriter) throws IOException {
		JsonConfig jsonConfig = (JsonConfig) this.target;
		// A new encoder state is created per call, so no state is shared between writes.
		JsonEncoderState encoderState = new JsonEncoderState(bufferedWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
		encoderState.add(payload);
		// The payload is added before close. The writer is flushed after close, so everything
		// buffered reaches the underlying writer before the method returns.
		encoderState.close();
		encoderState.writer.flush();
	}

}
