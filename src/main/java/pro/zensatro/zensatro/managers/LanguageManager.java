/*
 * Singleton holding the language code in a field that ApiMap.withLang reads for each request,
 * backed by a private SharedPreferences file named language.
 */
package pro.zensatro.zensatro.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import pro.zensatro.zensatro.app.zensaTroApp;

/**
 * The content language, "ru" or "en". A switch (setRuLang/setEnLang) takes effect for requests at
 * once; confirm keeps it across restarts and applies its locale, reset goes back to the kept one.
 */
public class LanguageManager {

    private static final String KEY_LANG = "lang";

    private static LanguageManager instance;

    private final SharedPreferences preferences;
    private String langCode;

    private LanguageManager(Context context) {
        preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        // Calling reset here makes the code start from the stored choice or, if nothing is stored,
        // from the device language.
        reset();
    }

    public static synchronized LanguageManager getInstance() {
        if (instance == null) instance = new LanguageManager(zensaTroApp.getInstance());
        return instance;
    }

    public String getLangCode() {
        return langCode;
    }

    public Locale getCurrentLocale() {
        return new Locale(langCode);
    }

    public void setRuLang() {
        langCode = "ru";
    }

    public void setEnLang() {
        langCode = "en";
    }

    public void reset() {
        // Any device language other than Russian falls back to English: a device set to de gives
        // en, and one set to ru gives ru.
        String deviceLang = "ru".equals(Locale.getDefault().getLanguage()) ? "ru" : "en";
        langCode = preferences.getString(KEY_LANG, deviceLang);
    }

    @SuppressWarnings("deprecation")
    public void confirm(Context context) {
        preferences.edit().putString(KEY_LANG, langCode).apply();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getCurrentLocale());
        // updateConfiguration is deprecated, which is why the warning is suppressed. It changes
        // the given context's Resources in place, so text already inflated keeps its old language
        // until it is loaded again.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
