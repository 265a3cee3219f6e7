/*
 * Reads the saved language and falls back to the device locale when none is saved. The Locale
 * built from it becomes both the process default and the resources' configuration.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (AppConfig.LANGUAGE, e.g. "en" or "zh_CN") to a context.
 */
public class LocaleUtils {

    public static String getLanguage(Context context) {
        String language = AppConfig.LANGUAGE.get(context);
        return TextUtils.isEmpty(language) ? Locale.getDefault().toString() : language;
    }

    public static Context wrap(Context context) {
        // Splits on '_' or '-': "zh_CN" gives Locale("zh","CN") and "en" gives Locale("en"); a
        // default such as "zh_CN_#Hans" keeps only its first two parts.
        String[] parts = getLanguage(context).split("[_-]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
