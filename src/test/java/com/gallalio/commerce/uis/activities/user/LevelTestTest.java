/*
 * Tests the level test. It can be reached from tab index 3 or from the prompt that follows the
 * pop-up ad. The chooser screen has a secure window and needs two answers, which select the level
 * passed on to LevelTestActivity. Leaving that screen takes two back presses. nextStarted skips
 * other activities the main screen starts first, so a test can find the one it expects.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.dialogs.PopAdDialog;
import com.gallalio.commerce.uis.dialogs.TestDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LevelTestTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Takes started intents off the queue until one for type appears. It returns null once the
     * queue is empty, and callers then fail on a null intent.
     */
    private static Intent nextStarted(MainActivity main, Class<?> type) {
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void mineOpensTheTestWhoseAnswersPickTheIntermediateTestThatFindsNoQuestions() {
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_test).performClick();
        Intent classify = nextStarted(main, TestClassifyActivity.class);
        TestClassifyActivity chooser = Robolectric.buildActivity(TestClassifyActivity.class, classify).setup().get();
        // FLAG_SECURE is set on the chooser's window, which keeps its content out of screenshots.
        assertTrue((chooser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Next with no choice made is refused with a toast.
        assertEquals("请先选择", Steps.toastAfter(() -> chooser.tvNext.performClick()));
        Steps.forMillis(450);
        chooser.tvYesAge.performClick();
        Steps.forMillis(450);
        chooser.tvYesLearn.performClick();
        Steps.forMillis(450);
        // With both "yes" answers, the chooser finishes and starts the test with "intermediate" in
        // "value_1".
        chooser.tvNext.performClick();
        assertTrue(chooser.isFinishing());
        Intent test = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LevelTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("intermediate", test.getStringExtra("value_1"));

        LevelTestActivity level = Robolectric.buildActivity(LevelTestActivity.class, test).setup().get();
        // The stub has no questions for that level, so the screen shows a toast and dataList stays
        // empty.
        Steps.until(() -> "没有获取到题目".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(level.dataList.isEmpty());
        // The first back press only warns and keeps the screen open; the second one finishes it.
        level.onBackPressed();
        assertEquals("再次点击退出测试", ShadowToast.getTextOfLatestToast());
        assertFalse(level.isFinishing());
        level.onBackPressed();
        assertTrue(level.isFinishing());
    }

    @Test
    public void thePromptAfterTheAdsOpensTheTest() {
        MainActivity main = Steps.main();
        // The pop-up ad dialog comes first; tapping its image brings up the TestDialog prompt.
        Steps.dialog(main, PopAdDialog.class).imgLarge.performClick();
        TestDialog prompt = Steps.dialog(main, TestDialog.class);
        Steps.forMillis(50);
        prompt.tvGoTest.performClick();
        assertEquals(TestClassifyActivity.class.getName(), nextStarted(main, TestClassifyActivity.class).getComponent().getClassName());
    }
}
