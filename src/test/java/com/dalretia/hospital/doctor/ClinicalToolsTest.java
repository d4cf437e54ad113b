/*
 * Robolectric tests of the clinical tool tiles on the main screen: self-diagnosis by searched
 * symptom or by body map, the disease encyclopedia, lab sheet explanations, clinical pathways, the
 * nutrition web tool, refused input and an expired sign-in. Each test signs in, opens a tile
 * through tool, drives the screens and uses await to wait for server-backed content before
 * asserting on visible texts. Symptom choices live in static DoctorData fields that outlast a
 * single test, so freshChoices resets them before each one. first walks the view tree to find text
 * and web views, while rows and items read the contents of lists.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DaquanActivity;
import com.dalretia.hospital.doctor.activity.DaquanSearchActivity;
import com.dalretia.hospital.doctor.activity.DiseaseDesActivity;
import com.dalretia.hospital.doctor.activity.FollowDisActivity;
import com.dalretia.hospital.doctor.activity.FollowSkinActivity;
import com.dalretia.hospital.doctor.activity.HealthCrowDesActivity;
import com.dalretia.hospital.doctor.activity.LabDesActivity;
import com.dalretia.hospital.doctor.activity.LabItemActivity;
import com.dalretia.hospital.doctor.activity.LabSearchActivity;
import com.dalretia.hospital.doctor.activity.LaboratoryActivity;
import com.dalretia.hospital.doctor.activity.PathWayActivity;
import com.dalretia.hospital.doctor.activity.PreExaminationActivity;
import com.dalretia.hospital.doctor.activity.PreResultActivity;
import com.dalretia.hospital.doctor.activity.PreSearchActivity;
import com.dalretia.hospital.doctor.activity.SearchPathWayActivity;
import com.dalretia.hospital.doctor.activity.SelfDiscoverActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.adapter.PreSearchAdapter;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.dalretia.hospital.doctor.SignInTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClinicalToolsTest extends AppTest {

    /**
     * Without this reset, a symptom picked in one test would still be selected in the next and
     * would change its result lists.
     */
    @Before
    public void freshChoices() {
        DoctorData.selectSex = "nan";
        DoctorData.age = "";
        DoctorData.isAcute = "0";
        DoctorData.selectListString.clear();
        DoctorData.selectListSkinString.clear();
    }

    @Test
    public void selfDiagnosisFromASearchedSymptomListsDiseasesOfSexAndAge() {
        SelfDiscoverActivity self = tool(R.id.tv_tool1, SelfDiscoverActivity.class);
        type(self.findViewById(R.id.et_age), "35");
        click(self.findViewById(R.id.iv_select_woman));
        type(self.findViewById(R.id.et_sys), "腹");
        click(self.findViewById(R.id.bt_search));
        // The symptom dialog appears only after the search answers, so the wait checks that a
        // dialog exists and that it holds the searched item.
        await(() -> ShadowDialog.getLatestDialog() != null && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "腹痛") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(byText(dialog.getWindow().getDecorView(), "腹痛"));
        click(dialog.findViewById(R.id.next));
        FollowDisActivity follow = next(self, FollowDisActivity.class);
        await(() -> texts(follow.findViewById(R.id.ll_show_symptom)).contains("阴道出血"));
        // The follow-up list is compared in full, including its order.
        assertEquals(Arrays.asList("腹泻", "恶心", "呕吐", "发热", "阴道出血", "腰痛"), texts(follow.findViewById(R.id.ll_show_symptom)));
        click(byText(follow.findViewById(R.id.ll_show_symptom), "阴道出血"));
        click(follow.findViewById(R.id.bt_next));
        // Result rows begin with the chosen symptoms joined by commas, followed by the diseases.
        assertEquals(Arrays.asList("已选症状：腹痛,阴道出血", "先兆流产", "急性胃肠炎"), result(next(follow, PreResultActivity.class)));
    }

    @Test
    public void bodyMapAndSymptomSearchPickTheSymptoms() {
        PreExaminationActivity pre = bodyMap();
        click(pre.findViewById(R.id.rl_common_head));
        // The symptom view exists only once the head's symptoms have arrived.
        await(() -> pre.findViewById(R.id.rl_symptom_tv) != null);
        assertEquals(Arrays.asList("头痛", "头晕", "鼻塞", "流涕", "咽痛"), texts(pre.findViewById(R.id.rl_symptom_tv)));
        click(byText(pre.findViewById(R.id.rl_symptom_tv), "头痛"));
        click(pre.findViewById(R.id.tv_et_pre));
        // The request Intent is peeked, not taken, so next can still open the search. The search's
        // answer is then handed back to the body map with it.
        Intent request = shadowOf(pre).peekNextStartedActivityForResult().intent;
        PreSearchActivity search = next(pre, PreSearchActivity.class);
        type(search.findViewById(R.id.et_search_pre), "咳嗽");
        click(search.findViewById(R.id.tv_search_pre));
        ListView list = search.findViewById(R.id.lv_search_pre);
        await(() -> list.getAdapter() instanceof PreSearchAdapter);
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The search screen's result code and Intent are delivered to the body map by hand.
        shadowOf(pre).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        await(() -> texts(pre.findViewById(R.id.rl_symptom_select_space)).size() == 2);
        assertEquals(Arrays.asList("头痛", "咳嗽"), texts(pre.findViewById(R.id.rl_symptom_select_space)));
        assertEquals("已选中2项", ((TextView) pre.findViewById(R.id.line_symptom_number)).getText().toString());
    }

    @Test
    public void accompanyingSymptomAndChronicRankThePossibleDiseases() {
        PreExaminationActivity pre = bodyMap();
        // Chronic is chosen before the body part, and with head pain plus nausea the results list
        // five diseases in ranked order.
        click(pre.findViewById(R.id.tv_slow));
        click(pre.findViewById(R.id.rl_common_head));
        await(() -> pre.findViewById(R.id.rl_symptom_tv) != null);
        click(byText(pre.findViewById(R.id.rl_symptom_tv), "头痛"));
        click(pre.findViewById(R.id.tv_pre_next));
        FollowSkinActivity skin = next(pre, FollowSkinActivity.class);
        await(() -> texts(skin.findViewById(R.id.rl_follow_content)).contains("恶心"));
        click(byText(skin.findViewById(R.id.rl_follow_content), "恶心"));
        click(skin.findViewById(R.id.next_skin));
        assertEquals(Arrays.asList("已选症状：头痛,恶心", "偏头痛", "高血压", "过敏性鼻炎", "感冒", "急性胃肠炎"),
                result(next(skin, PreResultActivity.class)));
    }

    @Test
    public void encyclopediaByDepartmentLetterAndSearchOpensTheDisease() throws IOException {
        DaquanActivity daquan = tool(R.id.tv_tool2, DaquanActivity.class);
        ListView diseases = daquan.findViewById(R.id.daquan_des_xlv);
        await(() -> diseases.getAdapter() != null);
        assertEquals(Arrays.asList("感冒", "急性支气管炎", "急性胃肠炎", "高血压", "偏头痛", "类风湿关节炎"), items(diseases));
        click(daquan.findViewById(R.id.tv_daquan_room));
        ListView letters = daquan.findViewById(R.id.daquan_char_lv);
        await(() -> daquan.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
        // A null view is passed, and position and id 6 pick the letter that narrows the list to
        // three diseases.
        letters.performItemClick(null, 6, 6);
        await(() -> items(diseases).size() == 3);
        assertEquals(Arrays.asList("感冒", "高血压", "过敏性鼻炎"), items(diseases));
        // Position 1 of the filtered list opens a detail page whose address ends in disease id 4.
        diseases.performItemClick(null, 1, 1);
        DiseaseDesActivity des = next(daquan, DiseaseDesActivity.class);
        assertTrue(shadowOf(webView(des.findViewById(R.id.rl_disease))).getLastLoadedUrl().endsWith("/app#/DetailDisease/4"));
        assertEquals("百姓医生", title(shadowOf(webView(des.findViewById(R.id.rl_disease))).getLastLoadedUrl()));

        click(daquan.findViewById(R.id.et_search_daquan));
        DaquanSearchActivity search = next(daquan, DaquanSearchActivity.class);
        type(search.findViewById(R.id.et_search_pre), "急性");
        click(search.findViewById(R.id.tv_search_pre));
        ListView found = search.findViewById(R.id.lv_search_daquan);
        await(() -> found.getAdapter() != null);
        assertEquals(Arrays.asList("急性支气管炎", "急性胃肠炎"), items(found));
    }

    @Test
    public void labSheetCategoriesItemsAndSearchExplainTheItem() {
        LaboratoryActivity lab = tool(R.id.tv_tool3, LaboratoryActivity.class);
        RecyclerView right = lab.findViewById(R.id.rlv_lav_item);
        await(() -> right.getAdapter() != null);
        assertEquals(Arrays.asList("血常规", "尿常规", "肝功能"), items(lab.findViewById(R.id.lv_analys1)));
        click(lab.findViewById(R.id.tv_analysis_all));
        // Waits until the left list shows two entries and the right list holds the urine routine
        // row.
        await(() -> items(lab.findViewById(R.id.lv_analys1)).size() == 2 && rows(right).contains("尿常规"));
        click(row(right, "尿常规"));
        LabItemActivity item = next(lab, LabItemActivity.class);
        await(() -> rows(item.findViewById(R.id.rl_lab_item)).contains("尿蛋白"));
        click(row(item.findViewById(R.id.rl_lab_item), "尿蛋白"));
        LabDesActivity des = next(item, LabDesActivity.class);
        assertEquals("阳性见于肾小球肾炎、肾病综合征。", ((TextView) des.findViewById(R.id.tv_linchaung)).getText().toString());

        click(lab.findViewById(R.id.et_search_analysis));
        LabSearchActivity search = next(lab, LabSearchActivity.class);
        type(search.findViewById(R.id.et_search_pre), "血");
        click(search.findViewById(R.id.tv_search_pre));
        await(() -> !rows(search.findViewById(R.id.rlv_lab)).isEmpty());
        assertEquals(Arrays.asList("临床血液检验", "血常规", "血红蛋白", "空腹血糖"), texts(search.findViewById(R.id.rlv_lab)));
    }

    @Test
    public void clinicalPathwaysListSearchAndRead() {
        PathWayActivity path = tool(R.id.tv_tool5, PathWayActivity.class);
        // Four pathways must have loaded before searching.
        await(() -> rows(path.findViewById(R.id.plv_pathway)).size() == 4);
        click(path.findViewById(R.id.rl_search));
        SearchPathWayActivity search = next(path, SearchPathWayActivity.class);
        type(search.findViewById(R.id.et_search_pre), "肺");
        click(search.findViewById(R.id.tv_search_pre));
        await(() -> !rows(search.findViewById(R.id.rlv_pathway_data)).isEmpty());
        assertEquals(Arrays.asList("社区获得性肺炎临床路径", "慢性阻塞性肺疾病临床路径"), texts(search.findViewById(R.id.rlv_pathway_data)));
        click(row(search.findViewById(R.id.rlv_pathway_data), "慢性阻塞性肺疾病临床路径"));
        HealthCrowDesActivity des = next(search, HealthCrowDesActivity.class);
        assertEquals("慢性阻塞性肺疾病临床路径", ((TextView) des.findViewById(R.id.tv_crow_title)).getText().toString());
        // The pathway body is loaded as HTML data with a base URL rather than by address, which is
        // why the data call is checked.
        assertTrue(shadowOf(webView(des.findViewById(R.id.ll_web_content))).getLastLoadDataWithBaseURL().data.contains("支气管舒张剂"));
    }

    @Test
    public void nutritionAssessmentOpensTheDoctorsWebTool() throws IOException {
        WebUtilsActivity web = tool(R.id.tv_tool6, WebUtilsActivity.class);
        assertEquals("营养评估", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        String url = shadowOf(webView(web.findViewById(R.id.rl_help))).getLastLoadedUrl();
        // Only the part of the address up to "t=" is fixed by the assertion.
        assertTrue(url, url.startsWith(server.address() + "/app#/evaluation/evaluationList/1?customerId=1001&t="));
        assertEquals("百姓医生", title(url));
    }

    @Test
    public void missingInputAndUnknownSymptomAreRefused() {
        // The refusals come in order: no age, then no symptom, then a symptom the server doesn't
        // know.
        SelfDiscoverActivity self = tool(R.id.tv_tool1, SelfDiscoverActivity.class);
        click(self.findViewById(R.id.bt_search));
        awaitToast("请输入年龄");
        type(self.findViewById(R.id.et_age), "40");
        click(self.findViewById(R.id.bt_search));
        awaitToast("请描述症状");
        type(self.findViewById(R.id.et_sys), "CT");
        click(self.findViewById(R.id.bt_search));
        awaitToast("暂无相关症状");
        click(self.findViewById(R.id.tv_right));
        PreExaminationActivity pre = next(self, PreExaminationActivity.class);
        click(pre.findViewById(R.id.tv_pre_next));
        awaitToast("请选择相应症状");
        // Nothing was selected, so no screen may start.
        assertNull(shadowOf(pre).getNextStartedActivity());
        // the body map is left before the symptoms of the part tapped arrive
        click(self.findViewById(R.id.tv_right));
        // A second body map is built from the Intent that self started, so it can be torn down
        // while its request is still pending.
        ActivityController<PreExaminationActivity> left = Robolectric.buildActivity(PreExaminationActivity.class,
                shadowOf(self).getNextStartedActivity()).setup();
        click(left.get().findViewById(R.id.rl_common_head));
        left.pause().stop().destroy();
        // The test finishes once the pending answer has arrived, after the screen was destroyed.
        await(AppTest::answered);
    }

    @Test
    public void expiredSignInGoesBackToSignInFromPathways() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlNews));
        await(() -> main.findViewById(R.id.tv_tool5) != null);
        click(main.findViewById(R.id.tv_tool5));
        // The server's tokenId is changed after sign-in, so the pathway screen's request comes
        // back as another session. That sends the user to sign-in and clears the login flag.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "another-device");
        PathWayActivity path = next(main, PathWayActivity.class);
        next(path, AccountloginActivity.class);
        assertFalse(SPUtil.isLogin());
    }

    /**
     * Signs in, clicks rlNews and waits for the tile view to exist before tapping it.
     */
    private static <T extends Activity> T tool(int tile, Class<T> screen) {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlNews));
        await(() -> main.findViewById(tile) != null);
        click(main.findViewById(tile));
        return next(main, screen);
    }

    /**
     * The body map is reached through tv_right on the self-diagnosis screen.
     */
    private static PreExaminationActivity bodyMap() {
        SelfDiscoverActivity self = tool(R.id.tv_tool1, SelfDiscoverActivity.class);
        click(self.findViewById(R.id.tv_right));
        return next(self, PreExaminationActivity.class);
    }

    private static List<String> result(PreResultActivity result) {
        await(() -> !rows(result.findViewById(R.id.rcl_result)).isEmpty());
        return texts(result.findViewById(R.id.rcl_result));
    }

    /** The texts of a RecyclerView's rows, once a frame has laid them out. */
    private static List<String> rows(View list) {
        // idleFor moves the clock 50 ms ahead and runs the main looper tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(list);
    }

    /** The texts of all the rows of a list (not only those on screen). */
    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        // The adapter null check sits in the loop condition, so a list that isn't filled yet gives
        // an empty result. Each row is built with no recycled view.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static View byText(View root, String text) {
        // Needs an exact match of the whole text. The first match in depth-first order is
        // returned, or null.
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static WebView webView(View root) {
        return (WebView) first(root, v -> v instanceof WebView);
    }

    private static View first(View root, Predicate<View> match) {
        // Depth-first with the parent tested first: if root matches, the loop doesn't run and root
        // is returned. For a layout holding TextViews "a" and "b", searching for "b" tests the
        // layout, then "a" (null), then returns "b".
        for (int i = 0; !match.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return match.test(root) ? root : null;
    }
}
