package app.navigation;

/** A back navigation event, the value NavigationInProgress holds. */
public final class NavigationEvent {
}
