/*
 * A screen that reloads its content when its owner calls update.
 */
package pro.zensatro.zensatro.screens.base.interfaces;

public interface Updating {

    void update();
}
