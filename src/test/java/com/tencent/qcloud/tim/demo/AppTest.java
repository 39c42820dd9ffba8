/*
 * End-to-end Robolectric checks of the app's screens against an ApiStubServer. Before each test it
 * starts on a system-chosen port, and the api.host property, which HttpApi.post reads on every
 * request, points there. Answers arrive on worker threads and are posted to the main looper, so
 * helpers wait by sleeping and idling that looper. Each test drives one flow: login, transfer,
 * logout, deletion, sign-in, records or red packets.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.*;
import static android.content.DialogInterface.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.jieankj.friend.stub.ApiStubServer;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tim.demo.login.LoginForDevActivity;
import com.tencent.qcloud.tim.demo.main.*;
import com.tencent.qcloud.tim.demo.profile.*;
import com.tencent.qcloud.tuikit.tuichat.activities.*;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomRedMessageHolder;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A new server per test, so the points start at 100 and the sign-ins, records and member flag
     * start over.
     */
    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer(0);
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main looper until the server's answers have come back and done holds
    private static void await(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, each giving worker threads time and then
        // running what they posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so the expected text must differ from the toast shown
        // before it.
        await(() -> text.equals(getTextOfLatestToast()));
    }

    private static Intent awaitStarted(Class<?> activity) throws Exception {
        var app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        // Peeking waits without consuming; this call removes the intent, so each started activity
        // is checked once, in start order.
        Intent intent = app.getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void clickDialog(Activity activity, int id, int button) throws Exception {
        click(activity, id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        await(() -> true);
    }

    private static MainActivity login() throws Exception {
        var login = start(LoginForDevActivity.class, null);
        ((EditText) login.findViewById(R.id.login_user)).setText("138");
        click(login, R.id.login_btn);
        assertEquals("138", UserInfo.getInstance().getPhone());
        // Robolectric only records the started intent; replaying it builds the MainActivity that
        // the tests then click.
        return start(MainActivity.class, awaitStarted(MainActivity.class));
    }

    @Test
    public void startLogsInAndOpensTheScreens() throws Exception {
        var main = login();
        click(main, R.id.sign_btn);
        awaitStarted(SignActivity.class);
        click(main, R.id.transfer_btn);
        awaitStarted(JifenTranActivity.class);
        click(main, R.id.setting_btn);
        awaitStarted(SettingActivity.class);
    }

    private void transfer(Activity tran, String amount, String toast, int points) throws Exception {
        ((EditText) tran.findViewById(R.id.etJifen)).setText(amount);
        click(tran, R.id.tvOk);
        awaitToast(toast);
        assertEquals(points, server.getPoints());
    }

    @Test
    public void transferDeductsThePointsThenCreditsThePaySide() throws Exception {
        login();
        var tran = start(JifenTranActivity.class, null);
        // An empty amount is expected to be turned away with 请输入积分 and to leave the points at 100.
        transfer(tran, "", "请输入积分", 100);
        // 500 exceeds the 100 points, so the server answers 积分不足; the screen is expected to show
        // 操作失败 and stay open.
        transfer(tran, "500", "操作失败", 100);
        assertFalse(tran.isFinishing());
        transfer(tran, "30", "操作成功", 70);
        assertTrue(tran.isFinishing());
        assertEquals(30, (int) server.getBalance("138"));
    }

    /**
     * Cancel must leave settings open; confirm must open login with logout set to true, clear the
     * phone and finish both main and settings.
     */
    private static void logsOut(int button) throws Exception {
        var main = login();
        var setting = start(SettingActivity.class, null);
        clickDialog(setting, button, BUTTON_NEGATIVE);
        assertFalse(setting.isFinishing());
        clickDialog(setting, button, BUTTON_POSITIVE);
        assertTrue(awaitStarted(LoginForDevActivity.class).getBooleanExtra("logout", false));
        assertNull(UserInfo.getInstance().getPhone());
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void logoutAsksThenOpensTheLogin() throws Exception {
        logsOut(R.id.logout_btn);
    }

    @Test
    public void deleteAccountRemovesTheMemberOnce() throws Exception {
        logsOut(R.id.del_btn);
        assertEquals("注销成功", getTextOfLatestToast());
        var setting = start(SettingActivity.class, null);
        // The member was deleted above, so the server's member check answers 用户不存在 and the screen
        // must stay open.
        clickDialog(setting, R.id.del_btn, BUTTON_POSITIVE);
        awaitToast("用户不存在");
        assertFalse(setting.isFinishing());
    }

    @Test
    public void signShowsTheWeekAndSignsOncePerDay() throws Exception {
        var sign = start(SignActivity.class, null);
        // A fresh server has 100 points and no sign-in yet; its table runs from 第1天 at 5 points to
        // 第7天 at 7 × 5 = 35.
        await(() -> text(sign, R.id.tvJifen).equals("100"));
        assertEquals("第1天", text(sign, R.id.tvTitle1));
        assertEquals("35积分", text(sign, R.id.tvJifen7));
        click(sign, R.id.tvSign);
        // The first sign-in makes the sign-in count 1, so table entry (1 − 1) % 7 = 0 gives 5
        // points, for a total of 105.
        awaitToast("签到成功 +5积分");
        await(() -> text(sign, R.id.tvJifen).equals("105"));
        assertEquals("已签到", text(sign, R.id.tvTitle1));
        assertFalse(sign.findViewById(R.id.tvTitle1).isEnabled());
        assertFalse(sign.findViewById(R.id.tvSign).isEnabled());
        // performClick does not check the enabled state, so the listener still runs; a second
        // sign-in on the same date is refused with 今天已签到.
        click(sign, R.id.tvSign);
        awaitToast("今天已签到");
    }

    @Test
    public void signOpensTheRulesAndTheRecords() throws Exception {
        var sign = start(SignActivity.class, null);
        click(sign, R.id.tvSign);
        awaitToast("签到成功 +5积分");
        click(sign, R.id.rightLayout);
        var rules = start(BaseWebKitActivity.class, awaitStarted(BaseWebKitActivity.class));
        assertEquals("积分规则", ((TextView) ((ViewGroup) rules.findViewById(R.id.title_bar)).getChildAt(1)).getText());
        // The URL keeps its own host because api.host rewrites only the requests made by
        // HttpApi.post.
        assertEquals("https://api.example/Public/getSystemSet/name/sign_rule",
                shadowOf((WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(sign, R.id.tvInfo);
        Intent intent = awaitStarted(IntegralRecordActivity.class);
        assertTrue(intent.getBooleanExtra("isSign", false));
        ViewGroup content = start(IntegralRecordActivity.class, intent).findViewById(android.R.id.content);
        var records = (ListView) content.getChildAt(0);
        await(() -> records.getAdapter() != null);
        assertEquals("签到  5积分", records.getAdapter().getItem(0));
    }

    @Test
    public void redPacketShowsItsTextAndOpensByItsState() throws Exception {
        // The server holds state 4 for id 1 and state 2 for id 2, and it refuses the unknown id 9;
        // each case pairs an id with the screen its click should open.
        Object[][] cases = {{"1", RedDialog.class}, {"2", RedDetailsActivity.class}, {"9", RedDialog.class}};
        for (Object[] c : cases) {
            View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.message_content_item, null);
            new CustomRedMessageHolder(item).layoutViews(
                    new CustomRedMessageBean("{\"id\":\"" + c[0] + "\",\"text\":\"恭喜 发财, 大吉大利\"}"), 0);
            // The row is expected to drop the spaces and break the line at the comma.
            assertEquals("恭喜发财\n大吉大利", ((TextView) item.findViewById(R.id.tvText)).getText().toString());
            View msgArea = item.findViewById(R.id.msg_area);
            assertNull(msgArea.getBackground());
            assertEquals(0, msgArea.getPaddingLeft() + msgArea.getPaddingTop());
            item.findViewById(R.id.msg_content_fl).performClick();
            var screen = (Class<? extends Activity>) c[1];
            // The opened screen must show the raw text carried by the serialized bean.
            assertEquals("恭喜 发财, 大吉大利", text(start(screen, awaitStarted(screen)), R.id.tvText));
        }
    }
}
