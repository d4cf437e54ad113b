/*
 * Robolectric tests of the doctor app's article features. They cover the learning tab's lists,
 * headlines and news, science articles and their search, a paid article, collections, notices, and
 * writing, taking down and resubmitting articles, plus signing a computer in by QR code. Each test
 * signs in through AppTest's helpers, drives views with click and type, and waits with await until
 * the server's answers have arrived. It then checks both the screens and the records the test
 * server holds, read back with server.find. Private helpers locate fragment views, tabs, list rows
 * and web views by walking the fragment and view trees, polling until they exist.
 */
package com.dalretia.hospital.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.ComputerPublishActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.activity.KepuAritcleActivity;
import com.dalretia.hospital.doctor.activity.MyCollectActivity;
import com.dalretia.hospital.doctor.activity.NoticeActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.activity.PublishManagerActivity;
import com.dalretia.hospital.doctor.activity.SearchPatientActivity;
import com.dalretia.hospital.doctor.activity.WebShareUtilsActivity;
import com.dalretia.hospital.doctor.chatting.activity.TeamG2Activity;
import com.dalretia.hospital.doctor.fragment.DoctorNewsFragment;
import com.dalretia.hospital.doctor.fragment.HotNewsFragment;
import com.dalretia.hospital.doctor.fragment.NewsListFragment;
import com.dalretia.hospital.doctor.fragment.SendLowerFragment;
import com.dalretia.hospital.doctor.fragment.SendRefuseFragment;
import com.dalretia.hospital.doctor.fragment.SendReleasedFragment;
import com.dalretia.hospital.doctor.fragment.SendReviewFragment;
import com.dalretia.hospital.doctor.webutils.AndroidInterface;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlesTest extends AppTest {

    /**
     * row only sees rows a RecyclerView has actually created, which depends on screen height, so
     * this test runs on an 800dp-tall screen.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void learningTabListsCoursewareAndCaseSharingAndOpensAnArticle() {
        CustomRedActivity main = newsTab();
        await(() -> row(main, "糖尿病足的早期识别与处理") != null);
        assertTrue(row(main, "慢阻肺急性加重的规范治疗") != null);
        // The case-sharing entry is awaited on its own rather than asserted, since it may show up
        // after the courseware rows.
        await(() -> row(main, "一例不典型心梗的诊治体会") != null);
        click(row(main, "一例不典型心梗的诊治体会"));
        TeamG2Activity detail = next(main, TeamG2Activity.class);
        assertEquals("病例分享", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // The loaded address must carry article id 7 and customerId 1001 in the web route's query.
        assertTrue(shadowOf(webView(detail)).getLastLoadedUrl().contains("/app#/Detail/7?customerId=1001"));
    }

    @Test
    public void headlinesShowReleasedArticlesAndTheNewsChannel() {
        CustomRedActivity main = newsTab();
        // Index 2 is the third tab, counted from 0 among the tab strip's children.
        selectTab(main, 2);
        View headlines = page(main, HotNewsFragment.class);
        await(() -> texts(headlines).contains("夏季腹泻怎么办"));
        List<String> shown = texts(headlines);
        // texts flattens visible strings depth-first, so the second title must sit exactly four
        // entries after the first: for example at index 0 and 4, with three entries between them.
        assertEquals(shown.indexOf("夏季腹泻怎么办") + 4, shown.indexOf("痛风患者的饮食建议"));
        // The headlines page lists released articles only, so these two titles must be absent.
        assertFalse(shown.contains("失眠的自我调节") || shown.contains("颈椎病的家庭康复"));
        selectTab(main, 3);
        View news = page(main, NewsListFragment.class);
        await(() -> texts(news).contains("高血压患者的用药误区"));
        // The news channel must not mix in the science article that KepuAritcleActivity lists.
        assertFalse(texts(news).contains("如何正确测量血压"));
        click(row(news, "高血压患者的用药误区"));
        HotNewsDetailActivity detail = next(main, HotNewsDetailActivity.class);
        // Article 4 is the same id the collection test expects for this title.
        assertTrue(shadowOf(webView(detail)).getLastLoadedUrl().contains("/app#/Detail/4?"));
    }

    @Test
    public void expertScienceArticlesAreListedAndSearched() {
        CustomRedActivity main = newsTab();
        click(main.findViewById(R.id.tv_tool7));
        KepuAritcleActivity kepu = next(main, KepuAritcleActivity.class);
        await(() -> row(kepu, "如何正确测量血压") != null && row(kepu, "痛风患者的饮食建议") != null);
        click(kepu.findViewById(R.id.rl_search));
        SearchPatientActivity search = next(kepu, SearchPatientActivity.class);
        // The keyword is in neither title, so the single match shows the search looks past titles.
        type(search.findViewById(R.id.et_search_pre), "海鲜");
        click(search.findViewById(R.id.tv_search_pre));
        await(() -> row(search, "痛风患者的饮食建议") != null);
        // The other science article must drop out of the results.
        assertTrue(row(search, "如何正确测量血压") == null);
    }

    @Test
    public void paidArticleIsOrderedButWeChatLeavesItUnpaidAndItCanBeShared() {
        CustomRedActivity main = newsTab();
        selectTab(main, 3);
        View news = page(main, NewsListFragment.class);
        await(() -> row(news, "高血压患者的用药误区") != null);
        click(row(news, "高血压患者的用药误区"));
        HotNewsDetailActivity detail = next(main, HotNewsDetailActivity.class);
        ((AndroidInterface) shadowOf(webView(detail)).getJavascriptInterface("android")).payArticle();
        // Payment cannot complete in the test, so this toast appears, yet the order must already
        // exist on the server.
        awaitToast("支付未完成，请确认已安装微信");
        JsonObject order = server.find("articleOrders", "articleId", 4);
        // The order keeps the article's price of 9.9 and state 0, the state left by the unfinished
        // payment.
        assertEquals(9.9, order.get("price").getAsDouble(), 0);
        assertEquals(0, order.get("state").getAsInt());
        // The share button opens a dialog titled with the article's title.
        click(detail.findViewById(R.id.iv_shape));
        assertEquals("高血压患者的用药误区", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void learningBannerOpensAPageThatCanBeShared() {
        CustomRedActivity main = newsTab();
        ViewGroup banner = page(main, DoctorNewsFragment.class).findViewById(R.id.banner_article);
        // The banner's first child is the container of its pages; it stays empty until the banner
        // data arrives, hence the wait.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        await(() -> pages.getChildCount() > 0);
        click(pages.getChildAt(0));
        WebShareUtilsActivity web = next(main, WebShareUtilsActivity.class);
        // The first banner page points to this route of the web app.
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("/app#/activity/doctorDay"));
        click(web.findViewById(R.id.iv_shape));
        assertEquals("医师节义诊活动", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void collectedArticlesAreListedNewestFirst() {
        MyCollectActivity collect = fromMe(R.id.shoucang, MyCollectActivity.class);
        await(() -> row(collect, "如何正确测量血压") != null);
        List<String> shown = texts(collect.findViewById(R.id.rlv_content));
        // Newest first: the article collected later must come before article 4 in the flattened
        // texts.
        assertTrue(shown.indexOf("如何正确测量血压") < shown.indexOf("高血压患者的用药误区"));
        click(row(collect, "高血压患者的用药误区"));
        HotNewsDetailActivity detail = next(collect, HotNewsDetailActivity.class);
        // The detail screen gets the id and price through intent extras filled from the collected
        // row.
        assertEquals(4, detail.getIntent().getIntExtra("hotNewsId", 0));
        assertEquals(9.9, detail.getIntent().getDoubleExtra("payNumber", 0), 0);
    }

    @Test
    public void practiceNoticesAreListed() {
        NoticeActivity notice = fromMe(R.id.gonggao, NoticeActivity.class);
        await(() -> row(notice, "电子处方开具规范") != null);
        // Each notice contributes its title then its time, and the newer notice comes first.
        assertEquals(Arrays.asList("电子处方开具规范", "2026-02-10 09:00", "互联网医院执业须知", "2026-01-05 09:00"),
                texts(notice.findViewById(R.id.recycler_base)));
        // The tap goes to ll_notice inside the row, the view the row's click is expected on.
        click(row(notice, "互联网医院执业须知").findViewById(R.id.ll_notice));
        assertEquals(1, next(notice, HotNewsDetailActivity.class).getIntent().getIntExtra("hotNewsId", 0));
    }

    @Test
    public void articleIsWrittenAndSubmittedForReview() {
        PublishManagerActivity manager = fromMe(R.id.fabu, PublishManagerActivity.class);
        click(manager.findViewById(R.id.tv_right));
        PublishArticlefyActivity editor = next(manager, PublishArticlefyActivity.class);
        // With no title the editor refuses synchronously with a toast, so no await is needed.
        click(editor.findViewById(R.id.tv_right));
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        type(editor.findViewById(R.id.et_article_title), "秋季过敏性鼻炎的预防");
        click(editor.findViewById(R.id.tv_right));
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        type(editor.findViewById(R.id.et_article_content), "减少外出，佩戴口罩，必要时用药。");
        click(editor.findViewById(R.id.tv_right));
        // Submission goes to the server, so the toast is awaited rather than read at once.
        awaitToast("提交成功，请等待审核");
        JsonObject article = server.find("articles", "title", "秋季过敏性鼻炎的预防");
        // The article belongs to doctor 1, the account signIn uses, and starts in state 1, the
        // state a new submission gets.
        assertEquals(1, article.get("doctorId").getAsInt());
        assertEquals(1, article.get("state").getAsInt());
        assertTrue(editor.isFinishing());
        View review = page(manager, SendReviewFragment.class);
        // Pausing and resuming the manager acts out a return from the finished editor; the review
        // list is awaited only after this.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(manager);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manager);
        await(() -> texts(review).contains("秋季过敏性鼻炎的预防"));
    }

    @Test
    public void releasedArticleIsTakenDown() {
        CustomRedActivity main = meTab();
        click(main.findViewById(R.id.fabu));
        PublishManagerActivity manager = next(main, PublishManagerActivity.class);
        ((ViewPager) manager.findViewById(R.id.sc_pager)).setCurrentItem(2);
        View released = page(manager, SendReleasedFragment.class);
        await(() -> row(released, "夏季腹泻怎么办") != null);
        click(row(released, "夏季腹泻怎么办").findViewById(R.id.bt_under));
        // The first bt_under is the row's take-down button, the second the confirm button of the
        // dialog it opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_under));
        awaitToast("下架成功");
        // Article 12 is the taken-down title and its state becomes 4.
        assertEquals(4, server.find("articles", "articleId", 12).get("state").getAsInt());
        await(() -> !texts(released).contains("夏季腹泻怎么办"));
        // A fresh manager is opened to see the taken-down list, page 3, as loaded after the
        // change.
        click(main.findViewById(R.id.fabu));
        PublishManagerActivity again = next(main, PublishManagerActivity.class);
        ((ViewPager) again.findViewById(R.id.sc_pager)).setCurrentItem(3);
        View lower = page(again, SendLowerFragment.class);
        await(() -> texts(lower).contains("失眠的自我调节"));
        ((RecyclerView) row(lower, "失眠的自我调节").getParent()).scrollToPosition(1);
        await(() -> texts(lower).contains("夏季腹泻怎么办"));
    }

    @Test
    public void myArticlesAreSearchedByTitle() {
        PublishManagerActivity manager = fromMe(R.id.fabu, PublishManagerActivity.class);
        click(manager.findViewById(R.id.rl_search));
        SearchPatientActivity search = next(manager, SearchPatientActivity.class);
        type(search.findViewById(R.id.et_search_pre), "腹泻");
        click(search.findViewById(R.id.tv_search_pre));
        await(() -> row(search, "夏季腹泻怎么办") != null);
        // The result row offers 下架, the take-down action, so the search result keeps the released
        // article's actions.
        assertTrue(texts(row(search, "夏季腹泻怎么办")).contains("下架"));
        // The rejected article's title lacks the keyword and must not match.
        assertTrue(row(search, "偏方治百病") == null);
    }

    @Test
    public void rejectedArticleIsEditedAndSubmittedAgain() {
        PublishManagerActivity manager = fromMe(R.id.fabu, PublishManagerActivity.class);
        View refused = page(manager, SendRefuseFragment.class);
        await(() -> row(refused, "偏方治百病") != null);
        // Rejected rows show the server's reason text.
        assertTrue(texts(refused).contains("拒绝理由：内容缺乏科学依据"));
        click(row(refused, "偏方治百病").findViewById(R.id.bt_again));
        PublishArticlefyActivity editor = next(manager, PublishArticlefyActivity.class);
        TextView content = editor.findViewById(R.id.et_article_content);
        // The editor fills its content from the server, so the old text is awaited before the
        // title is edited.
        await(() -> "民间偏方汇总。".equals(content.getText().toString()));
        type(editor.findViewById(R.id.et_article_title), "常见偏方的科学解读");
        click(editor.findViewById(R.id.tv_right));
        awaitToast("提交成功，请等待审核");
        // The resubmission updates article 13 in place rather than adding one, returns it to state
        // 1 and drops the rejection reason.
        JsonObject article = server.find("articles", "articleId", 13);
        assertEquals("常见偏方的科学解读", article.get("title").getAsString());
        assertEquals(1, article.get("state").getAsInt());
        assertFalse(article.has("reason"));
    }

    @Test
    public void computerIsSignedInByScanningItsQrCode() {
        PublishManagerActivity manager = fromMe(R.id.fabu, PublishManagerActivity.class);
        click(manager.findViewById(R.id.tv_right));
        PublishArticlefyActivity editor = next(manager, PublishArticlefyActivity.class);
        click(editor.findViewById(R.id.tv_computer));
        ComputerPublishActivity computer = next(editor, ComputerPublishActivity.class);
        // Camera permission is granted first, so scan finds the capture screen started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String code = "https://www.doctor-portal.example/qclogin?uuid=7f3a";
        scan(computer, code);
        awaitToast("登录成功");
        assertTrue(computer.isFinishing());
        // The sign-in record is keyed by the whole scanned text and holds doctor 1.
        assertEquals(1, server.find("pcLogins", "uuid", code).get("doctorId").getAsInt());
        click(editor.findViewById(R.id.tv_computer));
        ComputerPublishActivity again = next(editor, ComputerPublishActivity.class);
        // The same code scanned a second time is refused and the screen stays open.
        scan(again, code);
        awaitToast("二维码已失效，请刷新后重试");
        assertFalse(again.isFinishing());
    }

    @Test
    public void expiredSignInOnPublishingGoesBackToTheSignInScreen() {
        PublishManagerActivity manager = fromMe(R.id.fabu, PublishManagerActivity.class);
        click(manager.findViewById(R.id.tv_right));
        PublishArticlefyActivity editor = next(manager, PublishArticlefyActivity.class);
        // Changing the server's token for doctor 1 makes the app's stored token no longer match,
        // as after a sign-in on another device.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "signed-in-elsewhere");
        type(editor.findViewById(R.id.et_article_title), "秋季过敏性鼻炎的预防");
        type(editor.findViewById(R.id.et_article_content), "减少外出，佩戴口罩。");
        click(editor.findViewById(R.id.tv_right));
        // The refused request sends the app back to the sign-in screen.
        next(editor, AccountloginActivity.class);
        // Nothing was saved for the refused submission.
        assertTrue(server.find("articles", "title", "秋季过敏性鼻炎的预防") == null);
    }

    /**
     * Signs in with the fixed test account, switches to the learning tab and waits until its
     * fragment view exists.
     */
    private static CustomRedActivity newsTab() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlNews));
        page(main, DoctorNewsFragment.class);
        return main;
    }

    /**
     * The Me tab's views are created after the tap, so fabu is awaited before callers use it.
     */
    private static CustomRedActivity meTab() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlMe));
        await(() -> main.findViewById(R.id.fabu) != null);
        return main;
    }

    /**
     * Opens one entry of the Me tab and returns the screen it starts, after its first requests are
     * answered.
     */
    private static <T extends Activity> T fromMe(int entry, Class<T> screen) {
        CustomRedActivity main = meTab();
        click(main.findViewById(entry));
        return next(main, screen);
    }

    /** Taps a tab of the learning page. */
    private static void selectTab(CustomRedActivity main, int index) {
        TabLayout tabs = page(main, DoctorNewsFragment.class).findViewById(R.id.tab_layout);
        // TabLayout's first child holds one view per tab, so index picks the tab view to tap.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    /** The view of the fragment of the class shown in the activity (or in one of its fragments), once created. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array lets the lambda hand the found view back out.
        View[] view = new View[1];
        // Polls because the fragment, or its view, may not exist yet when the tab or page is
        // chosen.
        await(() -> (view[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return view[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // A matching fragment yields its view, which is null until created, so the search goes
            // on; others are searched through their child fragments only once added, as
            // getChildFragmentManager throws for a fragment that is not attached.
            View found = type.isInstance(f) ? f.getView()
                    : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        // Null when no fragment of the type has a view yet, which keeps page waiting.
        return null;
    }

    /** Scans the text with the camera screen the activity starts. */
    private static void scan(Activity activity, String text) {
        click(activity.findViewById(R.id.tv_qr_login));
        // The tap must have started the capture screen for a result; that intent is answered
        // below.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // result_type 1 and result_string carry the decoded text, the extras the activity reads
        // from the capture screen.
        Intent data = new Intent().putExtra("result_type", 1).putExtra("result_string", text);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, data);
    }

    /**
     * Searches the whole window, starting from its decor view.
     */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }


    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }
}
