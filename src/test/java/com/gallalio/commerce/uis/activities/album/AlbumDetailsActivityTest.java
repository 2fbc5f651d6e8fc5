/*
 * Tests AlbumDetailsActivity against StubServer, which is reset before each test and whose albums,
 * comments, collections, play starts and recent lists the assertions read. The open helpers build
 * the activity from an intent carrying the album id as "value_1". They wait until albumDetails is
 * loaded and at least three list rows are laid out. Rows are then addressed by index: row 0 holds
 * the works list and mode switch, row 1 the album name with its collect and share counts, row 2
 * the comment count. play advances the main looper so the video runs on, tap clicks a labelled
 * player button, and work returns one entry of row 0's works list.
 */
package com.gallalio.commerce.uis.activities.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.user.RecentlyActivity;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.vip.VipActivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.gallalio.commerce.entities.PlayTimeEntity;
import com.gallalio.commerce.uis.dialogs.LoginUnlockDialog;
import com.gallalio.commerce.uis.dialogs.VideoQualityDialog;
import com.gallalio.commerce.uis.dialogs.WorkChooseDialog;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;

import app.shared.core.utils.AudioPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.litepal.LitePal;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailsActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    static AlbumDetailsActivity open(Intent intent) {
        AlbumDetailsActivity page = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        // Returning before the first three rows exist would make the text helper's getChildAt
        // return null.
        Steps.until(() -> page.albumDetails != null && page.recyclerView.getChildCount() >= 3);
        return page;
    }

    static AlbumDetailsActivity open(long albumId) {
        return open(new Intent().putExtra("value_1", albumId));
    }

    static String text(AlbumDetailsActivity page, int row, int id) {
        // Throws if the row is not laid out or has no view with that id, so callers read only rows
        // the open wait guarantees.
        return ((TextView) page.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aVipGridTapOpensTheAlbumPlayingItsFirstWorkWithPagedComments() {
        // A VIP expiry is stored for this account before logging in, so the session that follows
        // is a member's.
        StubServer.start().commerce.setVipExpire("13900001001", 4102444800000L);
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(1).performClick();
        View grid = main.currentFragment.getView().findViewById(R.id.pre_recycler_view);
        // The VIP tab's grid shows two albums, and the first opens album 11.
        Steps.until(() -> ((android.support.v7.widget.RecyclerView) grid).getChildCount() == 2);
        ((android.support.v7.widget.RecyclerView) grid).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(11, next.getLongExtra("value_1", 0));

        AlbumDetailsActivity page = open(next);
        assertEquals("自然拼读", text(page, 1, R.id.tv_name));
        assertEquals("评论(12)", text(page, 2, R.id.tv_comment_num));
        // The 13 entries are the three entries before the comments plus a first page of 10 of the
        // 12 comments. Scrolling to the end loads the other 2, giving 15, with comment 1 last.
        assertEquals(13, page.dataList.size());
        Steps.until(() -> page.aliPlayerView.isPlaying());
        // The first work's video starts on its own, with no tap on a work.
        assertEquals("v1101", page.aliPlayerView.getVideoIdByPlayAuth());
        page.recyclerView.scrollBy(0, 100000);
        Steps.until(() -> page.dataList.size() == 15);
        assertEquals("评论1", ((CommentEntity) page.dataList.get(14)).getDetails());
    }

    @Test
    public void collectingTheAlbumPutsItOnTheCollectedShelf() {
        Steps.logIn("13900001002", "abc12345");
        AlbumDetailsActivity page = open(11);
        assertEquals("收藏 1", text(page, 1, R.id.tv_collect));
        page.recyclerView.getChildAt(1).findViewById(R.id.tv_collect).performClick();
        // Waiting on isCollecting clearing, not just on isCollected, ensures the request has
        // finished before the label and server are read. The count goes from 1 to 2, and the
        // server lists only album 11 for this user.
        Steps.until(() -> page.albumDetails.isCollected() && !page.isCollecting);
        assertEquals("已收藏 2", text(page, 1, R.id.tv_collect));
        assertEquals(java.util.Arrays.asList(11L), StubServer.start().commerce.collectedOf("13900001002"));
    }

    @Test
    public void aCommentNeedsALoginAndTextThenShowsFirst() {
        AlbumDetailsActivity guest = open(11);
        // A guest tapping the edit box gets the login toast, and LoginActivity is started.
        assertEquals("请先登录", Steps.toastAfter(() -> guest.etEdit.performClick()));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Steps.logIn("13900001002", "abc12345");
        AlbumDetailsActivity page = open(11);
        // Publishing with an empty box is refused with a toast.
        assertEquals("请先写点什么吧", Steps.toastAfter(() -> page.mTVPublish.performClick()));
        Steps.forMillis(450);
        page.etEdit.setText("Nice");
        assertEquals("发布成功", Steps.toastAfter(() -> page.mTVPublish.performClick()));
        // The list still has 13 entries. The new comment heads the comments at index 3, and index
        // 2 holds the count, now 13.
        Steps.until(() -> page.dataList.size() == 13 && "Nice".equals(((CommentEntity) page.dataList.get(3)).getDetails()));
        assertEquals(13, ((Integer) page.dataList.get(2)).intValue());
    }

    @Test
    public void theBuyButtonsOpenTheSalePageAndTheVipPage() {
        // Album 12's buy button opens HtmlActivity on that album's sale page, whose path ends with
        // the id 12. btn_buy_vip opens VipActivity.
        AlbumDetailsActivity page = open(12);
        page.mBtnBuyAlbum.performClick();
        Intent sale = shadowOf(page).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1707/sell/12", sale.getStringExtra("url"));
        Steps.forMillis(450);
        page.findViewById(R.id.btn_buy_vip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the video play on for ms. */
    static void play(long ms) {
        // Robolectric runs main-looper tasks only as this clock moves, so player progress and
        // timers due within ms fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the player to show its controls, then the button that shows this word. */
    static void tap(AlbumDetailsActivity page, String word) {
        // The first click brings up the controls so their buttons can be found by text.
        // found.get(0) throws if no view shows the word, failing the test at the tap.
        page.aliPlayerView.performClick();
        ArrayList<View> found = new ArrayList<>();
        page.aliPlayerView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static View work(AlbumDetailsActivity page, int index) {
        // rv_works sits in row 0, and the index counts its laid-out children, so only visible
        // works can be tapped.
        android.support.v7.widget.RecyclerView works = page.recyclerView.getChildAt(0).findViewById(R.id.rv_works);
        return works.getChildAt(index);
    }

    @Test
    public void aFreeWorkPlaysAndAVipWorkNeedsVip() {
        Steps.logIn("13900001002", "abc12345");
        AlbumDetailsActivity page = open(11);
        Steps.forMillis(2000);
        // Work index 2 is VIP-only and refused with a toast. Index 1 is free: it switches the
        // player to v1102, and StubServer records the start as work 1102 in video mode.
        assertEquals("请先开通VIP", Steps.toastAfter(() -> work(page, 2).performClick()));
        work(page, 1).performClick();
        Steps.until(() -> "v1102".equals(page.aliPlayerView.getVideoIdByPlayAuth()) && page.aliPlayerView.isPlaying());
        Steps.until(() -> StubServer.start().commerce.playStarts().contains("1102/VIDEO"));
        // Running work 1102 to the end moves on to 1103, which is VIP-only. The toast shows again,
        // and currentWork is 1103 even though it does not play.
        play(AliyunVodPlayerView.DURATION);
        assertEquals("请先开通VIP", ShadowToast.getTextOfLatestToast());
        assertEquals(1103, page.currentWork.getWorkId());
    }

    @Test
    public void aVideoStartsWhenTheDownloaderCouldNotBeSetUp() throws Exception {
        // The file is put in place before the activity opens, so setup meets the blocked folder
        // and work 1101 must still start and play.
        File blocked = new File(Environment.getExternalStorageDirectory(), "demoapp_ali");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile()); // a file where the downloader's folder goes
        AlbumDetailsActivity page = open(11);
        Steps.until(() -> StubServer.start().commerce.playStarts().contains("1101/VIDEO"));
        assertTrue(page.aliPlayerView.isPlaying());
    }

    @Test
    public void aGuestIsStoppedAfter44SecondsWithTheLoginDialog() {
        AlbumDetailsActivity page = open(11);
        Steps.until(() -> page.aliPlayerView.isPlaying());
        // 45 seconds is past the 44-second guest limit. The player ends up Paused with
        // LoginUnlockDialog showing.
        play(45000);
        Steps.dialog(page, LoginUnlockDialog.class);
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, page.aliPlayerView.getPlayerState());
    }

    @Test
    public void leavingKeepsThePlaceAndTheAlbumLeadsTheRecentList() {
        Steps.logIn("13900001002", "abc12345");
        // The controller is kept so the test can drive pause and stop itself.
        ActivityController<AlbumDetailsActivity> controller = Robolectric.buildActivity(AlbumDetailsActivity.class,
                new Intent().putExtra("value_1", 11L)).setup();
        AlbumDetailsActivity page = controller.get();
        Steps.until(() -> page.aliPlayerView.isPlaying());
        Steps.forMillis(2000);
        work(page, 1).performClick();
        Steps.until(() -> "v1102".equals(page.aliPlayerView.getVideoIdByPlayAuth()) && page.aliPlayerView.isPlaying());
        // Leaving 30 s into work 1102 stores that place. The album then leads this user's recent
        // list, and reopening it resumes v1102 at 30000 ms.
        page.aliPlayerView.seekTo(30000);
        controller.pause().stop();
        Steps.until(() -> StubServer.start().commerce.recentOf("13900001002").contains(11L));
        RecentlyActivity recently = Robolectric.buildActivity(RecentlyActivity.class).setup().get();
        // The recent list holds two albums, and the one just left is first.
        Steps.until(() -> recently.dataList.size() == 2);
        assertEquals(11, ((AlbumEntity) recently.dataList.get(0)).getAlbumId());

        AlbumDetailsActivity again = open(11);
        Steps.until(() -> "v1102".equals(again.aliPlayerView.getVideoIdByPlayAuth()) && again.aliPlayerView.getCurrentPosition() == 30000);
    }

    @Test
    public void leavingInAudioModeKeepsThePlace() {
        Steps.logIn("13900001002", "abc12345");
        ActivityController<AlbumDetailsActivity> controller = Robolectric.buildActivity(AlbumDetailsActivity.class,
                new Intent().putExtra("value_1", 11L)).setup();
        AlbumDetailsActivity page = controller.get();
        // The audio URL is resolved through ImageRequestFactory for this page and registered with
        // ShadowMediaPlayer as 60000 ms long with no preparation delay. Without it the shadow
        // MediaPlayer has no media to prepare for that source.
        String url = common.base.core.util.ImageRequestFactory.getInstance().resolveUrl(page, "audio/1101.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Steps.until(() -> page.aliPlayerView.isPlaying());
        Steps.forMillis(2000);
        page.recyclerView.getChildAt(0).findViewById(R.id.tv_switch_mode).performClick();
        Steps.until(() -> page.audioPlayerState.isSelected());
        Steps.forMillis(1000);
        controller.pause().stop();
        Steps.until(() -> StubServer.start().commerce.recentOf("13900001002").contains(11L));
        // A second of listening in audio mode is stored and returned as the album's play time on
        // reopening.
        assertTrue(open(11).albumDetails.getPlayTime() >= 1000);
    }

    @Test
    public void pausingAndLeavingAVideoRecordItsPlayTime() {
        Steps.logIn("13900001002", "abc12345");
        ActivityController<AlbumDetailsActivity> controller = Robolectric.buildActivity(AlbumDetailsActivity.class,
                new Intent().putExtra("value_1", 11L)).setup();
        AlbumDetailsActivity page = controller.get();
        Steps.until(() -> page.aliPlayerView.isPlaying());
        Steps.forMillis(1000);
        tap(page, "暂停");
        // PlayTimeEntity rows are read straight from LitePal. The pause writes one VIDEO row for
        // work 1101 holding at least the 1000 ms played.
        List<PlayTimeEntity> times = LitePal.where("type = ?", "VIDEO").find(PlayTimeEntity.class);
        assertEquals(1, times.size());
        assertEquals(1101, times.get(0).workId);
        assertTrue(times.get(0).time >= 1000);

        tap(page, "播放");
        Steps.forMillis(1000);
        // Resuming and then leaving through destroy writes a second VIDEO row with at least
        // another 1000 ms.
        controller.pause().stop().destroy();
        times = LitePal.where("type = ?", "VIDEO").find(PlayTimeEntity.class);
        assertEquals(2, times.size());
        assertTrue(times.get(1).time >= 1000);
    }

    @Test
    public void sharingCountsOnceTheShareIsDone() {
        AlbumDetailsActivity page = open(11);
        assertEquals("分享 3", text(page, 1, R.id.tv_share));
        page.recyclerView.getChildAt(1).findViewById(R.id.tv_share).performClick();
        // The share dialog lists five targets, and choosing the fifth completes a share. Only then
        // does the count move from 3 to 4, in both albumDetails and the label.
        android.support.v7.widget.RecyclerView targets = Steps.dialog(page, android.app.Dialog.class).findViewById(R.id.recycler_share_item);
        Steps.until(() -> targets.getChildCount() == 5);
        targets.getChildAt(4).performClick();
        Steps.until(() -> page.albumDetails.getShareNum() == 4);
        Steps.until(() -> "分享 4".equals(text(page, 1, R.id.tv_share)));
    }

    @Test
    public void theAudioSwitchPlaysTheWorksAudioOrSaysThereIsNone() {
        AlbumDetailsActivity page = open(11);
        String url = common.base.core.util.ImageRequestFactory.getInstance().resolveUrl(page, "audio/1101.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Steps.forMillis(2000);
        page.recyclerView.getChildAt(0).findViewById(R.id.tv_switch_mode).performClick();
        Steps.until(() -> page.audioPlayerState.isSelected());
        assertEquals(View.VISIBLE, page.flAudio.getVisibility());
        assertEquals(url, AudioPlayer.getInstance().getCurrentPath());
        // The 60000 ms registered above shows as one minute, "/01:00", and the player's path
        // equals the resolved URL.
        assertEquals("/01:00", page.audioInfoDuration.getText().toString());
        Steps.until(() -> StubServer.start().commerce.playStarts().contains("1101/AUDIO"));
        page.audioPlayerState.performClick(); // stops; a timer tick on the released player would throw
        Steps.forMillis(700);
        assertFalse(page.audioPlayerState.isSelected());
        // Once stopped, the state icon is no longer selected and progressSubscription is cleared
        // to null.
        assertNull(page.progressSubscription);

        AlbumDetailsActivity noAudio = open(12);
        // Album 12 offers no audio, so the mode switch only shows a toast.
        assertEquals("没有音频资源", Steps.toastAfter(() -> noAudio.recyclerView.getChildAt(0).findViewById(R.id.tv_switch_mode).performClick()));
    }

    @Test
    public void thePlayerButtonsOpenQualitySpeedAndWorkChoosers() {
        AlbumDetailsActivity page = open(11);
        tap(page, "清晰度");
        VideoQualityDialog quality = Steps.dialog(page, VideoQualityDialog.class);
        // The quality chooser lists three options. The third is VIP-only and refused with a toast
        // for this guest.
        Steps.until(() -> quality.rvQuality.getChildCount() == 3);
        assertEquals("请先开通VIP", Steps.toastAfter(() -> quality.rvQuality.getChildAt(2).performClick()));

        tap(page, "选集");
        WorkChooseDialog works = Steps.dialog(page, WorkChooseDialog.class);
        // The works chooser labels its range of works as 1-3.
        assertEquals("1-3", ((TextView) works.findViewById(R.id.tv_name)).getText().toString());

        tap(page, "更多");
        // rb_speed_twice sets the player speed to 2.
        Steps.dialog(page, AlivcShowMoreDialog.class).findViewById(R.id.rb_speed_twice).performClick();
        assertEquals(2f, page.aliPlayerView.getCurrentSpeed(), 0f);
    }

    @Test
    public void theWordsButtonOpensTheWorksKeyWords() {
        AlbumDetailsActivity page = open(11);
        // tv_work_comments starts WorkInfoActivity for work 1101, which opens on page index 1. Its
        // tv_words text lists each word and its meaning on a separate line, joined by two spaces.
        page.recyclerView.getChildAt(0).findViewById(R.id.tv_work_comments).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(1101, next.getLongExtra("value_1", 0));
        WorkInfoActivity info = Robolectric.buildActivity(WorkInfoActivity.class, next).setup().get();
        assertEquals(1, info.viewPager.getCurrentItem());
        Steps.until(() -> info.findViewById(R.id.tv_words) != null
                && ((TextView) info.findViewById(R.id.tv_words)).getText().toString().equals("cat  猫\nhat  帽子"));
    }
}
