package app.cache;

import com.talvono.appstore.network.data.ObbInfoBto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 自定义类型适配
 */
public final class ObbInfoListType extends TypeToken<List<ObbInfoBto>> {
}
