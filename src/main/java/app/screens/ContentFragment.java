/*
 * Shows one tutorial page by page. onCreateView binds the panel's buttons and image. onViewCreated
 * reads the package name and tutorial id arguments and launches LoadContentJob, which finds the
 * tutorial, builds a ContentManager and fills the views. ContentListener is installed as the
 * manager's listener; it redraws the counter and image when a page advances and toggles the
 * favorite. The contentManager field is shared state: the job sets it, the listener and
 * onSaveInstanceState read it, and onDestroyView clears it with every view reference, so later
 * callbacks find null and return.
 */
package app.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import adformats.FullScreenAd;
import ads.AdManager;
import app.core.ProductLoader;
import app.core.ScreenSetup;
import app.levels.AppUtils;
import app.levels.ListItem;
import app.main.ContentManager;
import app.main.DialogUtils;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.util.ContextHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Pair;
import app.prefs.PreferencesHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ContentFragment extends androidx.fragment.app.Fragment {
	/**
	 * Created once per fragment instance and reused for every ContentManager the job builds, so
	 * each recreated view gets the same listener object.
	 */
	public final ContentListener listener = new ContentListener(this);
	/**
	 * Null until LoadContentJob finishes and again after onDestroyView, so every reader checks it
	 * for null.
	 */
	public ContentManager contentManager;
	public TextView pageCounter;
	public ImageView backButton;
	public ImageView favoriteButton;
	public ImageView resetButton;
	public ImageView prevButton;
	public ImageView nextButton;
	public ImageView contentImage;
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		ContentManager manager = this.contentManager;
		// Detaching the listener first stops the manager from calling back into this fragment once
		// its views are gone.
		if (manager != null) manager.listener = null;
		this.contentManager = null;
		this.pageCounter = null;
		if (this.backButton != null) this.backButton.setOnClickListener(null);
		this.backButton = null;
		if (this.favoriteButton != null) this.favoriteButton.setOnClickListener(null);
		this.favoriteButton = null;
		if (this.resetButton != null) this.resetButton.setOnClickListener(null);
		this.resetButton = null;
		if (this.prevButton != null) this.prevButton.setOnClickListener(null);
		this.prevButton = null;
		if (this.nextButton != null) this.nextButton.setOnClickListener(null);
		this.nextButton = null;
		this.contentImage = null;
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		ContentManager manager = this.contentManager;
		if (manager != null) {
			Bundle state = new Bundle();
			state.putInt("position", manager.position);
			state.putBoolean("is_reversed", manager.reversed);
			state.putBoolean("is_visible", manager.visible);
			bundle.putBundle("content_manager", state);
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		Activity activity = ContextHelper.getHostActivity(this);
		// Added here and cleared in onStop, so the screen is held on only between those two calls.
		if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		Activity activity = ContextHelper.getHostActivity(this);
		if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		AppActivity activity = ContextHelper.getHostActivity(this);
		if (activity == null) return;
		// Both arguments come from ContentFragmentCreator. requireArguments throws
		// IllegalStateException if the fragment was created without arguments.
		String packageName = requireArguments().getString("package_name");
		int recordId = requireArguments().getInt("tutorial_id");
		LifecycleOwner viewOwner = getViewLifecycleOwner();
		if (viewOwner == null) {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
		}
		// Launched in the view lifecycle owner's scope with default start, so loading is scheduled
		// at once every time the view is created, including after recreation.
		BuildersKt.launch(AppUtils.getLifecycleScope(viewOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadContentJob(activity,
				recordId, packageName, this, savedInstanceState, null
		));
		// Skipped on recreation, so restoring the fragment neither counts as an opening nor
		// triggers an ad.
		if (savedInstanceState == null) {
			// Counts openings; from the second one on an interstitial is shown or loaded
			PreferencesHolder preferences = ContextHelper.getPreferences(activity);
			int visits = preferences.sharedPreferences.getInt("interstitial_count", 0);
			preferences.setInterstitialCount(visits + 1);
			// The value is read again from preferences after the write, so the check uses the
			// stored value. For example, a stored 1 becomes 2, and this visit qualifies.
			visits = ContextHelper.getPreferences(activity).sharedPreferences.getInt("interstitial_count", 0);
			if (visits >= 2) {
				AdManager adManager = ContextHelper.getAdManager(activity);
				if (adManager.initialized && adManager.adsEnabled) {
					FullScreenAd interstitialAd = adManager.interstitialAd;
					// An interstitial that is ready is shown on the ad manager's own activity. If
					// none is ready and no load is running, one is requested instead, so it can be
					// shown on a later visit.
					if (interstitialAd != null) {
						Activity adActivity = adManager.activity;
						interstitialAd.show(adActivity);
					} else if (!adManager.loading) {
						adManager.loadInterstitial();
					}
				}
			}
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content_panel_material, container, false);
		this.pageCounter = view.findViewById(R.id.textView);
		this.backButton = view.findViewById(R.id.btnBack);
		this.backButton.setOnClickListener(new BackPressClickListener(this));
		this.favoriteButton = view.findViewById(R.id.btnFavorite);
		this.favoriteButton.setOnClickListener(new ActionClickListener(this));
		this.resetButton = view.findViewById(R.id.btnReset);
		this.resetButton.setOnClickListener(new ResetClickListener(this));
		this.prevButton = view.findViewById(R.id.btnPrev);
		this.prevButton.setOnClickListener(new PreviousClickListener(this));
		this.nextButton = view.findViewById(R.id.btnNext);
		this.nextButton.setOnClickListener(new NextClickListener(this));
		this.contentImage = view.findViewById(R.id.imageView);
		return view;
	}
	
	public static final void setFavoriteIcon(ContentFragment fragment, boolean isSelected) {
		fragment.favoriteButton.setImageResource(isSelected
				? R.drawable.ic_favorite_on_spec
				: R.drawable.ic_favorite_off_spec);
	}
	
	public static final void setPageText(ContentFragment fragment, int page, int limit) {
		Locale locale = Locale.US;
		String format = "%d/%d";
		Object[] args = new Object[]{page, limit};
		String text = String.format(locale, format, args);
		fragment.pageCounter.setText(text);
	}
	
	/**
	 * Finds the ListItem whose id matches the tutorial id among the package's tutorials, builds
	 * its ContentManager and fills the views.
	 */
	public static final class LoadContentJob extends SuspendLambda implements Function2<Object, Object, Object> {
		public final Bundle savedState;
		public final ContentFragment fragment;
		public final String packageName;
		public final int tutorialId;
		public final AppActivity activity;
		/**
		 * The completion is passed to SuspendLambda with arity 2, which matches the two-argument
		 * invoke.
		 */
		public LoadContentJob(AppActivity activity, int recordId, String packageName, ContentFragment fragment, Bundle savedInstanceState, Continuation<? super LoadContentJob> completion) {
			super(2, (Continuation) completion);
			this.activity = activity;
			this.tutorialId = recordId;
			this.packageName = packageName;
			this.fragment = fragment;
			this.savedState = savedInstanceState;
		}
		
		
		@Override
		public final Object invoke(Object scope, Object completion) {
			// Makes a fresh job through create and runs its body at once. It returns Unit rather
			// than a suspension marker, because the body never suspends.
			LoadContentJob job = (LoadContentJob) (Object) create(scope, (Continuation<?>) completion);
			job.invokeSuspend(Unit.INSTANCE);
			return Unit.INSTANCE;
		}
		
		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> completion) {
			return (Continuation<Unit>) (Continuation) new LoadContentJob(activity, tutorialId, packageName, fragment, savedState, (Continuation) completion);
		}
		
		@Override
		public final Object invokeSuspend(Object result) {
			// Rethrows the failure if the continuation was resumed with one.
			ResultKt.throwOnFailure(result);
			ScreenSetup setup = ProductLoader.INSTANCE;
			// Tutorials are loaded only on first use; later runs reuse the cached map.
			if (setup.tutorials.isEmpty()) {
				setup.initialize(activity);
			}
			// MapsKt.getValue throws NoSuchElementException when the package has no entry in the
			// map.
			for (ListItem item : MapsKt.getValue(setup.tutorials, packageName)) {
				if (item.getId() == tutorialId) {
					// A bundle exists only when the fragment is recreated after
					// onSaveInstanceState stored a manager; a fresh open passes null.
					Bundle state = savedState != null
							? savedState.getBundle("content_manager")
							: null;
					ContentManager manager = new ContentManager(item, state);
					manager.listener = fragment.listener;
					// position is zero-based, so position 0 of an item with 12 pages shows "1/12".
					setPageText(fragment, manager.position + 1, item.getCount());
					setFavoriteIcon(fragment, item.isSelected());
					manager.showPage(fragment.contentImage);
					// Published only after the views are filled, so the rest of the fragment sees
					// a manager only once its first page is on screen.
					fragment.contentManager = manager;
					return Unit.INSTANCE;
				}
			}
			throw new NoSuchElementException("Collection contains no element matching the predicate.");
		}
	}
	
	/**
	 * Both callbacks look up the fragment's current contentManager and return when it is null,
	 * which is the case before loading ends and after the view is destroyed.
	 */
	public static final class ContentListener implements ContentManager.Listener {
		
		@Override
		public final void onPageAdvanced() {
			ContentManager manager = fragment.contentManager;
			if (manager == null) return;
			ListItem item = manager.item;
			setPageText(fragment, manager.position + 1, item.getCount());
			manager.showPage(fragment.contentImage);
		}
		
		@Override
		public final void onFavoriteToggled() {
			AppActivity activity = ContextHelper.getHostActivity(fragment);
			if (activity == null) return;
			PreferencesHolder preferences = ContextHelper.getPreferences(activity);
			AdManager adManager = ContextHelper.getAdManager(activity);
			ContentManager manager = fragment.contentManager;
			if (manager == null) return;
			// This screen matches and adds only pairs whose first value is 0, with the tutorial id
			// as the second value.
			ArrayList<Pair<Integer, Integer>> favorites = preferences.getFavorites();
			ListItem item = manager.item;
			Pair<Integer, Integer> favoriteItem = null;
			Iterator it = favorites.iterator();
			while (it.hasNext()) {
				Object element = it.next();
				Pair pair = (Pair) element;
				if (((Number) pair.getFirst()).intValue() == 0 && ((Number) pair.getSecond()).intValue() == item.getId()) {
					favoriteItem = (Pair<Integer, Integer>) element;
					break;
				}
			}
			// An existing entry is removed and the item is unselected. Both a removal and a direct
			// add end by writing the list back and refreshing the icon.
			if (favoriteItem != null) {
				item.setSelected(false);
				favorites.remove(favoriteItem);
			} else {
				// Beyond eight favorites a rewarded ad has to be watched to add one
				if (favorites.size() >= 8 && adManager.initialized && adManager.adsEnabled) {
					// The dialog receives UnlockAdListener, which carries the same preferences,
					// manager, list and fragment on to the task it passes to the ad manager.
					DialogUtils.createUnlockDialog(activity, R.string.favorites, R.string.watch_ad_to_add,
							new UnlockAdListener(adManager, preferences, manager, favorites, fragment)
					).show();
					return;
				}
				item.setSelected(true);
				favorites.add(new Pair<>(0, item.getId()));
			}
			// Persists the modified list; the icon is then redrawn from the item's updated
			// selected state.
			preferences.setFavorites(favorites);
			setFavoriteIcon(fragment, item.isSelected());
		}
		
		public final ContentFragment fragment;
		public ContentListener(ContentFragment fragment) {
			this.fragment = fragment;
		}
	}
	
	/**
	 * No-argument callback handed to the unlock dialog. When invoked, it asks the ad manager to
	 * show an ad and passes a LoadStateTask built from the captured state.
	 */
	public static final class UnlockAdListener extends Lambda implements Function0 {
		public final PreferencesHolder prefs;
		public final ContentManager contentManager;
		public final List<Pair<Integer, Integer>> favorites;
		public final ContentFragment fragment;
		public final AdManager adManager;

		@Override
		public final Object invoke() {
			LoadStateTask task = new LoadStateTask(prefs, contentManager, favorites, fragment);
			adManager.showAd(task);
			return Unit.INSTANCE;
		}
		
		public UnlockAdListener(AdManager adManager, PreferencesHolder preferences, ContentManager contentManager, ArrayList<Pair<Integer, Integer>> favorites, ContentFragment fragment) {
			super(0);
			this.adManager = adManager;
			this.prefs = preferences;
			this.contentManager = contentManager;
			this.favorites = favorites;
			this.fragment = fragment;
		}
	}
}
