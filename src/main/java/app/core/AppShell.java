package app.core;

/**
 * Declares no members; ScreenSetup holds one as its state.
 */
public final class AppShell {
}
