/*
 * Runs ZyRepository's suspend functions from Java by wrapping each one in runBlocking, then checks
 * the decoded responses from the shared stub server. Each test builds a request object, passes it
 * through call, and asserts on the data or the error code of the BaseResp. The tests cover search
 * paging, suggestions, detail lookup, update checks, a wish list kept per service token, and CMS
 * frame, page and assembly paging. The static service token is the only state shared between
 * tests, and the method after each test clears it.
 */
package com.talvono.appstore.network.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.GoogleAccountManager;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.network.base.BaseResp;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.AppSnapshotBto;
import com.talvono.appstore.network.data.KeyWordInfoBto;
import com.talvono.appstore.network.data.PageInfoBto;
import com.talvono.appstore.network.data.WishBean;
import com.talvono.appstore.network.request.AddWishListReq;
import com.talvono.appstore.network.request.BaseReq;
import com.talvono.appstore.network.request.DelListReq;
import com.talvono.appstore.network.request.GetApkDetailReq;
import com.talvono.appstore.network.request.GetAppsUpdateReq;
import com.talvono.appstore.network.request.GetAssociativeWordReq;
import com.talvono.appstore.network.request.GetCMSAssemblyAppReq;
import com.talvono.appstore.network.request.GetPageAssemblyListReq;
import com.talvono.appstore.network.request.GoogleLoginReq;
import com.talvono.appstore.network.request.SearchAppReq;
import com.talvono.appstore.network.request.WishListReq;
import com.talvono.appstore.network.response.ConfigurationInfoResp;
import com.talvono.appstore.network.response.GetApkDetailResp;
import com.talvono.appstore.network.response.GetAppsUpdateResp;
import com.talvono.appstore.network.response.GetAssociativeWordResp;
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp;
import com.talvono.appstore.network.response.GetCMSMarketFrameResp;
import com.talvono.appstore.network.response.GetPageAssemblyListResp;
import com.talvono.appstore.network.response.GoogleAccountLoginResp;
import com.talvono.appstore.network.response.SearchAppResp;
import com.talvono.appstore.network.response.WishListBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/** ZyRepository's head/body calls, through ZYApi and EncryptInterceptor, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MarketApplication.class)
public class ZyRepositoryTest {

    private static MarketStubServer server;

    /** Before ZyRepository is first touched: it builds its clients once, from the setting. */
    @BeforeClass
    public static void startServer() {
        server = MarketStubServer.shared();
    }

    @After
    public void signOut() {
        // The token is static, so without this a signed-in user would leak into
        // theWishListNeedsASignedInUser, which expects error 1015.
        GoogleAccountManager.serviceToken = null;
    }

    /**
     * A Kotlin suspend function takes a Continuation as its last parameter when seen from Java.
     * The lambda receives the continuation of the coroutine that runBlocking starts and invokes
     * the request with it, and runBlocking returns the result once that coroutine completes. The
     * checked InterruptedException becomes an AssertionError so tests need no throws clause.
     */
    private static <T> T call(Function1<Continuation<? super T>, Object> request) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> request.invoke(c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * INSTANCE is the Kotlin object singleton, so every test shares one repository.
     */
    private final ZyRepository repo = ZyRepository.INSTANCE;

    /**
     * Keeps the response order, so the list assertions also check the order of the apps.
     */
    private static List<String> packages(List<? extends AppInfoBto> apps) {
        List<String> out = new ArrayList<>();
        for (AppInfoBto app : apps) {
            out.add(app.getPackageName());
        }
        return out;
    }

    @Test
    public void searchFindsAppsByKeywordPageByPageAndSuggestsWords() {
        SearchAppReq req = new SearchAppReq();
        req.setKeyword("offline");
        req.setPageSize(3);
        BaseResp<SearchAppResp> first = call(c -> repo.requestSearchKeyListData(req, c));
        // With page size 3, the first call answers three packages and the call with start 1
        // answers the remaining two, with no overlap. So start advances here by one page, not by
        // one item.
        req.setStart(1);
        BaseResp<SearchAppResp> second = call(c -> repo.requestSearchKeyListData(req, c));
        assertEquals(List.of("com.example.notes", "com.example.music", "com.example.reader"),
                packages(first.getData().getAppList()));
        assertEquals(List.of("com.example.chess", "com.example.puzzle"), packages(second.getData().getAppList()));

        GetAssociativeWordReq words = new GetAssociativeWordReq();
        words.setKeyWords("ches");
        List<String> keys = new ArrayList<>();
        BaseResp<GetAssociativeWordResp> suggested = call(c -> repo.getAssociativeWordReq(words, c));
        for (KeyWordInfoBto w : suggested.getData().getAssWords()) {
            keys.add(w.getKey());
        }
        // The prefix "ches" yields the lowercase word first, then matching names in their own
        // case.
        assertEquals(List.of("chess", "Pocket Chess", "Chess"), keys);
    }

    @Test
    public void anEmptySearchKeyIsRefused() {
        SearchAppReq req = new SearchAppReq();
        // A single space is treated as an empty keyword: the server answers 400 and no data.
        req.setKeyword(" ");
        BaseResp<SearchAppResp> resp = call(c -> repo.requestSearchKeyListData(req, c));
        assertEquals(400, resp.getErrorCode());
        assertNull(resp.getData());
    }

    @Test
    public void detailLooksThePackageUp() {
        GetApkDetailReq req = new GetApkDetailReq();
        req.setPackageName("com.example.camera");
        BaseResp<GetApkDetailResp> found = call(c -> repo.getAppDetailInfo(req, c));
        assertTrue(found.isSuccessWithData());
        assertEquals(215L, found.getData().getDetailInfo().getVersionCode());

        req.setPackageName("com.example.unknown");
        BaseResp<GetApkDetailResp> missing = call(c -> repo.getAppDetailInfo(req, c));
        assertEquals(404, missing.getErrorCode());
        assertNull(missing.getData());
    }

    @Test
    public void updateCheckAnswersTheAppsWithAHigherVersionCode() {
        GetAppsUpdateReq req = new GetAppsUpdateReq();
        // Only notes, at 11, has a newer version, 12. Weather at 40 gets nothing newer, and the
        // package the server does not know is left out of the answer.
        req.setAppList(List.of(new AppSnapshotBto("com.example.notes", 11L, "1.1", null, null, null, null),
                new AppSnapshotBto("com.example.weather", 40L, "4.0.1", null, null, null, null),
                new AppSnapshotBto("org.elsewhere.app", 1L, "1", null, null, null, null)));
        BaseResp<GetAppsUpdateResp> answer = call(c -> repo.updateAppsReq(req, c));
        GetAppsUpdateResp resp = answer.getData();
        assertEquals(List.of("com.example.notes"), packages(resp.getAppLst()));
        assertEquals(12L, resp.getAppLst().get(0).getVersionCode());

        // A request whose app list was never set is refused with 400 rather than answered with an
        // empty list.
        BaseResp<GetAppsUpdateResp> noList = call(c -> repo.updateAppsReq(new GetAppsUpdateReq(), c));
        assertEquals(400, noList.getErrorCode());
        assertNull(noList.getData());
    }

    /**
     * Reads the list for whichever service token is current when it runs.
     */
    private List<String> wishNames() {
        List<String> out = new ArrayList<>();
        BaseResp<WishListBean> list = call(c -> repo.getWishList(new WishListReq(), c));
        for (WishBean w : list.getData().getWishList()) {
            out.add(w.getWishApkName());
        }
        return out;
    }

    @Test
    public void theWishListIsKeptPerUser() {
        // The token is set directly, with no login call, to act as the first user.
        GoogleAccountManager.serviceToken = "st-alice";
        AddWishListReq add = new AddWishListReq();
        add.setWishApkName("Quick Notes");
        add.setInstall(false);
        // The wish is added by app name only; the list then links it to the app with package
        // com.example.notes.
        BaseResp<? extends Object> added = call(c -> repo.addWishListRequest(add, c));
        assertEquals(0, added.getErrorCode());
        BaseResp<WishListBean> list = call(c -> repo.getWishList(new WishListReq(), c));
        List<WishBean> alices = list.getData().getWishList();
        assertEquals(1, alices.size());
        assertEquals("com.example.notes", alices.get(0).getAppInfo().getPackageName());

        GoogleLoginReq login = new GoogleLoginReq();
        login.setOauthCode("code-bob");
        // The login answers a different service token, and that user's empty list shows that
        // wishes are kept per token.
        BaseResp<GoogleAccountLoginResp> bob = call(c -> repo.googleAccountLogin(login, c));
        GoogleAccountManager.serviceToken = bob.getData().getServiceToken();
        assertEquals(List.of(), wishNames());

        // Switches back to the first user, since only she owns the wish id being deleted.
        GoogleAccountManager.serviceToken = "st-alice";
        DelListReq del = new DelListReq();
        del.setWishIds(List.of(alices.get(0).getWishId()));
        BaseResp<? extends Object> deleted = call(c -> repo.deleteWishList(del, c));
        assertEquals(0, deleted.getErrorCode());
        assertEquals(List.of(), wishNames());
        // Deleting the same id a second time answers 404, so a delete is not repeatable.
        BaseResp<? extends Object> again = call(c -> repo.deleteWishList(del, c));
        assertEquals(404, again.getErrorCode());
    }

    @Test
    public void theWishListNeedsASignedInUser() {
        BaseResp<WishListBean> resp = call(c -> repo.getWishList(new WishListReq(), c));
        // Without a service token the list is refused with 1015 and no data.
        assertEquals(1015, resp.getErrorCode());
        assertNull(resp.getData());
    }

    @Test
    public void theFrameNamesThePagesWhoseAssembliesAreListedPageByPage() {
        BaseResp<GetCMSMarketFrameResp> frameResp = call(c -> repo.getMarketFrameInfo(new BaseReq(), c));
        GetCMSMarketFrameResp frame = frameResp.getData();
        assertEquals("stub-market-1", frame.getMarketId());
        PageInfoBto apps = frame.getPageList().get(0);
        assertEquals(11, apps.getSubMenu().get(0).getPageId());
        BaseResp<ConfigurationInfoResp> conf = call(c -> repo.queryConfiguration(new BaseReq(), c));
        assertEquals(Integer.valueOf(60), conf.getData().getMonitorCpu());

        GetPageAssemblyListReq page = new GetPageAssemblyListReq();
        page.setPageId(String.valueOf(apps.getSubMenu().get(0).getPageId()));
        // Starting at index 1 with length 3 answers three assemblies and a next index of 4, which
        // is 1 plus 3. Asking from 4 answers the last ones, whose second has id 505, and -1 as the
        // next index, which marks the end.
        page.setAssIndex(1);
        page.setFixedLength(3);
        BaseResp<GetPageAssemblyListResp> firstResp = call(c -> repo.getPageAssListLiveData(page, c));
        GetPageAssemblyListResp first = firstResp.getData();
        assertEquals(3, first.getAssList().size());
        assertEquals(Integer.valueOf(4), first.getAssIndex());
        page.setAssIndex(first.getAssIndex());
        BaseResp<GetPageAssemblyListResp> lastResp = call(c -> repo.getPageAssListLiveData(page, c));
        GetPageAssemblyListResp last = lastResp.getData();
        assertEquals(505, last.getAssList().get(1).getAssId());
        assertEquals(Integer.valueOf(-1), last.getAssIndex());

        GetCMSAssemblyAppReq ass = new GetCMSAssemblyAppReq();
        // Takes the second assembly of the first batch. Starting at 2 with length 10, it answers
        // two apps and a next start of 4, which is 2 plus the two apps returned.
        ass.setAssId(String.valueOf(first.getAssList().get(1).getAssId()));
        ass.setStart(2);
        ass.setFixedLength(10);
        BaseResp<GetCMSAssemblyAppResp> restResp = call(c -> repo.getAssemblyListLiveData(ass, c));
        GetCMSAssemblyAppResp rest = restResp.getData();
        assertEquals(List.of("com.example.fitness", "com.example.camera"), packages(rest.getAssInfo().getAppList()));
        assertEquals(Integer.valueOf(4), rest.getStart());
    }

    @Test
    public void anUnknownPageOrAssemblyIsAnError() {
        GetPageAssemblyListReq page = new GetPageAssemblyListReq();
        // An unknown page id and an unknown assembly id both answer 404.
        page.setPageId("99");
        BaseResp<GetPageAssemblyListResp> noPage = call(c -> repo.getPageAssListLiveData(page, c));
        assertEquals(404, noPage.getErrorCode());
        GetCMSAssemblyAppReq ass = new GetCMSAssemblyAppReq();
        ass.setAssId("999");
        BaseResp<GetCMSAssemblyAppResp> noAss = call(c -> repo.getAssemblyListLiveData(ass, c));
        assertEquals(404, noAss.getErrorCode());
    }
}
