/*
 * Shows a grid of tutorials under a toolbar, in one of two modes chosen by the
 * tutorials_fragment_type argument. onCreate reads the mode, and onCreateView inflates the layout
 * and keeps the list binder, toolbar and logo. onViewCreated wires the toolbar for the mode,
 * configures the grid and starts a coroutine that loads the tutorials. onDestroyView detaches the
 * binder and clears the toolbar listeners and view references, so these fields hold views only
 * between those two calls.
 */
package app.screens;

import android.os.BaseBundle;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.levels.AppUtils;

import ange.apps.origami.ships.R;
import app.items.ItemListBinder;
import app.main.MainActivity;
import app.util.ContextHelper;

public final class TutorialsFragment extends androidx.fragment.app.Fragment {
    public ProductListAdapterFactory tutorialsList;
    public Toolbar toolbar;
    public ImageView logoView;
    /**
     * Default holds until onCreate reads the arguments.
     */
    public String fragmentType = "tutorials_fragment_type_default";

    /**
     * Created once per fragment, so every recreated toolbar gets a listener wrapping this same
     * handler.
     */
    public final TutorialsMenuHandler menuListener = new TutorialsMenuHandler();

    /**
     * Menu callback for the default mode. Favorites opens another TutorialsFragment in favorite
     * mode, Settings opens a HomeFragmentCreator screen, and other items or a missing MainActivity
     * do nothing. It returns false for every item, so the click is reported as not handled.
     */
    final class TutorialsMenuHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public final Object invoke(Object obj) {
            MenuItem menuItem = (MenuItem) obj;
            MainActivity mainActivity = ContextHelper.getMainActivity(TutorialsFragment.this);
            if (mainActivity != null) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.itemFavorites) {
                    mainActivity.navigateTo(FragmentScreen.Companion.invoke(null, true, new TutorialsFragmentCreator("tutorials_fragment_type_favorite")));
                } else if (itemId == R.id.itemSettings) {
                    mainActivity.navigateTo(FragmentScreen.Companion.invoke(null, true, new HomeFragmentCreator()));
                }
            }
            return Boolean.FALSE;
        }

        TutorialsMenuHandler() {
            super(1);
        }
    }

    public final ItemClickHandler itemClickListener = new ItemClickHandler(this);

    /**
     * Releases what onCreateView and onViewCreated attached to the view; the binder is required, the toolbar may already
     * be gone.
     */
    @Override
    public final void onDestroyView() {
        // Base cleanup runs first; the binder check below can still throw afterwards.
        super.onDestroyView();
        ItemListBinder tutorialsList = this.tutorialsList;
        if (tutorialsList != null) {
            tutorialsList.detach();
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setOnMenuItemClickListener(null);
            }
            Toolbar currentToolbar = this.toolbar;
            if (currentToolbar != null) {
                currentToolbar.setNavigationOnClickListener(null);
            }
            this.toolbar = null;
            this.logoView = null;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tutorialsList");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        // A missing arguments bundle and a missing key both fall back to the default mode.
        String fragmentType = arguments != null ? arguments.getString("tutorials_fragment_type") : null;
        if (fragmentType == null) {
            fragmentType = "tutorials_fragment_type_default";
        }
        this.fragmentType = fragmentType;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = this.toolbar;
        // Only the exact favorite string selects favorite mode; any other value, including unknown
        // ones, gets the default toolbar with its menu.
        if ("tutorials_fragment_type_favorite".equals(this.fragmentType)) {
            toolbar.setTitle(R.string.favorites);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
            // Favorite mode hides the logo but keeps its space, since an INVISIBLE view still
            // takes part in layout.
            ImageView logo = this.logoView;
            if (logo.getVisibility() != View.INVISIBLE) {
                logo.setVisibility(View.INVISIBLE);
            }
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_more_apps);
            toolbar.setNavigationOnClickListener(new HomeNavClickListener(this));
            // The menu is inflated on each view creation, but the toolbar is freshly inflated in
            // onCreateView each time, so items do not pile up.
            toolbar.inflateMenu(R.menu.settings_extended);
            toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this.menuListener));
        }
        ItemListBinder tutorialsList = this.tutorialsList;
        if (tutorialsList != null) {
            RecyclerView recyclerView = tutorialsList.recyclerView;
            recyclerView.setHasFixedSize(true);
            // The column count comes from a resource, so it can differ per configuration;
            // GridSpanLookup receives the same count for its span decisions.
            int columns = recyclerView.getResources().getInteger(R.integer.columns_tutorials);
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columns);
            layoutManager.setSpanSizeLookup(new GridSpanLookup(recyclerView, columns));
            recyclerView.setLayoutManager(layoutManager);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Throws with an explanatory message if no view lifecycle owner is available.
            if (viewLifecycleOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            // Started on every onViewCreated call, so each recreated view reloads the tutorials.
            BuildersKt.launch(AppUtils.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoadTutorialsCoroutine(this, false).invoke(c));
            return;
        }
        // Reached only when onCreateView has not set the binder.
        Intrinsics.throwUninitializedPropertyAccessException("tutorialsList");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_tutorials_logo, container, false);
        View findViewById = inflate.findViewById(R.id.recyclerView);
        // The binder wraps the inflated RecyclerView; onViewCreated and onDestroyView both read it
        // from this field.
        this.tutorialsList = new ProductListAdapterFactory((RecyclerView) findViewById);
        this.toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        // Looked up without a null check; onViewCreated later touches the logo only in favorite
        // mode.
        this.logoView = (ImageView) inflate.findViewById(R.id.logoView);
        return inflate;
    }
}
