/*
 * Asks two yes/no questions, each shown as a pair of text views, and turns the answers into a
 * starting level for the level test. Each click on one of the four answer views leaves exactly one
 * view of its pair selected, and the views' selected flags are the only record of the answers. The
 * next button reads those flags, chooses a LevelType value, opens LevelTestActivity with it in a
 * Bundle and closes this screen.
 */
package com.gallalio.commerce.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;

import common.app.core.constants.LevelType;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;

public class TestClassifyActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_yes_age)
    public TextView tvYesAge;
    @BindView(R.id.tv_no_age)
    public TextView tvNoAge;
    @BindView(R.id.tv_yes_learn)
    public TextView tvYesLearn;
    @BindView(R.id.tv_no_learn)
    public TextView tvNoLearn;
    @BindView(R.id.tv_next)
    public TextView tvNext;


    @Override
    public int getLayoutId() {
        // FLAG_SECURE is set while the base class asks for the layout, so the window is marked
        // secure before any content appears; its contents are then kept out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_test_classify;
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @Override
    public String getToolbarTitle() {
        return "Level Test";
    }

    @OnClick({R.id.tv_yes_age, R.id.tv_no_age, R.id.tv_yes_learn, R.id.tv_no_learn, R.id.tv_next})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any selection changes or navigation happens.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_yes_age:
            case R.id.tv_no_age:
                // Both views of the pair are set from the same id test, so the pair acts like a
                // radio group. Tapping "yes" selects yes and clears no, and tapping "yes" again
                // keeps that state.
                tvYesAge.setSelected(view.getId() == R.id.tv_yes_age);
                tvNoAge.setSelected(view.getId() == R.id.tv_no_age);
                break;
            case R.id.tv_yes_learn:
            case R.id.tv_no_learn:
                tvYesLearn.setSelected(view.getId() == R.id.tv_yes_learn);
                tvNoLearn.setSelected(view.getId() == R.id.tv_no_learn);
                break;
            case R.id.tv_next:
                // Navigation happens only from this button; picking answers never leaves the
                // screen.
                navigateToLevelTest();
                break;
        }


    }

    public final void navigateToLevelTest() {
        // Each pair must have one selected view; if not, a toast is shown and the screen stays
        // open. The age pair is checked before the learn pair.
        if (!(tvYesAge.isSelected() || tvNoAge.isSelected())) {
            showToast("请先选择");
            return;
        }

        if (!(tvYesLearn.isSelected() || tvNoLearn.isSelected())) {
            showToast("请先选择");
            return;
        }

        Bundle bundle = new Bundle();
        // Only yes plus yes gives INTERMEDIATE. For example, yes/no, no/yes and no/no all fall to
        // the else branch and send PRIMARY under the key "value_1".
        if (tvYesAge.isSelected() && tvYesLearn.isSelected()) {
            bundle.putString("value_1", LevelType.INTERMEDIATE.getValue());
        } else {
            bundle.putString("value_1", LevelType.PRIMARY.getValue());
        }

        openActivity(LevelTestActivity.class, bundle);

        // The screen finishes right after starting the test, so it is not kept underneath
        // LevelTestActivity.
        finish();
    }
}
