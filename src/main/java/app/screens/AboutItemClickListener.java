/*
 * Routes taps on the settings list. The icon resource of the tapped SettingItem picks the action:
 * open the more-apps screen, open the store page, show a fixed version toast, open one of two web
 * pages, or open a share chooser. Items that are not setting items throw, and icons with no
 * matching case do nothing.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;

import app.items.ItemClickListener;
import app.items.ListItem;
import app.levels.AppUtils;
import app.util.ContextHelper;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class AboutItemClickListener implements ItemClickListener {
	public final Object owner;
	
	@Override
	public final void onItemClick(View view, ListItem item, int position, Object tag) {
		// The cast assumes owner is always a SettingsFragment; any other object throws
		// ClassCastException here.
		SettingsFragment fragment = (SettingsFragment) owner;
		AppActivity activity = ContextHelper.getHostActivity(fragment);
		if (activity == null) return;
		if (item instanceof ListItem.SettingItem) {
			switch (((ListItem.SettingItem) item).iconRes) {
				case R.drawable.ic_more_apps:
					activity.navigateTo(FragmentScreen.Companion.invoke(null, true, new MoreAppsFragmentCreator()));
					break;
				case R.drawable.ic_rate_star:
					String packageName = activity.getPackageName();
					// Passes this app's own package name to the activity's developer-page helper.
					activity.openDeveloperPage(packageName);
					break;
				case R.drawable.ic_info:
					Toast.makeText(activity, "3.0.2", Toast.LENGTH_SHORT).show();
					break;
				case R.drawable.ic_web:
					Uri uri = Uri.parse("https://vendor.example/");
					activity.openUri(uri);
					break;
				case R.drawable.ic_privacy_policy_warning:
					String link = "https://vendor.example/privacy-policy/";
					uri = Uri.parse(link);
					activity.openUri(uri);
					break;
				case R.drawable.ic_share:
					packageName = activity.getPackageName();
					// The shared text is the store link built from this app's package and the
					// "share" label, converted to a string.
					uri = AppUtils.getStoreUri(packageName, "share", activity.getPackageName());
					Intent intent = new Intent("android.intent.action.SEND")
							.setType("text/plain")
							.putExtra("android.intent.extra.TEXT", uri.toString());
					activity.startActivity(Intent.createChooser(intent, null));
					break;
			}
		} else throw new IllegalArgumentException("Invalid item type provided");
	}
	
	public AboutItemClickListener(Object owner) {
		this.owner = owner;
	}
}
