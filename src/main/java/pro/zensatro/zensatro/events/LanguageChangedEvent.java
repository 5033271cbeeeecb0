package pro.zensatro.zensatro.events;

/** The content language was switched and its data loaded (SettingsActivity's toggle). */
public class LanguageChangedEvent {
}
