package app.download3;

import com.talvono.appstore.corelib.base.api.IApp;

/**
 * 应用来源映射工具类
 */
public final class AppSourceMapper {

    /**
     * 将 Integer 值映射到 AppSource 枚举
     *
     * @param value Integer 类型的 sourceId
     * @return 对应的 AppSource 枚举值，若未找到则返回 UNKNOWN
     */
    public static IApp.AppSource fromValue(Integer value) {
        // A null value and a sourceId that no constant matches both fall through to UNKNOWN, so
        // callers never get null back.
        if (value != null) {
            int intValue = value.intValue();
            for (IApp.AppSource source : IApp.AppSource.values()) {
                if (intValue == source.getSourceId()) {
                    return source;
                }
            }
        }
        return IApp.AppSource.UNKNOWN;
    }
}
