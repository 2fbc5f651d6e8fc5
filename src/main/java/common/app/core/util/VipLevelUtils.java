/*
 * Gathers display helpers for the member screens: level checks and names, album text, list
 * spacing, video-file detection and the video-quality ladder. A quality's rank is its index in
 * QUALITIES, and every quality helper builds on getQualityRank, so adding or reordering an entry
 * there changes ranks, names and the VIP cut-off together. QUALITY_NAMES must stay parallel to
 * QUALITIES, because a rank indexes it directly.
 */
package common.app.core.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.LevelEntity;
import com.sytarix.view.SpacingItemDecoration;

/** English levels (1 to 5) as the screens show them. */
public class VipLevelUtils {
    private static final VipLevelUtils INSTANCE = new VipLevelUtils();

    public static VipLevelUtils getInstance() {
        return INSTANCE;
    }

    /** A level the level test gave: 1 to 5. */
    public boolean isVipValid(long level) {
        return level >= 1 && level <= 5;
    }

    public CharSequence getLevelName(LevelEntity level) {
        // A null level gives empty text rather than throwing.
        return level == null ? "" : level.getName();
    }

    public int getLevelBackground(LevelEntity level) {
        return R.drawable.bg_level_tag;
    }

    /** What an album's newest work is, as the latest-update card says it. */
    public String getUpdateText(AlbumEntity album) {
        return "更新至第" + album.getNewestWork() + "集";
    }

    /** Spacing of the two-column album grids. */
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.spacing_six);
        return new SpacingItemDecoration(spacing, spacing);
    }

    /** A video file by its name's ending. */
    public boolean isVideo(String path) {
        // Null becomes empty text, so no ending matches; lower-casing makes "CLIP.MP4" count as a
        // video.
        String lower = path == null ? "" : path.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov") || lower.endsWith(".avi")
                || lower.endsWith(".mkv") || lower.endsWith(".webm");
    }

    /** Spacing of the album lists; withTop also spaces the first row from the top. */
    public RecyclerView.ItemDecoration getLinearDecoration(Context context, final boolean withTop) {
        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.spacing_six);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
                // Only the top offset is set: every row after adapter position 0 gets the spacing
                // above it, and the first row gets it only when withTop is true.
                outRect.set(0, withTop || parent.getChildAdapterPosition(view) > 0 ? spacing : 0, 0, 0);
            }
        };
    }

    /** A user whose VIP has not expired. */
    public boolean isVip(com.gallalio.commerce.entities.UserEntity user) {
        // Both checks must hold, so a user still flagged VIP whose expiry, in epoch milliseconds,
        // has passed does not count.
        return user.isBeVip() && user.getExpireTime() > System.currentTimeMillis();
    }

    /** Video qualities from the lowest up; a non-VIP user may watch up to SD. */
    public static final java.util.List<String> QUALITIES = java.util.Arrays.asList("FD", "LD", "SD", "HD", "2K", "4K", "OD");
    public static final String[] QUALITY_NAMES = {"流畅", "标清", "高清", "超清", "2K", "4K", "原画"};

    public int getQualityRank(String quality) {
        // An unknown or null quality gives -1; for example "HD" gives 3.
        return QUALITIES.indexOf(quality);
    }

    public String getQualityByVip(boolean isVip) {
        return isVip ? "OD" : "SD";
    }

    public String getDefaultQuality(boolean isVip) {
        return isVip ? "HD" : "SD";
    }

    public boolean isVipQuality(String quality) {
        // SD has rank 2, so only HD through OD (ranks 3 to 6) count as VIP qualities, and an
        // unknown one at -1 never does.
        return getQualityRank(quality) > getQualityRank("SD");
    }

    public String getQualityName(String quality) {
        int rank = getQualityRank(quality);
        // An unknown code is shown as it is, so "8K" stays "8K".
        return rank < 0 ? quality : QUALITY_NAMES[rank];
    }

    /** The known qualities of the list, in its order. */
    public java.util.List<String> filterQualities(java.util.List<String> qualities, boolean isSubscribe) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Unknown codes are dropped and the input order is kept: [4K, XX, SD] gives [4K, SD].
        for (String q : qualities) if (getQualityRank(q) >= 0) out.add(q);
        return out;
    }
}
