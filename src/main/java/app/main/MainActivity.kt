package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ange.apps.origami.ships.R
import app.levels.AppUtils
import common.NavigationApplication
import e3.h_2
import e3.k_2

open class MainActivity : BaseActivity() {

    private val navigatorLazy = lazy { f3.b_2(this) }

    override fun attachNavigator() {
        super.attachNavigator()
        // The navigator must be set before the replay so that commands it triggers go straight to
        // it.
        val commandBuffer = (getNavigationApplication().navigation.a as k_2).a
        val navigator = navigatorLazy.value as h_2
        commandBuffer.a = navigator
        // replay the commands that arrived while no navigator was attached
        val pendingCommands = commandBuffer.b
        for (commands in pendingCommands) {
            navigator.a(commands)
        }
        // Cleared so the same commands are not replayed on the next attach.
        pendingCommands.clear()
    }

    fun navigateTo(screen: f3.d_2) {
        val router: e3.b_2 = getNavigationApplication().navigation.a as k_2
        val commands = arrayOf<e3.d_2>(e3.g_2(screen))
        val commandBuffer = router.a
        // Commands are queued through commandBuffer.c rather than applied within this call.
        commandBuffer.c.post(e3.e_2(commandBuffer, commands))
    }

    fun openDeveloperPage(developer: String) {

        val link : Uri

        if ((developer as Any) is Long) {
            link = Uri.parse("https://play.google.com/store/apps/dev?id=$developer")
        } else if (developer.indexOf('.') >= 0) {
            link = AppUtils.buildStoreLink(developer, "app", packageName)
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
        (getNavigationApplication().navigation.a as k_2).a.a = null
    }

}
