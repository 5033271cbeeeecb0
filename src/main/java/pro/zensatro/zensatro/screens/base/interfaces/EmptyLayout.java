/*
 * The drawable and string resources that a screen shows in its empty state.
 */
package pro.zensatro.zensatro.screens.base.interfaces;

public interface EmptyLayout {

    int getEmptyImage();

    int getEmptyText();
}
