/*
 * Singleton whose getters each read exactly one R.bool resource through the application's
 * Resources at the moment they are called. Nothing is cached, so the values follow whichever
 * resource set applies to the current configuration.
 */
package pro.zensatro.zensatro.managers;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;

/**
 * Build-time switches of the app, read from values/config.xml.
 */
public class ConfigurationManager {

    private static ConfigurationManager instance;

    public static synchronized ConfigurationManager getInstance() {
        if (instance == null) instance = new ConfigurationManager();
        return instance;
    }

    private boolean flag(int boolRes) {
        // Throws Resources.NotFoundException when the id names no boolean resource, and needs
        // zensaTroApp.onCreate to have run first.
        return zensaTroApp.getInstance().getResources().getBoolean(boolRes);
    }

    public boolean isDebug() {
        return flag(R.bool.config_debug);
    }

    public boolean isEventListItemBig() {
        return flag(R.bool.config_event_list_item_big);
    }

    public boolean programTabsBySection() {
        return flag(R.bool.config_program_tabs_by_section);
    }

    public boolean programShowHallsFilter() {
        return flag(R.bool.config_program_show_halls_filter);
    }

    public boolean programShowFiltersButton() {
        return flag(R.bool.config_program_show_filters_button);
    }

    public boolean programShowSections() {
        return flag(R.bool.config_program_show_sections);
    }

    public boolean scheduleTabsDisabled() {
        return flag(R.bool.config_schedule_tabs_disabled);
    }
}
