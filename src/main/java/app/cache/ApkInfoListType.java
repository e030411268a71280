/*
 * Gson TypeToken that captures List of AabInfoBto.ApkInfo for generic deserialization.
 */
package app.cache;

import com.talvono.appstore.network.data.AabInfoBto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ApkInfoListType extends TypeToken<List<AabInfoBto.ApkInfo>> {
}
