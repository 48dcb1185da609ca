package com.cyvonix.quotes

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object Utils {
    /**
     * Makes lang the default locale, which code reading Locale.getDefault() relies on, and returns
     * a context whose resources use it.
     */
    fun changeLang(ctx: Context, lang: String): Context {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration(ctx.resources.configuration)
        config.setLocale(locale)
        return ctx.createConfigurationContext(config)
    }
}
