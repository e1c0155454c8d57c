/*
 * Handles taps in the more-apps list by passing the tapped product's package name to the host
 * activity's developer-page helper. Taps while no activity is attached are ignored, and any
 * non-product item throws IllegalArgumentException.
 */
package app.screens;

import android.view.View;

import app.items.ItemClickListener;
import app.items.ListItem;
import app.main.MainActivity;
import app.util.ContextHelper;

public final class ProductItemListener implements ItemClickListener {
	public final MoreAppsFragment owner;

	@Override
	public final void onItemClick(View view, ListItem item, int position, Object tag) {
		MainActivity activity = ContextHelper.getHostActivity(owner);
		if (activity == null) return;
		if (item instanceof ListItem.ProductItem) {
			activity.openDeveloperPage(((ListItem.ProductItem) item).product.getPackageName());
		} else throw new IllegalArgumentException("Invalid item type provided");
	}
	
	public ProductItemListener(MoreAppsFragment owner) {
		this.owner = owner;
	}
}
