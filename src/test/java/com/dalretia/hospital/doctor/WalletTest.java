/*
 * Tests the wallet, order and bill lists, withdrawal, recharge, student wallet, points,
 * consultation switch and statistics screens against seeded server data for doctor 1, customer
 * 1001. The helpers wallet(), statistics() and withdrawal() all start with me(), which signs in
 * and opens the Me tab, so each test starts from a fresh sign-in. doctor() clones the seeded
 * doctor row to add accounts with another role. Most tests check the server's tables after a UI
 * action, so changes to stored balances, bills and switches are verified as well as the texts
 * shown.
 */
package com.dalretia.hospital.doctor;

import android.app.Dialog;
import android.widget.GridView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BillActivity;
import com.dalretia.hospital.doctor.activity.BillAllActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.JifenActivity;
import com.dalretia.hospital.doctor.activity.MyWalletActivity;
import com.dalretia.hospital.doctor.activity.MyWalletStudentActivity;
import com.dalretia.hospital.doctor.activity.PutForgetActivity;
import com.dalretia.hospital.doctor.activity.RechargeActivity;
import com.dalretia.hospital.doctor.activity.StatisticsActivity;
import com.dalretia.hospital.doctor.bean.MessageEvent;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsTheBalancesAndTheLatestCreditedIncome() {
        MyWalletActivity wallet = wallet();
        // Balances load asynchronously; once the total shows, the income and bail fields are read
        // directly.
        await(() -> text(wallet, R.id.title_balance_content).equals("¥530.0"));
        assertEquals("¥430.0", text(wallet, R.id.title_balance_income));
        assertEquals("¥200.0", text(wallet, R.id.title_balance_bail));
        // The income section is expected newest first, each row giving subject, time and signed
        // amount.
        assertEquals(Arrays.asList("处方审核-赵丽", "2026-06-01 09:30", "+20.00", "视频问诊-李强", "2026-05-12 15:00", "+80.00",
                "图文问诊-王芳", "2026-03-05 10:20", "+30.00"), texts(wallet.findViewById(R.id.ll_income_content)));
    }

    @Test
    public void pharmacistOpensTheWalletOfTheirOwnAccount() {
        // doctor(7, ...) gives phone 13800000007, which is the phone me() signs in with below.
        server.table("doctors").add(doctor(7, 1007, DataCommon.Druging));
        CustomRedActivity main = me("13800000007", R.id.gv);
        GridView grid = main.findViewById(R.id.gv);
        // performItemClick needs a view, so one is built from the adapter for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // No wallets row is added for customer 1007 here, and the screen is expected to show zero
        // with no income rows.
        await(() -> text(wallet, R.id.title_balance_content).equals("¥0.0"));
        assertTrue(texts(wallet.findViewById(R.id.ll_income_content)).isEmpty());
    }

    @Test
    public void incomeOrdersAreListedAsCreditedOrNotYetCredited() {
        MyWalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_all_income));
        BillActivity orders = next(wallet, BillActivity.class);
        // The same BillActivity serves both lists; its title tells which list it shows.
        assertEquals("已入账订单", text(orders, R.id.title_tv));
        await(() -> texts(orders.getWindow().getDecorView()).contains("图文问诊-王芳"));
        List<String> shown = texts(orders.getWindow().getDecorView());
        // Checks order by position in the collected texts: the later order must appear first.
        assertTrue(shown.indexOf("处方审核-赵丽") < shown.indexOf("视频问诊-李强"));
        assertFalse(shown.contains("家庭医生签约-王芳"));
        // Clicked on the wallet again because it is still the screen that starts the next list;
        // next() then takes the newly started BillActivity.
        click(wallet.findViewById(R.id.rl_uncome));
        BillActivity uncredited = next(wallet, BillActivity.class);
        await(() -> texts(uncredited.getWindow().getDecorView()).contains("家庭医生签约-王芳"));
        assertFalse(texts(uncredited.getWindow().getDecorView()).contains("图文问诊-王芳"));
    }

    @Test
    public void billsListTheBalanceDetailsNewestFirst() {
        MyWalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.rl_mingxi));
        BillAllActivity bills = next(wallet, BillAllActivity.class);
        // 9 texts are 3 bills of 3 texts each, subject, amount and time, as the first three show.
        await(() -> texts(bills.findViewById(R.id.recycler_base)).size() == 9);
        assertEquals(Arrays.asList("视频问诊收入", "+80.00", "2026-05-12 15:00"), texts(bills.findViewById(R.id.recycler_base)).subList(0, 3));
    }

    @Test
    public void withdrawalToAlipayLowersTheStoredBalance() {
        PutForgetActivity withdraw = withdrawal();
        // The withdrawable figure is the balanceOk of 430, not the total balance of 530.
        assertTrue(text(withdraw, R.id.tvHint).startsWith("当前可提现金额：¥430.0"));
        type(withdraw.findViewById(R.id.et_pay_number), "50");
        Dialog dialog = alipay(withdraw);
        type(dialog.findViewById(R.id.et_code), server.find("withdrawCodes", "customerId", 1001).get("code").getAsString());
        click(dialog.findViewById(R.id.dialog_ok));
        awaitToast("提现成功");
        assertTrue(withdraw.isFinishing());
        JsonObject account = server.find("wallets", "customerId", 1001);
        // Withdrawing 50 lowers both stored figures: balance 530 to 480 and balanceOk 430 to 380.
        assertEquals(480.0, account.get("balance").getAsDouble(), 0.001);
        assertEquals(380.0, account.get("balanceOk").getAsDouble(), 0.001);
        // The assertion takes the second bill with this subject, index 1, as the new one.
        assertEquals("-50.00", server.filter("bills", "subject", "提现到支付宝").get(1).get("value").getAsString());
        // The new withdrawal is expected under withdrawalId 2, with the account typed in the
        // dialog.
        assertEquals("alipay@example.com", server.find("withdrawals", "withdrawalId", 2).get("account").getAsString());
    }

    @Test
    public void withdrawalsRefusedByTheAppOrTheServerKeepTheBalance() {
        PutForgetActivity withdraw = withdrawal();
        click(withdraw.findViewById(R.id.bt_pay));
        // Each attempt fixes one cause so the next refusal appears: empty amount, 0.5 below the 1
        // minimum, a wrong code, then 500 above the 430 available.
        awaitToast("提现金额不能为空");
        type(withdraw.findViewById(R.id.et_pay_number), "0.5");
        click(withdraw.findViewById(R.id.bt_pay));
        awaitToast("单笔提现金额不可以小于1元");
        type(withdraw.findViewById(R.id.et_pay_number), "500");
        Dialog dialog = alipay(withdraw);
        type(dialog.findViewById(R.id.et_code), "000000");
        click(dialog.findViewById(R.id.dialog_ok));
        awaitToast("请输入正确的验证码");
        type(dialog.findViewById(R.id.et_code), server.find("withdrawCodes", "customerId", 1001).get("code").getAsString());
        click(dialog.findViewById(R.id.dialog_ok));
        // 500 passes the app's checks and the code is right, so the refusal comes from the
        // server's balance check.
        awaitToast("可提现余额不足");
        click(withdraw.findViewById(R.id.rl_wechat));
        click(withdraw.findViewById(R.id.bt_pay));
        awaitToast("Authorize fail");
        // A MessageEvent posted on the default bus drives the screen's WeChat result path without
        // WeChat.
        EventBus.getDefault().post(new MessageEvent("wx20261211"));
        awaitToast("提现失败");
        assertEquals(430.0, server.find("wallets", "customerId", 1001).get("balanceOk").getAsDouble(), 0.001);
        // After all refusals balanceOk stays 430 and the table still holds one row, so no refused
        // request stored a withdrawal.
        assertEquals(1, server.table("withdrawals").size());
    }

    @Test
    public void rechargeOrdersThroughWechatWhichLeavesItUnpaid() {
        MyWalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.rl_recharge));
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        click(recharge.findViewById(R.id.tv_pay));
        awaitToast("请输入充值金额");
        type(recharge.findViewById(R.id.et_money), "50");
        click(recharge.findViewById(R.id.tv_pay));
        // The order is created on the server before payment, so it stays unpaid when WeChat cannot
        // complete.
        awaitToast("支付未完成，请确认已安装微信");
        JsonObject order = server.find("recharges", "customerId", 1001);
        assertEquals(50.0, order.get("price").getAsDouble(), 0.001);
        assertFalse(order.get("paid").getAsBoolean());
        // The unpaid order leaves the balance at its seeded 530.
        assertEquals(530.0, server.find("wallets", "customerId", 1001).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void studentOpensTheStudentWalletWithItsBalanceAndNoBills() {
        server.table("doctors").add(doctor(9, 1009, DataCommon.student));
        JsonObject account = new JsonObject();
        account.addProperty("customerId", 1009);
        account.addProperty("balance", 66.5);
        account.addProperty("balanceOk", 66.5);
        server.table("wallets").add(account);
        CustomRedActivity main = me("13800000009", R.id.rl_qianbao);
        click(main.findViewById(R.id.rl_qianbao));
        MyWalletStudentActivity wallet = next(main, MyWalletStudentActivity.class);
        // The student screen shows the balance without the currency sign used by the doctor
        // wallet.
        await(() -> text(wallet, R.id.tv_account_number).equals("66.5"));
        click(wallet.findViewById(R.id.title_tv_right));
        BillAllActivity bills = next(wallet, BillAllActivity.class);
        // Customer 1009 has no bills, so the bill list shows its no-data text.
        await(() -> text(bills, R.id.tv_no_data).equals("暂无帐单数据"));
    }

    @Test
    public void pointsAreSummedAndTheConsultationSwitchIsStored() throws IOException {
        JsonObject today = new JsonObject();
        today.addProperty("customerId", 1001);
        today.addProperty("amount", 5);
        today.addProperty("createDate", LocalDate.now().toString());
        server.table("points").add(today);
        CustomRedActivity main = me("13800000001", R.id.rl_qianbao);
        click(main.findViewById(R.id.rl_jifen));
        JifenActivity points = next(main, JifenActivity.class);
        // The total of 35 includes the 5 added for today, so the seeded rows for customer 1001 sum
        // to 30.
        await(() -> text(points, R.id.tv_jifen).equals("35"));
        assertEquals("5", text(points, R.id.tv_jifen2));
        assertEquals("5", text(points, R.id.tv_jifen3));
        click(points.findViewById(R.id.tv_shuoming));
        // The explanation link passes its address in the "webUrl" extra, which title() fetches to
        // check the page served.
        assertEquals("积分说明", SignInTest.title(shadowOf(points).getNextStartedActivity().getStringExtra("webUrl")));
        // jurisdiction opens JifenActivity too, this time as the rights screen with the
        // consultation switch.
        click(main.findViewById(R.id.jurisdiction));
        JifenActivity rights = next(main, JifenActivity.class);
        await(() -> text(rights, R.id.tv_jy).equals("已开启"));
        click(rights.findViewById(R.id.rl_jy));
        awaitToast("已关闭");
        // Switching off stores isConsultation as 0 on doctor 1's authorities row.
        assertEquals(0, server.find("authorities", "doctorId", 1).get("isConsultation").getAsInt());
    }

    @Test
    public void statisticsCountTheWorkOfAllTimeAndOfAPeriod() {
        StatisticsActivity statistics = statistics();
        await(() -> text(statistics, R.id.tv_count_all).equals(
                "患者总数：3\n新增患者：3\n家庭医生签约：3\n新增签约：3\n开具处方：4\n申请处方：1\n科普推送：2"));
        type(statistics.findViewById(R.id.tv_time_start), "2026-12-01");
        type(statistics.findViewById(R.id.tv_time_end), "2026-11-30");
        click(statistics.findViewById(R.id.tv_search));
        // A start after the end is refused before any request is made.
        awaitToast("开始时间不能晚于结束时间");
        type(statistics.findViewById(R.id.tv_time_end), "2026-12-08");
        click(statistics.findViewById(R.id.tv_search));
        await(() -> text(statistics, R.id.tv_count_time).equals(
                "患者总数：2\n新增患者：2\n家庭医生签约：3\n新增签约：1\n开具处方：3\n申请处方：0\n科普推送：1"));
    }

    @Test
    public void prescriptionWrittenTodayIsCountedInTheStatistics() {
        // deepCopy keeps the seeded prescription 104 unchanged while the copy gets its own id,
        // customer, pId and today's time.
        JsonObject prescription = server.find("prescriptions", "payRecordId", 104).deepCopy();
        prescription.addProperty("payRecordId", 102);
        prescription.addProperty("customerId", 2002);
        prescription.addProperty("pId", 3);
        prescription.addProperty("createTime", LocalDate.now() + " 10:00:00");
        server.table("prescriptions").add(prescription);
        StatisticsActivity statistics = statistics();
        // The copy raises the all-time count from 4 to 5.
        await(() -> text(statistics, R.id.tv_count_all).contains("开具处方：5"));
        type(statistics.findViewById(R.id.tv_time_start), LocalDate.now().toString());
        click(statistics.findViewById(R.id.tv_search));
        // With the start set to today only the copy falls in the period, so the period count is 1.
        await(() -> text(statistics, R.id.tv_count_time).contains("开具处方：1"));
    }

    @Test
    public void expiredSignInOnTheBillsGoesBackToTheSignInScreen() {
        MyWalletActivity wallet = wallet();
        // The token is changed after the wallet has loaded, so only the bills request meets the
        // expired session.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "expired");
        click(wallet.findViewById(R.id.rl_mingxi));
        // The bills screen opens first and then hands over to sign-in, hence the nested next
        // calls.
        next(next(wallet, BillAllActivity.class), AccountloginActivity.class);
    }

    /** Signs in and opens the Me tab, which shows the view shown. */
    private static CustomRedActivity me(String phone, int shown) {
        CustomRedActivity main = signIn(phone, "123456");
        click(main.findViewById(R.id.rlMe));
        // Waits for the given view so the caller's next click finds it.
        await(() -> main.findViewById(shown) != null);
        return main;
    }

    /** A signed-up doctor record like the seeded one, of another identity, phone 1380000000 + doctorId. */
    private static JsonObject doctor(int doctorId, int customerId, int identity) {
        // Copied so the seeded doctor 1 row stays unchanged; only the identity fields are
        // replaced.
        JsonObject doctor = server.find("doctors", "doctorId", 1).deepCopy();
        doctor.addProperty("doctorId", doctorId);
        doctor.addProperty("customerId", customerId);
        // Gives 11 digits only for one-digit ids: 7 gives 13800000007, while 10 would give 12
        // digits.
        doctor.addProperty("phoneNumber", "1380000000" + doctorId);
        doctor.addProperty("yunxinId", "dahm_" + customerId);
        doctor.addProperty("doctorState", identity);
        return doctor;
    }

    private static MyWalletActivity wallet() {
        CustomRedActivity main = me("13800000001", R.id.rl_qianbao);
        click(main.findViewById(R.id.rl_qianbao));
        return next(main, MyWalletActivity.class);
    }

    private static StatisticsActivity statistics() {
        CustomRedActivity main = me("13800000001", R.id.rl_qianbao);
        click(main.findViewById(R.id.tongji));
        return next(main, StatisticsActivity.class);
    }

    private static PutForgetActivity withdrawal() {
        MyWalletActivity wallet = wallet();
        // Waits until the income shows ¥430.0 before opening withdrawal, the figure the withdrawal
        // hint starts with.
        await(() -> text(wallet, R.id.title_balance_income).equals("¥430.0"));
        click(wallet.findViewById(R.id.rl_withdraw));
        return next(wallet, PutForgetActivity.class);
    }

    /** Asks for an Alipay withdrawal of the typed amount: the account dialog, with a code sent. */
    private static Dialog alipay(PutForgetActivity withdraw) {
        click(withdraw.findViewById(R.id.bt_pay));
        // Clicking pay with an amount typed opens the account dialog, taken as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_order), "alipay@example.com");
        // Asks for a code, stored in the server's withdrawCodes table, which the caller reads
        // there.
        click(dialog.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        return dialog;
    }

}
