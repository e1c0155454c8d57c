/*
 * Shows a grid of products. onCreateView inflates the list layout, wraps its RecyclerView in a
 * ProductListBinder and finds the toolbar. onViewCreated then titles the toolbar, wires back
 * navigation, sets up the grid and launches LoadProductsCoroutine to fill it. onDestroyView
 * detaches the binder and unhooks the toolbar, so each step depends on onCreateView having run
 * first.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.items.SubtitleSpanSizeLookup;
import app.items.ItemListBinder;
import app.items.ProductListBinder;
import app.levels.AppUtils;

public final class MoreAppsFragment extends androidx.fragment.app.Fragment {
	public final ProductItemListener itemClickListener = new ProductItemListener(this);
	public ProductListBinder productsList;
	public Toolbar toolbar;
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Detaches the binder that onCreateView built for the view now being destroyed.
		productsList.detach();
		if (toolbar != null) toolbar.setNavigationOnClickListener(null);
		toolbar = null;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// toolbar and productsList are non-null here because onCreateView sets both before this
		// call.
		toolbar.setTitle(R.string.more_apps);
		toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
		
		ItemListBinder listBinder = productsList;
		RecyclerView recyclerView = listBinder.recyclerView;
		recyclerView.setHasFixedSize(true);
		// The column count comes from a resource, so it can differ per configuration. The same
		// count goes to both the layout manager and the span lookup, so their spans agree.
		int columnsCount = recyclerView.getResources().getInteger(R.integer.columns_products);
		GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columnsCount);
		layoutManager.setSpanSizeLookup(new SubtitleSpanSizeLookup(recyclerView, columnsCount));
		recyclerView.setLayoutManager(layoutManager);
		LifecycleOwner viewOwner = getViewLifecycleOwner();
		if (viewOwner == null) {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
		}
		// Loading runs in the view lifecycle owner's scope. The lambda ignores the scope and
		// passes only its continuation to the coroutine.
		BuildersKt.launch(AppUtils.getLifecycleScope(viewOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoadProductsCoroutine(this).invoke(c));
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		// The binder wraps this view's RecyclerView and has to exist before onViewCreated runs.
		productsList = new ProductListBinder(recyclerView);
		// Set up in onCreateView and cleared in onDestroyView, so it is only non-null while the view
		// exists.
		toolbar = view.findViewById(R.id.toolbar);
		return view;
	}
}
