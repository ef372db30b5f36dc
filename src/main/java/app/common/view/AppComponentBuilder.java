/*
 * With its only constructor private, no code outside the class can create one.
 */
package app.common.view;

/**
 * The marker type of AppComponent's last constructor parameter; App passes null for it.
 */
public final class AppComponentBuilder {
    private AppComponentBuilder() {
    }
}
