/*
 * Checks the mine tab, the fourth in the tab bar. A signed-in VIP sees nickname, VIP tag, level,
 * unread count and version. A signed-out user who taps messages, a plan's open button or the VIP
 * tab's right action is sent to LoginActivity each time. Share opens a dialog whose fifth target
 * sends the app's download text, and about opens EasyFragmentActivity hosting AboutFragment.
 */
package com.gallalio.commerce.uis.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import android.widget.TextView;

import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.AboutFragment;
import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void mineShowsTheUserAndTheUnreadDot() {
        // Gives the account an expiry far in the future so that the tab shows it as a VIP.
        StubServer.start().commerce.setVipExpire("13900001001", 4102444800000L);
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        MineFragment mine = (MineFragment) main.currentFragment;
        // Waits for the unread dot, which appears after loading, and only then reads the labels
        // below.
        Steps.until(() -> mine.vMessageDot.getVisibility() == View.VISIBLE);
        assertEquals("我的", mine.tvTitle.getText().toString());
        assertEquals("Mia", mine.tvNick.getText().toString());
        assertEquals("VIP会员", mine.tvVipTag.getText().toString());
        assertEquals("L2", mine.tvLevelName.getText().toString());
        assertEquals("2", mine.vMessage.getText().toString());
        assertEquals("V1.0", mine.tvVersion.getText().toString());
    }

    @Test
    public void loginOnlyActionsOpenTheLoginThatReturns() {
        // No login happens here, so each action below leads to the login screen.
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        // Each of the three taps in this test queues a LoginActivity intent on main, in tap order.
        main.currentFragment.getView().findViewById(R.id.rl_message).performClick();
        main.tabBar.getChildAt(1).performClick();
        VipFragment vip = (VipFragment) main.currentFragment;
        Steps.until(() -> vip.recyclerVipList.getChildCount() == 2);
        vip.recyclerVipList.getChildAt(0).findViewById(R.id.tv_open_vip).performClick();
        // Spaces the next tap 500 ms from the previous one.
        Steps.forMillis(500);
        vip.preTvRight.performClick();
        // Reads the three queued intents in order, and each must carry value_1 set to true.
        for (int i = 0; i < 3; i++) {
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("value_1", false));
        }
    }

    @Test
    public void shareOffersTheAppsLink() {
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_share).performClick();
        // The share dialog is found by its base Dialog class, and its five targets load
        // asynchronously.
        android.support.v7.widget.RecyclerView targets = Steps.dialog(main, android.app.Dialog.class).findViewById(R.id.recycler_share_item);
        Steps.until(() -> targets.getChildCount() == 5);
        targets.getChildAt(4).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser intent does,
        // so the text is read from the inner intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("乐学英语 http://download.example/apps/english/download.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_about).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyFragmentActivity.class.getName(), next.getComponent().getClassName());
        // EasyFragmentActivity picks the fragment to show from the className extra.
        assertEquals(AboutFragment.class.getName(), next.getStringExtra("className"));
        EasyFragmentActivity about = Robolectric.buildActivity(EasyFragmentActivity.class, next).setup().get();
        // The about screen shows the bare version, without the V prefix used on the tab.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
    }
}
