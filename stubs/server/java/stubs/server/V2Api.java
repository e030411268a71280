/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the answers of POST /v2 (ZYApi's head/body calls), one per message code of
 * com.talvono.appstore.network.MessageCode that the app sends. Every answer is computed from the
 * catalog and the request; what the app sends (wishes, feedback, reports, sessions) is kept in
 * memory for the life of the server.
 */
package stubs.server;

import static stubs.server.Catalog.arr;
import static stubs.server.Catalog.num;
import static stubs.server.Catalog.o;
import static stubs.server.Catalog.obj;
import static stubs.server.Catalog.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class V2Api {
    public static final int OK = 0;
    /** A field the call needs is missing or malformed. */
    public static final int ERR_BAD_REQUEST = 400;
    /** Unknown package, page, assembly, block, label or wish. */
    public static final int ERR_NOT_FOUND = 404;
    /** No or unknown service token (WishListItemHandler signs the user out on this code). */
    public static final int ERR_NOT_SIGNED_IN = 1015;
    /** No or unknown service token on an add to the wish list (ApiErrorHandler signs the user out on this code). */
    public static final int ERR_ADD_WISH_NOT_SIGNED_IN = 1101;
    /** The oauthCode names no user. */
    public static final int ERR_BAD_OAUTH_CODE = 1016;
    /** A message code the stub does not serve. */
    public static final int ERR_UNKNOWN_CODE = 1000;

    private final Catalog catalog;
    /** service token -> user of the catalog. */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** openId -> that user's wishes. */
    final Map<String, List<JsonObject>> wishes = new ConcurrentHashMap<>();
    private final AtomicInteger wishSeq = new AtomicInteger(1);
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Promotion events (102001) and market reports (101085), as received. */
    final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** Every call, as received: {mcd, body}. */
    final List<JsonObject> calls = new CopyOnWriteArrayList<>();
    /** firebase token -> bind request. */
    final Map<String, JsonObject> pushTokens = new ConcurrentHashMap<>();

    V2Api(Catalog catalog) {
        this.catalog = catalog;
        for (JsonElement u : arr(catalog.root, "users")) {
            String token = str(u.getAsJsonObject(), "serviceToken");
            if (token != null) {
                sessions.put(token, u.getAsJsonObject());
            }
        }
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The answer for one call: BaseResp {errorCode, errorMessage, data}, or the bare bean for the two unwrapped calls. */
    JsonObject handle(int mcd, JsonObject head, String bodyText) {
        boolean unwrapped = mcd == 101132 || mcd == 104013;
        calls.add(o("mcd", mcd, "body", bodyText));
        try {
            JsonObject body = mcd == 101085 ? new JsonObject() : parse(bodyText);
            JsonElement data = answer(mcd, head, body, bodyText);
            if (unwrapped) {
                JsonObject bean = data.getAsJsonObject();
                bean.addProperty("errorCode", OK);
                bean.addProperty("errorMessage", "success");
                return bean;
            }
            return o("errorCode", OK, "errorMessage", "success", "data", data);
        } catch (ApiError e) {
            return o("errorCode", e.code, "errorMessage", e.getMessage());
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(ERR_BAD_REQUEST, "body is not a JSON object");
    }

    private JsonElement answer(int mcd, JsonObject head, JsonObject b, String raw) {
        switch (mcd) {
            case 101139: return obj(catalog.root, "configuration").deepCopy();
            case 101135: return splashAd();
            case 101151: return frame();
            case 101160: return pageAssemblies(b);
            case 101053: return assemblyApps(b);
            case 101013: return o("detailInfo", catalog.detailInfo(requireApp(b)));
            case 101147: return catalog.linkedInfo(requireApp(b));
            case 101121: return o("permission", arr(requireApp(b), "permissions").deepCopy());
            case 101161: return categories(b);
            case 101052: return categoryApps(b);
            case 101163: return labelApps(b);
            case 101149: return search(b);
            case 101007: return associativeWords(b);
            case 101008: return o("hotWord", catalog.hotWords(), "appList", hotApps(Set.of()));
            case 101131:
            case 101132: return o("appList", hotApps(Set.of()), "isShow", true);
            case 101138: return intelligentRecommend(b);
            case 101134: return appsUpdate(b);
            case 101155: return detailHorizontal(b);
            case 101154: return blocks(b);
            case 103001: return selfUpdate(b);
            case 101144: return addFeedback(head, b);
            case 102001: return report("promotion", b);
            case 101085: return report("market", o("raw", raw));
            case 104010: return addWish(user(head, b, ERR_ADD_WISH_NOT_SIGNED_IN), b);
            case 104011: return listWishes(user(head, b), b);
            case 104012: return deleteWishes(user(head, b), b);
            case 104013: return userInfo(b);
            case 104015: return bindPushToken(head, b);
            case 104017: return login(b);
            case 104018: return account(token(head, b), user(head, b));
            case 104019: return logout(head, b);
            default: throw new ApiError(ERR_UNKNOWN_CODE, "unknown message code " + mcd);
        }
    }

    // ---- pages, assemblies, lists ----

    private JsonObject frame() {
        JsonObject frame = obj(catalog.root, "frame");
        return o("marketId", str(catalog.root, "marketId"), "pageList", arr(frame, "pageList").deepCopy(),
                "hotSearchList", catalog.hotWords(), "logSwitch", num(frame, "logSwitch"),
                "hotSearchName", str(frame, "hotSearchName"));
    }

    /** GetPageAssemblyListReq {pageId, assIndex (1-based), start, fixed}: assIndex answers the next index, -1 at the end. */
    private JsonObject pageAssemblies(JsonObject b) {
        String pageId = str(b, "pageId");
        JsonObject page = pageId == null ? null : catalog.page(pageId);
        if (page == null) {
            throw new ApiError(ERR_NOT_FOUND, "unknown page " + pageId);
        }
        JsonArray all = arr(page, "assemblies");
        int from = Math.max((int) num(b, "assIndex"), 1) - 1;
        int count = pageSize(b, "fixed", 16);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) {
            JsonObject ass = all.get(i).getAsJsonObject();
            list.add(catalog.assemblyInfo(ass, catalog.appsByNames(arr(ass, "apps"))));
        }
        int next = from + count < all.size() ? from + count + 1 : -1;
        return o("pageId", num(page, "pageId"), "assIndex", next, "start", num(b, "start"), "assList", list);
    }

    /** GetCMSAssemblyAppReq {assId, start, fixed}: start answers the next offset. */
    private JsonObject assemblyApps(JsonObject b) {
        JsonObject ass = catalog.assembly(str(b, "assId", ""));
        if (ass == null) {
            throw new ApiError(ERR_NOT_FOUND, "unknown assembly " + str(b, "assId"));
        }
        List<JsonObject> apps = catalog.appsByNames(arr(ass, "apps"));
        int start = (int) Math.max(num(b, "start"), 0);
        List<JsonObject> slice = slice(apps, start, pageSize(b, "fixed", 20));
        return o("result", 0, "assInfo", catalog.assemblyInfo(ass, slice), "start", start + slice.size());
    }

    /** SortLeftReq {reqType}: 1 apps, 2 games (ClassificationFragment), 0 both; -1 and -2 (ClassificationActivity) as 1 and 2. */
    private JsonObject categories(JsonObject b) {
        long reqType = Math.abs(num(b, "reqType"));
        if (reqType > 2) {
            throw new ApiError(ERR_BAD_REQUEST, "reqType must be 0, 1 or 2, or -1 or -2");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(catalog.root, "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (reqType == 0 || num(c, "reqType") == reqType) {
                list.add(o("labelId", num(c, "labelId"), "labelName", str(c, "labelName"), "imageUrl", str(c, "imageUrl")));
            }
        }
        return o("list", list);
    }

    /** GetLabelAppListReq {labelId, start, fixed, parent, reqType}. */
    private JsonObject categoryApps(JsonObject b) {
        int labelId;
        try {
            labelId = Integer.parseInt(str(b, "labelId", "").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_BAD_REQUEST, "labelId is not a number");
        }
        if (catalog.category(labelId) == null) {
            throw new ApiError(ERR_NOT_FOUND, "unknown category " + labelId);
        }
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject app : catalog.apps.values()) {
            if (num(app, "categoryId") == labelId) {
                apps.add(app);
            }
        }
        int start = (int) Math.max(num(b, "start"), 0);
        List<JsonObject> slice = slice(apps, start, pageSize(b, "fixed", 20));
        return o("start", start + slice.size(), "appList", catalog.appInfos(slice));
    }

    /** GetAppListLabelReq {label, start, fixed, resId}: apps with that label, the app resId itself left out. */
    private JsonObject labelApps(JsonObject b) {
        String label = str(b, "label", "").trim();
        if (label.isEmpty()) {
            throw new ApiError(ERR_BAD_REQUEST, "label is empty");
        }
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject app : catalog.apps.values()) {
            for (JsonElement l : arr(app, "labels")) {
                if (l.getAsString().equalsIgnoreCase(label) && num(app, "apkId") != num(b, "resId")) {
                    apps.add(app);
                    break;
                }
            }
        }
        int start = (int) Math.max(num(b, "start"), 0);
        List<JsonObject> slice = slice(apps, start, pageSize(b, "fixed", 10));
        return o("appList", catalog.appInfos(slice), "start", start + slice.size());
    }

    /** BlockListReq {blocks: [{blockId, size}]}: unknown blocks are skipped, all unknown is an error. */
    private JsonObject blocks(JsonObject b) {
        JsonArray out = new JsonArray();
        boolean more = false;
        for (JsonElement e : arr(b, "blocks")) {
            JsonObject req = e.getAsJsonObject();
            JsonObject block = catalog.block(str(req, "blockId", ""));
            if (block == null) {
                continue;
            }
            List<JsonObject> apps = catalog.appsByNames(arr(block, "apps"));
            int size = pageSize(req, "size", 20);
            more |= apps.size() > size;
            out.add(o("blockId", str(block, "blockId"), "name", str(block, "name"), "desc", str(block, "desc"),
                    "appList", catalog.appInfos(slice(apps, 0, size)), "imgList", catalog.images(block, str(block, "blockId")),
                    "next", str(block, "next")));
        }
        if (out.size() == 0) {
            throw new ApiError(ERR_NOT_FOUND, "no known block in the request");
        }
        return o("blockList", out, "haveMore", more);
    }

    /** DetailHorizontalListReq: {developer} gives that developer's apps, {pName} the apps related to it. */
    private JsonObject detailHorizontal(JsonObject b) {
        String developer = str(b, "developer", "").trim();
        List<JsonObject> out = new ArrayList<>();
        if (!developer.isEmpty()) {
            for (JsonObject app : catalog.apps.values()) {
                if (developer.equalsIgnoreCase(str(obj(app, "developer"), "name", ""))) {
                    out.add(app);
                }
            }
        } else {
            JsonObject self = catalog.app(str(b, "pName"));
            if (self == null) {
                throw new ApiError(ERR_NOT_FOUND, "unknown package " + str(b, "pName"));
            }
            for (JsonObject app : catalog.apps.values()) {
                if (app != self && num(app, "categoryId") == num(self, "categoryId")) {
                    out.add(app);
                }
            }
            for (JsonObject app : catalog.apps.values()) {
                if (app != self && !out.contains(app)
                        && str(obj(app, "developer"), "name", "").equals(str(obj(self, "developer"), "name", ""))) {
                    out.add(app);
                }
            }
        }
        return o("appList", catalog.appInfos(out));
    }

    // ---- search ----

    /** SearchAppReq {key, start (page number), pSize}. */
    private JsonObject search(JsonObject b) {
        String key = str(b, "key", "").trim();
        if (key.isEmpty()) {
            throw new ApiError(ERR_BAD_REQUEST, "key is empty");
        }
        List<JsonObject> found = catalog.search(key);
        int size = pageSize(b, "pSize", 16);
        int page = (int) Math.max(num(b, "start"), 0);
        List<JsonObject> exact = new ArrayList<>();
        Set<String> associate = new LinkedHashSet<>();
        for (JsonObject app : found) {
            if (page == 0 && str(app, "name").equalsIgnoreCase(key)) {
                exact.add(app);
            }
            for (JsonElement l : arr(app, "labels")) {
                if (l.getAsString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                    associate.add(l.getAsString());
                }
            }
        }
        JsonArray words = new JsonArray();
        associate.forEach(words::add);
        if (found.isEmpty()) {
            // Nothing matches: the hot apps, flagged as recommended, stand in for the results.
            return o("isFromRecommend", true, "appLst", page == 0 ? hotApps(Set.of()) : new JsonArray(),
                    "keywordApps", new JsonArray(), "associate", words);
        }
        return o("isFromRecommend", false, "appLst", catalog.appInfos(slice(found, page * size, size)),
                "keywordApps", catalog.appInfos(exact), "associate", words);
    }

    /** GetAssociativeWordReq {key}: suggestion words (KeyWordInfoBto {key}) and apps (KeyWordInfoBto {key, appInfoBto}). */
    private JsonObject associativeWords(JsonObject b) {
        String key = str(b, "key", "").trim();
        if (key.isEmpty()) {
            throw new ApiError(ERR_BAD_REQUEST, "key is empty");
        }
        String k = key.toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement w : arr(catalog.root, "hotWords")) {
            String text = str(w.getAsJsonObject(), "text", "");
            if (text.toLowerCase(Locale.ROOT).contains(k)) {
                words.add(text);
            }
        }
        JsonArray keywordApps = new JsonArray();
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject app : catalog.search(key)) {
            words.add(str(app, "name"));
            for (JsonElement l : arr(app, "labels")) {
                if (l.getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                    words.add(l.getAsString());
                }
            }
            if (apps.size() < 3 && str(app, "name").toLowerCase(Locale.ROOT).contains(k)) {
                apps.add(app);
                keywordApps.add(o("key", str(app, "name"), "appInfoBto", catalog.appInfo(app)));
            }
        }
        JsonArray assWords = new JsonArray();
        for (String w : words) {
            assWords.add(o("key", w));
        }
        return o("assWords", assWords, "keywordApps", keywordApps, "clientModuleName", "associate",
                "appList", catalog.appInfos(apps));
    }

    private JsonArray hotApps(Set<String> exclude) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject app : catalog.appsByNames(arr(catalog.root, "hotApps"))) {
            if (!exclude.contains(str(app, "packageName"))) {
                out.add(app);
            }
        }
        return catalog.appInfos(out);
    }

    /** IntelligentRecommendReq {pNameList ("a,b"), label, site}: apps of the same categories, not the listed ones. */
    private JsonObject intelligentRecommend(JsonObject b) {
        Set<String> listed = new HashSet<>();
        for (String p : str(b, "pNameList", "").split(",")) {
            if (!p.trim().isEmpty()) {
                listed.add(p.trim());
            }
        }
        Set<Long> categories = new HashSet<>();
        for (String p : listed) {
            JsonObject app = catalog.app(p);
            if (app != null) {
                categories.add(num(app, "categoryId"));
            }
        }
        String label = str(b, "label", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject app : catalog.apps.values()) {
            boolean labelOk = label.isEmpty() || ("," + Catalog.labels(app).toLowerCase(Locale.ROOT) + ",")
                    .contains("," + label.toLowerCase(Locale.ROOT) + ",");
            if (!listed.contains(str(app, "packageName")) && categories.contains(num(app, "categoryId")) && labelOk) {
                out.add(app);
            }
        }
        JsonArray list = out.isEmpty() ? hotApps(listed) : catalog.appInfos(out);
        return o("clientModuleName", str(catalog.root, "recommendModuleName"), "appList", list);
    }

    // ---- updates ----

    /** GetAppsUpdateReq {appLst: [AppSnapshotBto {pName, ver, ...}]}: the catalog apps with a higher version code. */
    private JsonObject appsUpdate(JsonObject b) {
        if (!b.has("appLst") || !b.get("appLst").isJsonArray()) {
            throw new ApiError(ERR_BAD_REQUEST, "appLst is missing");
        }
        JsonObject policy = obj(catalog.root, "updatePolicy");
        Set<String> zeroWhite = new HashSet<>();
        arr(policy, "zeroWhitePkg").forEach(e -> zeroWhite.add(e.getAsString()));
        JsonArray updates = new JsonArray();
        JsonArray silent = new JsonArray();
        for (JsonElement e : arr(b, "appLst")) {
            JsonObject snap = e.getAsJsonObject();
            JsonObject app = catalog.app(str(snap, "pName"));
            if (app != null && num(app, "versionCode") > num(snap, "ver")) {
                updates.add(catalog.appInfo(app));
                if (zeroWhite.contains(str(app, "packageName"))) {
                    silent.add(catalog.appInfo(app));
                }
            }
        }
        // The catalog holds the zero-flow start times as milliseconds from now; the answer gives
        // them as epoch seconds, as the client reads them.
        JsonArray zeroFlowTimes = new JsonArray();
        long nowSeconds = System.currentTimeMillis() / 1000;
        arr(policy, "zeroFlowTimestamp").forEach(e -> zeroFlowTimes.add(nowSeconds + e.getAsLong() / 1000));
        return o("duration", str(policy, "duration"), "isZeroFlow", num(policy, "isZeroFlow"),
                "randTimelong", num(policy, "randTimelong"), "appLst", updates,
                "zeroWhitePkg", arr(policy, "zeroWhitePkg").deepCopy(), "zeroFlowIntervalTime", num(policy, "zeroFlowIntervalTime"),
                "zeroFlowTimestamp", zeroFlowTimes, "silentAppLst", silent);
    }

    /** BaseReq: tInfo {pName, verCode} against the catalog's selfUpdate; policy 3 means no update. */
    private JsonObject selfUpdate(JsonObject b) {
        JsonObject t = obj(b, "tInfo");
        if (!t.has("verCode")) {
            throw new ApiError(ERR_BAD_REQUEST, "tInfo.verCode is missing");
        }
        JsonObject su = obj(catalog.root, "selfUpdate");
        boolean samePackage = str(t, "pName") == null || str(t, "pName").equals(str(su, "pName"));
        if (!samePackage || num(su, "ver") <= num(t, "verCode")) {
            return o("policy", 3, "pName", str(t, "pName", str(su, "pName")), "ver", num(t, "verCode"));
        }
        byte[] file = catalog.file(str(su, "fileUrl"));
        return o("title", str(su, "title"), "content", str(su, "content"), "policy", num(su, "policy"),
                "pName", str(su, "pName"), "ver", num(su, "ver"), "verName", str(su, "verName"),
                "fileUrl", str(su, "fileUrl"), "md5", StubCrypto.hex("MD5", file), "totalSize", file.length,
                "companyType", 0, "trackData", "stub;pkg=" + str(su, "pName") + ";ver=" + num(su, "ver"),
                "sha256", StubCrypto.hex("SHA-256", file), "expend", o("obbList", new JsonArray()));
    }

    // ---- splash ----

    /** SplashAdResp {date, interval, count, isMindInstalled, isShow, appList}; the ad picture is the item's webUrl. */
    private JsonObject splashAd() {
        JsonObject s = obj(catalog.root, "splashAd");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(s, "ads")) {
            JsonObject app = catalog.app(str(e.getAsJsonObject(), "app"));
            if (app != null) {
                JsonObject item = catalog.appInfo(app);
                item.addProperty("webUrl", str(e.getAsJsonObject(), "image"));
                list.add(item);
            }
        }
        // showMaxCount and filterInstalled are the names SplashObserver reads for count and isMindInstalled.
        return o("date", str(s, "date"), "interval", num(s, "interval"), "count", num(s, "count"),
                "showMaxCount", num(s, "count"), "isMindInstalled", num(s, "isMindInstalled"),
                "filterInstalled", num(s, "isMindInstalled"), "isShow", s.has("isShow") && s.get("isShow").getAsBoolean(),
                "appList", list);
    }

    // ---- reports and feedback ----

    /** UserFeedbackReq: kept with its user (if any); needs content, category or unFindApp. */
    private JsonObject addFeedback(JsonObject head, JsonObject b) {
        if (str(b, "content", "").isBlank() && str(b, "category", "").isBlank() && str(b, "unFindApp", "").isBlank()) {
            throw new ApiError(ERR_BAD_REQUEST, "feedback is empty");
        }
        JsonObject user = sessions.get(token(head, b));
        JsonObject kept = b.deepCopy();
        kept.remove("tInfo");
        kept.addProperty("receivedAt", System.currentTimeMillis());
        kept.addProperty("user", user == null ? null : str(user, "openId"));
        feedback.add(kept);
        return o("feedbackId", feedback.size());
    }

    private JsonElement report(String kind, JsonObject b) {
        JsonObject kept = b.deepCopy();
        kept.addProperty("kind", kind);
        kept.addProperty("receivedAt", System.currentTimeMillis());
        reports.add(kept);
        return new com.google.gson.JsonPrimitive("received " + kind + " report " + reports.size());
    }

    /** BindOrNotFirebaseTokenReq {apkType, status, firebaseToken}. */
    private JsonObject bindPushToken(JsonObject head, JsonObject b) {
        String fcm = str(b, "firebaseToken", "");
        if (fcm.isBlank()) {
            throw new ApiError(ERR_BAD_REQUEST, "firebaseToken is empty");
        }
        JsonObject user = sessions.get(token(head, b));
        JsonObject kept = o("status", num(b, "status"), "apkType", num(b, "apkType"),
                "openId", user == null ? null : str(user, "openId"));
        pushTokens.put(fcm, kept);
        return kept.deepCopy();
    }

    // ---- accounts ----

    /** The service token: Header.acToken, else tInfo.serviceToken. */
    private static String token(JsonObject head, JsonObject b) {
        String t = str(head, "acToken");
        return t == null || t.isEmpty() ? str(obj(b, "tInfo"), "serviceToken", "") : t;
    }

    private JsonObject user(JsonObject head, JsonObject b) {
        return user(head, b, ERR_NOT_SIGNED_IN);
    }

    /** The signed-in user, else the error code that this call answers a signed-out request with. */
    private JsonObject user(JsonObject head, JsonObject b, int signedOutCode) {
        JsonObject u = sessions.get(token(head, b));
        if (u == null) {
            throw new ApiError(signedOutCode, "not signed in");
        }
        return u;
    }

    private JsonObject userByCode(JsonObject b) {
        String code = str(b, "oauthCode", "");
        for (JsonElement u : arr(catalog.root, "users")) {
            if (code.equals(str(u.getAsJsonObject(), "oauthCode"))) {
                return u.getAsJsonObject();
            }
        }
        throw new ApiError(ERR_BAD_OAUTH_CODE, "unknown oauthCode");
    }

    /** GoogleAccountLoginResp {accessToken, serviceToken, openId, nickname, avatar}. */
    private static JsonObject account(String token, JsonObject u) {
        return o("accessToken", "at-" + token, "serviceToken", token, "openId", str(u, "openId"),
                "nickname", str(u, "nickname"), "avatar", str(u, "avatar"));
    }

    /** GoogleLoginReq {grant_type, oauthCode}: a new service token for the user the code names. */
    private JsonObject login(JsonObject b) {
        if (!"authorization_code".equals(str(b, "grant_type"))) {
            throw new ApiError(ERR_BAD_REQUEST, "grant_type must be authorization_code");
        }
        JsonObject u = userByCode(b);
        String token = "st-" + UUID.randomUUID();
        sessions.put(token, u);
        return account(token, u);
    }

    /** GetUserInfoReq {oauthCode}: GetUserInfoResp, answered without the BaseResp envelope. */
    private JsonObject userInfo(JsonObject b) {
        JsonObject u = userByCode(b);
        String token = "st-" + UUID.randomUUID();
        sessions.put(token, u);
        return o("accessToken", token, "account", str(u, "account"), "avatar", str(u, "avatar"),
                "nationalCode", str(u, "nationalCode"), "nickname", str(u, "nickname"), "openId", str(u, "openId"),
                "subscribeTopicList", arr(u, "subscribeTopicList").deepCopy(), "wishTopicList", arr(u, "wishTopicList").deepCopy());
    }

    private JsonObject logout(JsonObject head, JsonObject b) {
        JsonObject u = sessions.remove(token(head, b));
        if (u == null) {
            throw new ApiError(ERR_NOT_SIGNED_IN, "not signed in");
        }
        return o("openId", str(u, "openId"));
    }

    // ---- wish list ----

    /** AddWishListReq {wishApkName, desc, isInstall, pics}. */
    private JsonObject addWish(JsonObject u, JsonObject b) {
        String name = str(b, "wishApkName", "").trim();
        if (name.isEmpty()) {
            throw new ApiError(ERR_BAD_REQUEST, "wishApkName is empty");
        }
        JsonObject w = o("wishId", wishSeq.getAndIncrement(), "wishApkName", name, "desc", str(b, "desc"),
                "isInstall", b.has("isInstall") && b.get("isInstall").getAsBoolean(),
                "pics", arr(b, "pics").deepCopy(), "createdTm", System.currentTimeMillis() / 1000);
        wishes.computeIfAbsent(str(u, "openId"), k -> new CopyOnWriteArrayList<>()).add(w);
        return o("wishId", num(w, "wishId"));
    }

    /** WishListReq {start, fixed}: WishListBean {wishList: [WishBean]}. */
    private JsonObject listWishes(JsonObject u, JsonObject b) {
        List<JsonObject> mine = new ArrayList<>(wishes.getOrDefault(str(u, "openId"), List.of()));
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject w : slice(mine, (int) Math.max(num(b, "start"), 0), pageSize(b, "fixed", 20))) {
            String name = str(w, "wishApkName");
            long same = wishes.values().stream().flatMap(List::stream)
                    .filter(x -> str(x, "wishApkName").equalsIgnoreCase(name)).count();
            JsonObject app = null;
            for (JsonObject a : catalog.apps.values()) {
                if (str(a, "name").equalsIgnoreCase(name) || str(a, "packageName").equalsIgnoreCase(name)) {
                    app = a;
                }
            }
            JsonObject bean = o("wishId", num(w, "wishId"), "num", same, "wishApkName", name,
                    "createdTm", num(w, "createdTm"), "isInstall", w.get("isInstall").getAsBoolean(),
                    "isSelect", false, "wishAppStatus", app == null ? 0 : 1);
            if (app != null) {
                bean.add("appInfo", catalog.appInfo(app));
            }
            out.add(bean);
        }
        return o("wishList", out);
    }

    /** DelListReq {wishIds}: removes the user's own wishes; none of them found is an error. */
    private JsonObject deleteWishes(JsonObject u, JsonObject b) {
        Set<Long> ids = new HashSet<>();
        arr(b, "wishIds").forEach(e -> ids.add(e.getAsLong()));
        if (ids.isEmpty()) {
            throw new ApiError(ERR_BAD_REQUEST, "wishIds is empty");
        }
        List<JsonObject> mine = wishes.getOrDefault(str(u, "openId"), new CopyOnWriteArrayList<>());
        int before = mine.size();
        mine.removeIf(w -> ids.contains(num(w, "wishId")));
        if (mine.size() == before) {
            throw new ApiError(ERR_NOT_FOUND, "no such wish");
        }
        return o("deleted", before - mine.size());
    }

    // ---- helpers ----

    private JsonObject requireApp(JsonObject b) {
        JsonObject app = catalog.appByNameOrTrack(str(b, "pName"), str(b, "trackData"));
        if (app == null) {
            throw new ApiError(ERR_NOT_FOUND, "app not found: " + str(b, "pName", str(b, "trackData", "")));
        }
        return app;
    }

    private static int pageSize(JsonObject b, String key, int def) {
        long n = num(b, key);
        return n <= 0 ? def : (int) Math.min(n, 100);
    }

    private static <T> List<T> slice(List<T> list, int start, int count) {
        if (start >= list.size()) {
            return List.of();
        }
        return list.subList(start, Math.min(list.size(), start + count));
    }
}
