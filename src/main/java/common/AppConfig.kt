/*
 * @JvmStatic gives Java callers static accessors, which the tests use as AppConfig.setUserAge.
 */
package common

/**
 * App-wide settings. userAge is the user's age in years; 0 when unknown, which treats the user as
 * a child.
 */
object AppConfig {
    @JvmStatic
    var userAge: Int = 0
}
