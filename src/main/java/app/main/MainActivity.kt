package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ange.apps.origami.ships.R
import app.levels.AppUtils
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import common.NavigationApplication

open class MainActivity : BaseActivity() {

    private val navigatorLazy = lazy { AppNavigator(this, R.id.container) }

    override fun attachNavigator() {
        super.attachNavigator()
        // The navigator is set before the replay so that commands it triggers go straight to it;
        // setNavigator then replays the commands that arrived while no navigator was attached and
        // clears them, so they are not replayed on the next attach.
        val navigatorHolder = getNavigationApplication().navigation.getNavigatorHolder()
        val navigator = navigatorLazy.value
        navigatorHolder.setNavigator(navigator)
    }

    fun navigateTo(screen: FragmentScreen) {
        val router: Router = getNavigationApplication().navigation.router
        // The router posts the commands to the main thread rather than applying them within this
        // call.
        router.navigateTo(screen)
    }

    fun openDeveloperPage(developer: String) {

        val link : Uri

        if (developer.toLongOrNull() != null) {
            link = Uri.parse("https://play.google.com/store/apps/dev?id=$developer")
        } else if (developer.indexOf('.') >= 0) {
            link = AppUtils.getStoreUri(developer, "app", packageName)
        } else {
            link = Uri.parse("https://play.google.com/store/apps/developer?id=$developer")
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, link)
            // Limited to the store app; if it is missing, the catch retries with any app that can
            // view the link.
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            openUri(uri = link)
        }
    }

    fun openUri(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }

    fun getNavigationApplication(): NavigationApplication {
        return application as NavigationApplication
    }

    override fun onPause() {
        super.onPause()
        getNavigationApplication().navigation.getNavigatorHolder().removeNavigator()
    }

}
