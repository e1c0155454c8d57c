package app.core;

/**
 * Declares no members, so all behaviour comes from the inherited base class.
 */
public final class AppShell extends a1.a_2 {
}
