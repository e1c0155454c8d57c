/*
 * Cicerone is created once with the application, so its router outlives any single activity.
 */
package common

import android.app.Application
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * Holds the app-wide navigation: one router and navigator holder for every activity.
 */
open class NavigationApplication : Application() {
    val navigation: Cicerone<Router> = Cicerone.create()
}
