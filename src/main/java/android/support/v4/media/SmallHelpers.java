package android.support.v4.media;

import com.google.gson.Gson;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

import logging.Logger;

/**
 * The app's own small helpers (not a support-library class): report scenes, exposure logging,
 * string building and hash combining.
 */
public abstract class SmallHelpers {

    /**
     * A report scene. The first argument goes to the SceneInfo(int) constructor, as in the other
     * places that build a scene by hand; callers always pass 0.
     */
    public static SceneInfo sceneInfo(int flag, int sceneIndex, String scene, String sceneId, String sceneType) {
        SceneInfo info = new SceneInfo(flag);
        info.setScene(scene);
        info.setSceneId(sceneId);
        info.setSceneIndex(sceneIndex);
        info.setSceneType(sceneType);
        return info;
    }

    /** Logs prefix + the scenes as JSON under tag, e.g. "... 场景值 = [{...}]". */
    public static void logScenes(Gson gson, ArrayList<?> scenes, StringBuilder prefix, String tag) {
        prefix.append(gson.toJson(scenes));
        Logger.e(tag, prefix.toString());
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** One step of a 31-based hash: (hash + text.hashCode()) * multiplier. */
    public static int hashStep(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }
}
