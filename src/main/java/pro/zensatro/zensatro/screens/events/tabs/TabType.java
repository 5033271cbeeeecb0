/*
 * Gives a tab's position in the strip, as passed to CustomTabsSimple.
 */
package pro.zensatro.zensatro.screens.events.tabs;

public enum TabType {
    FIRST_TAB, MIDDLE_TAB, LAST_TAB
}
