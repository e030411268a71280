/*
 * Captures the generic type ArrayList<SceneInfo> so Gson can deserialize lists of scene info.
 */
package app.report;

import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SceneInfoListToken extends TypeToken<ArrayList<SceneInfo>> {

}
