/*
 * Inflates the drawer layout into itself and lets ButterKnife bind the avatar and name views. The
 * generated binding routes their taps to onClickMenus. loadUserInfo reads UserSession and shows
 * either the login prompt with a default avatar, or the nickname and avatar.
 */
package com.alretia.english.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.ImageHelper;

import com.alretia.english.app.UserSession;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.UserLoginFragment;
import com.gallalio.commerce.R;

/**
 * Content of the main screen's drawer: the user's avatar and name. Tapping the name while logged
 * out opens the login screen; every tap is also passed to the item click listener.
 */
public class MainMenu extends LinearLayout {
    /**
     * Package-private so the generated MainMenu_ViewBinding can assign these fields and wire their
     * clicks.
     */
    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.user_login)
    TextView mUserLogin;

    private View.OnClickListener itemClickListener;

    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu, this, true);
        // Must run after inflation, because the binding looks the views up inside this layout.
        ButterKnife.bind(this);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Called by the binding for both the avatar and the name, so the listener receives taps on
     * either view.
     */
    void onClickMenus(View view) {
        // Only the name opens login, and only when logged out. The tap is still forwarded to the
        // listener afterwards.
        if (view.getId() == R.id.user_login && !UserSession.getInstance().isLoggedIn()) {
            EasyFragmentActivity.launch(getContext(), UserLoginFragment.class);
        }
        if (itemClickListener != null) {
            itemClickListener.onClick(view);
        }
    }

    public void loadUserInfo() {
        // Logged in but with no stored profile also reaches the login-prompt branch, because
        // getUserInfo then returns null.
        onUserInfoChanged(UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserInfo() : null);
    }

    /**
     * An empty profile (no nickname) means logged out.
     */
    public void onUserInfoChanged(BaseUserInfo info) {
        if (info == null || info.nickname == null) {
            mUserLogin.setText(R.string.menu_login);
            mUserHead.setImageResource(R.drawable.icon_default_head);
        } else {
            mUserLogin.setText(info.nickname);
            ImageHelper.displayAvatar(info.avatar, mUserHead);
        }
    }
}
