package com.talvono.appstore.corelib.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
    // 定义支持的语言列表
    val supportedLanguages: ArrayList<String> = arrayListOf(
        "en", // 英语
        "zh", // 华语
        "tr", // 土耳其语
        "ms", // 马来语
        "de", // 德语
        "th", // 泰语
        "bn", // 孟加拉语
        "in", // 印尼语
        "ru", // 俄语
        "it", // 意大利
        "es", // 西班牙语
        "fr", // 法国
        "pt", // 葡萄牙语
        "nl", // 荷兰语
        "fil", // 菲律宾语
        "ko", // 韩语
        "ar", // 阿拉伯语
        "cs", // 捷克语
        "el", // 希腊语
        "iw", // 希伯来语
        "hi", // 印地语
        "hu", // 匈牙利语
        "ja", // 日本语
        "mr", // 马拉地语
        "my", // 缅甸语
        "ne", // 尼泊尔语
        "pl", // 波兰语
        "ta", // 泰米尔语
        "uk", // 乌克兰语
        "vi", // 越南语
        "km", // 高棉语
        "ur",
        // 额外支持的语言
        "nb", // 挪威语
        "da", // 丹麦语
        "sv", // 瑞典语
        "fi", // 芬兰语
        "is", // 冰岛语
        "hr", // 克罗地亚语
        "ro", // 罗马尼亚语
        "fa", // 波斯语
        "bg", // 保加利亚语
        "uz", // 乌孜别克语
        "az", // 阿塞拜疆语
        "bho", // 博杰普尔语
        "sk", // 斯洛伐克语
    )

    // 默认语言
    private const val defaultLanguage = "en"

    /**
     * 获取当前语言代码
     */
    @JvmStatic
    fun getLanguageCode(): String{
        return getCurrentLocale().language
    }

    /**
     * 获取当前语言的Locale对象。
     * 在API 24及以上版本中，从LocaleList.getDefault()获取；
     * 在更低版本中，简单地返回默认Locale。
     *
     * @return Locale对象，表示当前的语言。
     */
    @JvmStatic
    fun getCurrentLocale(): Locale {
        // Below API 24 only the single default Locale exists. From 24 on, a null first locale of the
        // default list throws.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()!!
        } else {
            LocaleList.getDefault().get(0)!!
        }
    }

    /**
     * 确保应用中的Resources使用的是系统当前支持的语言。
     * 如果当前语言不在支持列表中，将资源语言配置为默认语言（英语）。
     */
    fun ensureSupportedLocale(context: Context): Context {
        val resources = context.resources
        val locale = getCurrentLocale()
        // Compared in the form Locale.language returns, which on Android is the legacy form such
        // as iw and in, matching the list.
        val languageCode = locale.language
        val countryCode = locale.country
        val configuration = Configuration(resources.configuration)

        // Only the language is checked and the country is kept. For example, sw_KE becomes en_KE.
        if (!supportedLanguages.contains(languageCode)) {
            // 当前语言不在支持列表中，设置默认语言
            configuration.setLocale(Locale(defaultLanguage, countryCode))
            // Returns a new context, so callers must use the returned value for the fallback to
            // apply.
            return context.createConfigurationContext(configuration)
        }
        return context
    }
}
