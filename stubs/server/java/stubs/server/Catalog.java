/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the catalog data file (resources/stubs/server/catalog.json) and the JSON shapes of the app's
 * beans built from it. Key names follow the app's beans: @SerializedName where it has one, the
 * Kotlin/Java field name otherwise. For beans the app does not define yet (AppInfoBto,
 * HotSearchInfoBto, KeyWordInfoBto, AppDetailTopBannerInfo and the *Resp classes marked missing
 * in the survey) the keys are the property names that the app's callers use.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Catalog {
    /** Written in the catalog in front of every URL that points at the stub itself. */
    public static final String BASE = "{base}";
    private static final Pattern TRACK_PKG = Pattern.compile("pkg=([^;]+)");

    final JsonObject root;
    final Map<String, JsonObject> apps = new LinkedHashMap<>();
    /** Generated files the catalog names with a size: path below the base URL, then the bytes. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : arr(root, "apps")) {
            JsonObject app = e.getAsJsonObject();
            apps.put(str(app, "packageName"), app);
            registerApk(str(app, "fileUrl"), app.get("size"), app, "packageName", "versionCode", "versionName", null);
            for (JsonElement s : arr(app, "splits")) {
                registerApk(str(s.getAsJsonObject(), "path"), s.getAsJsonObject().get("size"), app, "packageName",
                        "versionCode", "versionName", str(s.getAsJsonObject(), "name"));
            }
            for (String k : new String[]{"obb", "obbPatch"}) {
                if (app.has(k)) {
                    register(str(app.getAsJsonObject(k), "path"), app.getAsJsonObject(k).get("size"));
                }
            }
        }
        JsonObject self = obj(root, "selfUpdate");
        registerApk(str(self, "fileUrl"), self.get("size"), self, "pName", "ver", "verName", null);
    }

    /** An APK whose manifest names the package and version that the owner's keys give. */
    private void registerApk(String url, JsonElement size, JsonObject owner, String pkg, String ver, String verName, String split) {
        if (url != null && url.startsWith(BASE + "/files/") && size != null) {
            String path = url.substring(BASE.length());
            files.put(path, StubFiles.apk(path, size.getAsInt(), str(owner, pkg), num(owner, ver), str(owner, verName, ""), split));
        }
    }

    /** The catalog shipped on the class path at /stubs/server/catalog.json. */
    public static Catalog fromResource() {
        try (InputStream in = Catalog.class.getResourceAsStream("/stubs/server/catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("class path resource /stubs/server/catalog.json not found");
            }
            return read(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Catalog read(InputStream in) {
        return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private void register(String url, JsonElement size) {
        if (url != null && url.startsWith(BASE + "/files/") && size != null) {
            String path = url.substring(BASE.length());
            files.put(path, StubFiles.generate(path, size.getAsInt()));
        }
    }

    /** Bytes of a file the catalog links to, or null for a URL that is not the stub's. */
    byte[] file(String url) {
        return url != null && url.startsWith(BASE) ? files.get(url.substring(BASE.length())) : null;
    }

    // ---- look-ups ----

    JsonObject app(String packageName) {
        return packageName == null ? null : apps.get(packageName);
    }

    /**
     * By package name, else by the package named in trackData: the stub writes "pkg=..." into the
     * trackData it hands out, and another app's download request (ExternalDownloadUtils) sends a
     * JSON object {"pkgName": ...}.
     */
    JsonObject appByNameOrTrack(String packageName, String trackData) {
        JsonObject app = app(packageName);
        if (app == null && trackData != null) {
            Matcher m = TRACK_PKG.matcher(trackData);
            if (m.find()) {
                app = app(m.group(1));
            } else if (trackData.trim().startsWith("{")) {
                try {
                    app = app(str(JsonParser.parseString(trackData).getAsJsonObject(), "pkgName"));
                } catch (RuntimeException notJson) {
                    app = null;
                }
            }
        }
        return app;
    }

    List<JsonObject> appsByNames(JsonArray names) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement n : names) {
            JsonObject a = app(n.getAsString());
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    JsonObject category(int labelId) {
        for (JsonElement e : arr(root, "categories")) {
            if (e.getAsJsonObject().get("labelId").getAsInt() == labelId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject page(String pageId) {
        for (JsonElement e : arr(root, "pages")) {
            if (str(e.getAsJsonObject(), "pageId").equals(pageId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject assembly(String assId) {
        for (JsonElement p : arr(root, "pages")) {
            for (JsonElement a : arr(p.getAsJsonObject(), "assemblies")) {
                if (str(a.getAsJsonObject(), "assId").equals(assId)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject block(String blockId) {
        for (JsonElement e : arr(root, "blocks")) {
            if (str(e.getAsJsonObject(), "blockId").equals(blockId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Apps whose name, package, labels, developer or brief hold the keyword; name hits first. */
    List<JsonObject> search(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> byName = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            if (str(app, "name").toLowerCase(Locale.ROOT).contains(k)) {
                byName.add(app);
            } else if ((str(app, "packageName") + " " + labels(app) + " " + str(obj(app, "developer"), "name") + " "
                    + str(app, "brief")).toLowerCase(Locale.ROOT).contains(k)) {
                other.add(app);
            }
        }
        byName.addAll(other);
        return byName;
    }

    static String labels(JsonObject app) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(app, "labels")) {
            l.add(e.getAsString());
        }
        return String.join(",", l);
    }

    // ---- bean shapes ----

    String trackData(JsonObject app) {
        return "stub;pkg=" + str(app, "packageName") + ";ver=" + num(app, "versionCode");
    }

    long apkSize(JsonObject app) {
        byte[] f = file(str(app, "fileUrl"));
        return f == null ? 0 : f.length;
    }

    String apkMd5(JsonObject app) {
        byte[] f = file(str(app, "fileUrl"));
        return f == null ? "" : StubCrypto.hex("MD5", f);
    }

    /** ObbInfoBto: md5sum, filename, path, filesize. */
    JsonObject obb(JsonObject spec) {
        String path = str(spec, "path");
        byte[] f = file(path);
        return o("md5sum", StubCrypto.hex("MD5", f), "filename", path.substring(path.lastIndexOf('/') + 1),
                "path", path, "filesize", f.length);
    }

    /** AabInfoBto.ApkInfo: path, md5sum, type, name, filesize. */
    JsonObject split(JsonObject spec) {
        byte[] f = file(str(spec, "path"));
        return o("path", str(spec, "path"), "md5sum", StubCrypto.hex("MD5", f), "type", str(spec, "type"),
                "name", str(spec, "name"), "filesize", f.length);
    }

    JsonArray splits(JsonObject app) {
        JsonArray out = new JsonArray();
        for (JsonElement s : arr(app, "splits")) {
            out.add(split(s.getAsJsonObject()));
        }
        return out;
    }

    /** ExpandAPPInfoBto: dynamicSplits, obbList. */
    JsonObject expend(JsonObject app) {
        JsonArray obbs = new JsonArray();
        for (String k : new String[]{"obb", "obbPatch"}) {
            if (app.has(k)) {
                obbs.add(obb(app.getAsJsonObject(k)));
            }
        }
        return o("dynamicSplits", new JsonArray(), "obbList", obbs);
    }

    /** DynamicPackageInfo (download/ui): name, type, md5sum, path, filesize (a string), splits. */
    JsonArray dynamicPath(JsonObject app) {
        JsonArray out = new JsonArray();
        for (JsonElement s : splits(app)) {
            JsonObject sp = s.getAsJsonObject();
            out.add(o("name", str(sp, "name"), "type", str(sp, "type"), "md5sum", str(sp, "md5sum"),
                    "path", str(sp, "path"), "filesize", String.valueOf(num(sp, "filesize")), "splits", new JsonArray()));
        }
        return out;
    }

    void addDownloadParts(JsonObject target, JsonObject app) {
        if (app.has("splits")) {
            target.add("aab", o("splits", splits(app)));
        }
        for (String k : new String[]{"obb", "obbPatch"}) {
            if (app.has(k)) {
                target.add(k, obb(app.getAsJsonObject(k)));
            }
        }
        target.add("expend", expend(app));
    }

    long totalSize(JsonObject app) {
        long total = apkSize(app);
        for (JsonElement s : splits(app)) {
            total += num(s.getAsJsonObject(), "filesize");
        }
        for (JsonElement o : arr(expend(app), "obbList")) {
            total += num(o.getAsJsonObject(), "filesize");
        }
        return total;
    }

    /** AppInfoBto, the list item of most answers (keys: the property names its callers use). */
    JsonObject appInfo(JsonObject app) {
        JsonObject dev = obj(app, "developer");
        JsonObject o = o("refId", num(app, "apkId"), "apkId", num(app, "apkId"), "resType", 1,
                "packageName", str(app, "packageName"), "name", str(app, "name"),
                "versionCode", num(app, "versionCode"), "versionName", str(app, "versionName"),
                "fileSize", apkSize(app), "totalSize", totalSize(app), "fileSizeString", sizeText(totalSize(app)),
                "md5", apkMd5(app), "downUrl", str(app, "fileUrl"), "imgUrl", str(app, "icon"),
                "briefDesc", str(app, "brief"), "description", str(app, "description"),
                "newLabelName", labels(app), "labelId", num(app, "categoryId"), "trackData", trackData(app),
                "companyType", num(app, "companyType"), "forceShow", num(app, "forceShow"),
                "downTimes", num(app, "downloads"), "downtimeString", countText(num(app, "downloads")),
                "riseVal", num(app, "riseVal"), "verUptDes", str(app, "updateDesc"), "verUptTime", str(app, "updateTime"),
                "developer", str(dev, "name"));
        if (app.has("cornerMark")) {
            o.add("cornerMarkInfo", app.get("cornerMark").deepCopy());
        }
        addDownloadParts(o, app);
        return o;
    }

    JsonArray appInfos(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(appInfo(a));
        }
        return out;
    }

    /** AppDetailInfoBto (answer of 101013, inside GetApkDetailResp.detailInfo). */
    JsonObject detailInfo(JsonObject app) {
        JsonObject dev = obj(app, "developer");
        JsonArray shots = new JsonArray();
        if (app.has("video")) {
            shots.add(o("img", str(firstShot(app), "img"), "style", num(firstShot(app), "style"), "video", str(app, "video")));
        }
        for (JsonElement s : arr(app, "screenshots")) {
            shots.add(o("img", str(s.getAsJsonObject(), "img"), "style", num(s.getAsJsonObject(), "style")));
        }
        JsonObject o = o("apkId", num(app, "apkId"), "apkName", str(app, "name"), "iconUrl", str(app, "icon"),
                "pName", str(app, "packageName"), "verCode", num(app, "versionCode"), "verName", str(app, "versionName"),
                "fileSize", apkSize(app), "md5", apkMd5(app), "downUrl", str(app, "fileUrl"),
                "companyType", num(app, "companyType"), "trackData", trackData(app),
                "inAppProduct", num(app, "inAppProduct"), "installNotes", num(app, "installNotes"),
                "downNum", String.valueOf(num(app, "downloads")), "ageLimit", str(app, "ageLimit", "").replace("+", ""),
                "shotInfo", shots, "brief", str(app, "brief"), "newLabelName", labels(app),
                "privacyAgreement", str(app, "privacyUrl"), "desc", str(app, "description"),
                "uptime", str(app, "updateTime"), "verUptDes", str(app, "updateDesc"),
                "company", str(dev, "name"), "developerEmail", str(dev, "email"), "developerWebsite", str(dev, "website"),
                "dynamicPath", dynamicPath(app));
        if (app.has("video")) {
            o.add("bannerInfo", o("img", str(firstShot(app), "img"), "video", str(app, "video"), "style", 1));
        }
        addDownloadParts(o, app);
        return o;
    }

    private static JsonObject firstShot(JsonObject app) {
        JsonArray shots = arr(app, "screenshots");
        return shots.size() == 0 ? new JsonObject() : shots.get(0).getAsJsonObject();
    }

    /** LinkedAppInfoBean (answer of 101147). It has no default constructor, so every field is sent. */
    JsonObject linkedInfo(JsonObject app) {
        JsonObject o = o("apkId", num(app, "apkId"), "apkName", str(app, "name"), "pName", str(app, "packageName"),
                "downUrl", str(app, "fileUrl"), "md5", apkMd5(app), "iconUrl", str(app, "icon"),
                "trackData", trackData(app), "dynamicPath", dynamicPath(app), "verCode", num(app, "versionCode"),
                "companyType", num(app, "companyType"), "fileSize", apkSize(app));
        addDownloadParts(o, app);
        o.add("expendAppInfo", o.remove("expend"));
        return o;
    }

    /** ImageAssInfoBto: the catalog's "app" becomes adAppInfo. */
    JsonObject image(JsonObject img, String blockId) {
        JsonObject o = o("imageId", num(img, "imageId"), "imageName", str(img, "imageName"), "imageUrl", str(img, "imageUrl"),
                "linkType", num(img, "linkType"), "link", str(img, "link"), "videoUrl", str(img, "videoUrl"),
                "description", str(img, "description"), "blockId", blockId == null ? "" : blockId);
        JsonArray adApps = new JsonArray();
        JsonObject app = app(str(img, "app"));
        if (app != null) {
            o.add("adAppInfo", appInfo(app));
            adApps.add(appInfo(app));
        }
        o.add("adAppList", adApps);
        return o;
    }

    JsonArray images(JsonObject owner, String blockId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(owner, "images")) {
            out.add(image(e.getAsJsonObject(), blockId));
        }
        return out;
    }

    /** AssemblyInfoBto, with the given slice of its apps. */
    JsonObject assemblyInfo(JsonObject ass, List<JsonObject> appSlice) {
        JsonObject o = o("assId", num(ass, "assId"), "assName", str(ass, "assName"), "petName", str(ass, "petName"),
                "type", num(ass, "type"), "style", num(ass, "style"), "imgUrl", str(ass, "imgUrl"),
                "desc", str(ass, "desc"), "showClient", ass.has("showClient") ? num(ass, "showClient") : -1,
                "appList", appInfos(appSlice), "imgList", images(ass, null));
        JsonObject single = app(str(ass, "app"));
        if (single != null) {
            o.add("appInfo", appInfo(single));
        }
        return o;
    }

    /** HotSearchInfoBto: text, hot, type (0 word, 1 app), colorCode, appInfo. */
    JsonArray hotWords() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(root, "hotWords")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject o = o("text", str(w, "text"), "hot", num(w, "hot"), "type", num(w, "type"), "colorCode", str(w, "colorCode"));
            JsonObject app = app(str(w, "app"));
            if (app != null) {
                o.add("appInfo", appInfo(app));
            }
            out.add(o);
        }
        return out;
    }

    // ---- small JSON helpers ----

    /** A JSON object from key, value pairs; null values are left out, as Gson leaves them out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static long num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String sizeText(long bytes) {
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f MB", bytes / 1048576.0);
        }
        return String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
    }

    static String countText(long n) {
        if (n >= 1_000_000) {
            return String.format(Locale.ROOT, "%.1fM", n / 1e6);
        }
        if (n >= 1_000) {
            return String.format(Locale.ROOT, "%.1fK", n / 1e3);
        }
        return String.valueOf(n);
    }
}
