/*
 * Subclasses override the empty attachNavigator hook, which runs after super.onResumeFragments, so
 * the fragments have already resumed.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Attaches the navigator each time the fragments resume.
 */
open class BaseActivity : AppCompatActivity() {
    open fun attachNavigator() {}

    override fun onResumeFragments() {
        super.onResumeFragments()
        attachNavigator()
    }
}
