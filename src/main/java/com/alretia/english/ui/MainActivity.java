/*
 * Sets up the home screen: a ViewPager of three tab fragments kept in step with a TabLayout, a
 * drawer menu on the end edge, and the avatar change flow. onCreate marks the activity alive in
 * AppConfig, binds the views, fills each tab's custom view with a name and an icon, subscribes the
 * drawer menu to user_info events and asks for storage permission. The avatar flow runs in three
 * steps: a picked image (request 1) is cropped into tempImageUri (request 2) and then uploaded.
 * onActivityResult links these steps.
 */
package com.alretia.english.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.utils.FileUtils;

import com.sytarix.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.AppConfig;
import com.alretia.english.app.UserSession;
import com.alretia.english.customview.MainMenu;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.ui.dialog.SingleChoiceDialogBuilder;
import com.alretia.english.ui.fragment.TabFragmentEnglish;
import com.alretia.english.ui.fragment.TabFragmentEvent;
import com.alretia.english.ui.fragment.TabFragmentMainPage;
import com.gallalio.commerce.R;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen holding three tab fragments and the drawer menu. AppConfig.mainActivityAlive is true for as
 * long as this activity exists.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both storage permissions are requested together, but only WRITE_EXTERNAL_STORAGE is checked
     * before asking.
     */
    private static String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * One fixed file under the app's external path; the crop writes to it, and uploadAvatar reads
     * the same path.
     */
    private static final String TEMP_IMAGE_URI_STRING = "file:///" + com.sytarix.app.AppConfig.getAppExternalPath() + "/temp.jpg";
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.main_drawer_menu)
    MainMenu mDrawerMenu;
    private TabPagerAdapter pagerAdapter;
    private Uri tempImageUri = Uri.parse(TEMP_IMAGE_URI_STRING);
    private ViewPager viewPager;

    /**
     * Creates the three fragments once in its constructor and returns those same instances. The
     * list order sets the tab order, which must match tab_names and the icons array used in
     * onCreate.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new TabFragmentMainPage());
            fragments.add(new TabFragmentEnglish());
            fragments.add(new TabFragmentEvent());
        }

        // number of tab pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // fragment shown at the given tab position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick({R.id.drawer_icon})
    void onDrawerIconClick() {
        // The drawer sits on the end edge, so both the check and the calls use Gravity.END, as
        // onBackPressed does.
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawer(Gravity.END);
        } else {
            mDrawer.openDrawer(Gravity.END);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.mainActivityAlive = true;
        setContentView(R.layout.activity_main2);
        // Must come after setContentView, because binding looks up mDrawer and mDrawerMenu in the
        // inflated layout.
        ButterKnife.bind(this);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        String[] tabNames = getResources().getStringArray(R.array.tab_names);
        int[] icons = {R.mipmap.tab_icon1, R.mipmap.tab_icon2, R.mipmap.tab_icon3};
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Loops over the tabs already declared in the layout. Each tab needs a custom view with
        // text and icon ids, and tabNames and icons need at least tabCount entries, or the
        // indexing fails.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            ((TextView) tab.getCustomView().findViewById(R.id.text)).setText(tabNames[i]);
            ((ImageView) tab.getCustomView().findViewById(R.id.icon)).setImageResource(icons[i]);
        }
        // The two listeners sync the pager and tabs both ways: swiping selects the matching tab,
        // and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        mDrawerMenu.setOnItemClickListener(v -> onMenuItemClick(v));
        // With this activity as lifecycle owner, the subscription lives only as long as the
        // activity. loadUserInfo then fills the menu with the current data without waiting for an
        // event.
        LiveEventBus.get().with("user_info", BaseUserInfo.class)
                .observe(this, info -> mDrawerMenu.onUserInfoChanged(info));
        mDrawerMenu.loadUserInfo();
        requestStoragePermission(this);
    }

    /**
     * The login item is ignored here. The head item opens the avatar picker only for a logged-in
     * user and otherwise just logs. Every other item closes the drawer.
     */
    private void onMenuItemClick(View v) {
        int id = v.getId();
        if (id != R.id.user_login) {
            if (id != R.id.user_head) {
                mDrawer.closeDrawer(Gravity.END);
            } else if (UserSession.getInstance().isLoggedIn()) {
                showAvatarPicker();
            } else {
                com.orhanobut.logger.Logger.d("User not login");
            }
        }
    }

    private void showAvatarPicker() {
        // Offers a single option, choosing an image from the gallery; AvatarPickerListener
        // receives the choice.
        SingleChoiceDialogBuilder builder = new SingleChoiceDialogBuilder(this, new String[]{getString(R.string.select_image_from_gallery)}, new AvatarPickerListener(this));
        builder.setTitle(R.string.change_headicon_title);
        builder.show();
    }

    protected boolean autoStatistics() {
        return false;
    }

    /**
     * Asks any app that handles the crop action for a 1:1 crop scaled to 200x200 pixels. The JPEG
     * is written to tempImageUri instead of being returned in the result intent, since return-data
     * is false. The result comes back to onActivityResult as request 2.
     */
    public void cropImage(Uri srcUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra("output", this.tempImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Asks only when write permission is missing. The answer arrives in onRequestPermissionsResult
     * under REQUEST_PERMISSION_CODE, and any exception is printed rather than thrown.
     */
    private void requestStoragePermission(Activity context) {
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, PERMISSIONS, REQUEST_PERMISSION_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted; it is logged rather than treated as a
        // denial. After that, only the first result is checked.
        if (grantResults.length == 0) {
            com.orhanobut.logger.Logger.e("onRequestPermissionsResult() permission empty");
        } else if (requestCode == REQUEST_PERMISSION_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(this.TAG, "Got storage permission");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled requests are ignored. Request 1 hands its data URI to
        // cropImage, and request 2 is the finished crop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // For request 1, data carries the picked image URI, which becomes the crop
                    // source.
                    cropImage(data.getData());
                    return;
                case 2:
                    uploadAvatar();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Resolves tempImageUri to a file path and wraps it as a multipart part named file. If no part
     * can be built, the spinner is hidden and a failure toast is shown; otherwise the upload is
     * queued with a callback that receives the path.
     */
    private void uploadAvatar() {
        showLoadingProgress();
        String path = FileUtils.getPathFromUri(this, this.tempImageUri);
        MultipartBody.Part part = ServiceFactory.createFilePart("file", path);
        if (part == null) {
            hideLoadingProgress();
            showToast(R.string.change_avatar_failed);
            return;
        }
        showLoadingProgress();
        ServiceFactory.createMainApi().uploadAvatar(part).enqueue(new AvatarUploadCallback(this, this, path));
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        // An open drawer is closed first, so Back only leaves the screen once the drawer is shut.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once this is cleared, tapped push notifications fall back to StartActivity.
        AppConfig.mainActivityAlive = false;
    }
}
