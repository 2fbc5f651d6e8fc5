/*
 * Drives the user profile screen end to end in Robolectric against the stub server. The first test
 * walks from the main tab bar into the profile, edits the nickname through InputActivity, and
 * uploads an avatar chosen through ImagePickerActivity. The second test feeds a wide picture to
 * the picker and checks the square it hands back. Robolectric only records started activities, so
 * each child screen is built by hand from the recorded intent, and its result is passed back with
 * receiveResult.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.InputActivity;
import com.gallalio.commerce.uis.activities.MainActivity;

import common.picker.image.ImagePickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Before
    public void setUp() {
        // Clears the stub server's state so that nicknames and avatars changed by one test are not
        // seen by the next; start() returns the same server that later assertions query.
        StubServer.start().reset();
    }

    @Test
    public void theNicknameIsEditedAndTheAvatarUploaded() throws Exception {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        // The fourth tab holds the page with the ll_info row that leads to the profile.
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        // The nickname arrives asynchronously from the server, so the test waits for it before
        // editing.
        Steps.until(() -> "Mia".equals(profile.tvName.getText().toString()));
        profile.findViewById(R.id.ll_name).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, asked.intent).setup().get();
        assertEquals("昵称", input.titleView.getText().toString());
        assertEquals("Mia", input.etContent.getText().toString());
        // An empty nickname is refused with a toast, and no result is returned to the profile.
        input.etContent.setText("");
        assertEquals("还没有输入任何内容", Steps.toastAfter(input.preVRight::performClick));
        input.etContent.setText("Mila");
        // Spaces this confirm tap 450 ms from the earlier one on the same button.
        Steps.forMillis(450);
        input.preVRight.performClick();
        // The profile only sees the new nickname once the input screen's result code and intent
        // are delivered to it by hand.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Steps.until(() -> "Mila".equals(profile.tvName.getText().toString()));
        // Confirms that the change reached the server, not only the label.
        assertEquals("Mila", StubServer.start().commerce.nickOf("13900001001"));

        Steps.forMillis(450);
        profile.findViewById(R.id.ll_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(profile.getCacheDir(), "me.png");
        // Three bytes that are not a decodable image are enough here, because this path only
        // uploads the file and waits for the avatar path the stub records.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image_Path", photo.getPath()));
        Steps.until(() -> "images/user-avatar-1.png".equals(profile.userEntity.getAvatar()));
        // The earlier nickname edit survives the avatar update in the same user entity.
        assertEquals("Mila", profile.userEntity.getNick());
    }

    @Test
    public void thePickedAvatarIsCroppedAsAsked() throws Exception {
        Steps.logIn("13900001001", "vip12345");
        // Built without an intent, straight after logging in, since only the avatar flow matters
        // in this test.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.ll_head).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // The picker itself starts the multi-image selector, and the selector's answer is fed back
        // as a list holding one path.
        Intent selector = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(profile.getCacheDir(), "wide.png");
        BufferedImage wide = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        // Paints columns 0 to 99 of the 800 by 600 black picture white, filling 100 × 600 pixels ×
        // 3 bands with 255.
        wide.getRaster().setPixels(0, 0, 100, 600, java.util.Collections.nCopies(100 * 600 * 3, 255).stream().mapToInt(i -> i).toArray());
        ImageIO.write(wide, "png", photo);
        shadowOf(picker).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(List.of(photo.getPath()))));
        BufferedImage sent = ImageIO.read(new File(shadowOf(picker).getResultIntent().getStringExtra("image_Path")));
        // The 600 by 600 square centred in the 800-wide picture spans x 100 to 699, so the white
        // strip falls outside it, and that square is scaled to 500 by 500. The red check below
        // divides by 64, so it accepts any value up to 63; this leaves room for blur from scaling
        // while still telling black from white.
        assertEquals(500, sent.getWidth());
        assertEquals(500, sent.getHeight());
        // the white left edge lies outside the square cut from the middle
        assertEquals(0, (sent.getRGB(10, 250) >> 16 & 0xff) / 64);
    }
}
