/*
 * Shows the signed-in user's avatar and nickname and lets the user change either one. onRefresh
 * fetches the user, caches it in preferences and binds it through bindUserEntity, which also keeps
 * the entity in userEntity. Tapping the avatar row opens ImagePicker; the chosen file goes through
 * uploadAvatar and then updateProfile with the displayed nickname. Tapping the name row opens
 * InputActivity; its result goes to updateProfile together with the avatar of the last bound
 * entity. Both edit paths meet in updateProfile, which sends the change and binds the entity that
 * the server returns.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.InputEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.uis.activities.InputActivity;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import common.media.image.loader.ImageLoader;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import common.picker.image.ImagePicker;
import modules.app.core.data.PreferenceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.http.callback.UploadCallback;

import java.io.File;
import java.util.List;

public class UserProfileActivity extends BaseStateRefreshingActivity {
    /**
     * Request codes that onActivityResult uses to tell the picker result apart from the nickname
     * editor result.
     */
    static final int HEAD_ALBUM = 21;
    static final int UPDATE_PROFILE = 3;

    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.pre_refresh)
    public SwipeRefreshLayout preRefresh;


    public UserEntity userEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_profile;
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == HEAD_ALBUM && data != null) {
            // The picker returns the chosen file's path under "image_Path". Nothing is uploaded
            // unless that file exists.
            String path = data.getStringExtra("image_Path");
            File imageFile = new File(path);
            if (imageFile.exists()) {
                uploadAvatar(imageFile);
            }
        }
        // An OK result for request code 4001 starts a reload of the profile.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            startRefresh();
        }
        if (requestCode == UPDATE_PROFILE && resultCode == RESULT_OK) {
            // The nickname result keeps the current avatar, which is read from userEntity. That
            // field is set only by bindUserEntity, so this path relies on an earlier successful
            // load or update.
            updateProfile(data.getStringExtra("value_1"), userEntity.getAvatar());
        }
    }

    @Override
    public void onRefresh() {
        // bindToLifecycle ties the request to this activity's lifecycle, so its callbacks do not
        // reach a destroyed screen.
        HttpClient.getInstance().getUserInfo().compose(this.<UserEntity>bindToLifecycle()).subscribe(new ResponseObserver<UserEntity>() {
            @Override
            public void onFailure(ApiError apiError) {
                showToast(apiError.getMessage());
                UserProfileActivity.this.showState(3);
            }

            @Override
            public void onNext(UserEntity userEntity) {
                // A null body is rejected by throwing, and nothing is cached or bound for it.
                if (userEntity == null) {
                    throw new ServerException(9000, "空指针");
                }
                // The user is saved to preferences before it is bound. Updates made through
                // updateProfile are bound but not saved here.
                PreferenceUtils.saveUser(userEntity);
                UserProfileActivity.this.bindUserEntity(userEntity);
                UserProfileActivity.this.showState(0);
            }
        });
    }

    /**
     * This is the single place that sets userEntity, so the nickname edit path always reads the
     * avatar of whatever was bound last.
     */
    public final void bindUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        ImageLoader.loadImage(this, userEntity.getAvatar(), imgHead);
        tvName.setText(userEntity.getNick());
    }


    public final void updateProfile(String nick, String headPic) {
        // The loading indicator is hidden in both onFailure and onNext, so each outcome closes it.
        showLoading(getString(R.string.wait));

        HttpClient.getInstance().updateUserInfo(nick, headPic).compose(this.<UserEntity>bindToLifecycle()).subscribe(new ResponseObserver<UserEntity>() {
            @Override
            public void onFailure(ApiError apiError) {
                showToast(apiError.getMessage());
                hideLoading();
            }

            @Override
            public void onNext(UserEntity entity) {
                hideLoading();
                bindUserEntity(entity);
            }
        });

    }

    @OnClick({R.id.pre_v_back, R.id.ll_head, R.id.ll_name})
    public void onViewClicked(final View view) {
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ll_head:
                // The result comes back in onActivityResult under HEAD_ALBUM.
                ImagePicker.with(this, HEAD_ALBUM).start(true, 500, 500, 1, 1);

                break;
            case R.id.ll_name:
                // The displayed nickname is passed in the InputEntity, and the edited value comes
                // back under UPDATE_PROFILE.
                InputActivity.startInputActivity(this, UPDATE_PROFILE,
                        new InputEntity(10, 1, "昵称", tvName.getText().toString(),
                                "请输入昵称", 1));
                break;
        }
    }


    /**
     * The avatar is first uploaded to "user/avatar/", and the first URL returned becomes the new
     * head picture. The loading indicator shown here stays up on success, because updateProfile
     * shows its own and hides it when the profile request ends.
     */
    public void uploadAvatar(final File file) {
        if (file == null) {
            return;
        }
        showLoading(getString(R.string.wait));

        HttpClient.getInstance().uploadFile(this, "user/avatar/", file, new UploadCallback() {
            @Override
            public void onSuccess(List<String> images) {
                // An empty or null list, for example zero URLs, is treated as a failure: a toast
                // is shown, the indicator is hidden and the profile is not updated.
                if (images != null && images.size() > 0) {
                    updateProfile(tvName.getText().toString(), images.get(0));
                } else {
                    showToast("上传头像出错");
                    hideLoading();
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                showToast(apiError.getMessage());
                hideLoading();
            }
        });

    }
}
