/*
 * Picks the app's display locale in three steps. A saved preference value is first matched against
 * the map's display-name keys. Failing that, the system default is matched by language and
 * country, then by language alone, and US English is used if nothing matches.
 */
package app.export

import com.blankj.utilcode.util.SPUtils
import java.util.Locale

object AppLocales {
    val ENGLISH: Locale = Locale.forLanguageTag("en-US")
    val CHINESE: Locale = Locale.forLanguageTag("zh-CN")

    val LANGUAGES: Map<String, Locale> = mapOf(
        "简体中文" to CHINESE,
        "繁體中文(台灣)" to Locale.forLanguageTag("zh-TW"),
        "English" to Locale.forLanguageTag("en-US"),
        "Português" to Locale.forLanguageTag("pt-PT"),
        "Español" to Locale.forLanguageTag("es-ES"),
        "Français" to Locale.forLanguageTag("fr-FR"),
        "Italiano" to Locale.forLanguageTag("it-IT"),
        "日本語" to Locale.forLanguageTag("ja-JP"),
        "한국어" to Locale.forLanguageTag("ko-KP"),
        "Čeština" to Locale.forLanguageTag("cs-CZ"),
        "Polski" to Locale.forLanguageTag("pl-PL"),
        "Russian" to Locale.forLanguageTag("ru-RU")
    )

    fun getSavedLanguageTag(): String {
        return SPUtils.getInstance().getString("lan", "")
    }

    fun getLocale(): Locale {
        val saved = getSavedLanguageTag()

        // The saved value is looked up by display name such as "English", not by language tag. An
        // empty or unknown value falls through to matching the system locale.
        LANGUAGES[saved]?.let { return it }

        val current = Locale.getDefault()

        // A device set to zh-TW matches "zh-TW" here directly.
        LANGUAGES.values
            .associateBy { "${it.language}-${it.country}" }
            .let { byFullTag ->
                byFullTag["${current.language}-${current.country}"]?.let { return it }
            }

        // associateBy keeps the last locale for each key, so "zh" maps to zh-TW. A zh-HK device
        // therefore resolves to zh-TW, not zh-CN.
        LANGUAGES.values
            .associateBy { it.language }
            .let { byLang ->
                byLang[current.language]?.let { return it }
            }

        // fallback
        return ENGLISH
    }
}
