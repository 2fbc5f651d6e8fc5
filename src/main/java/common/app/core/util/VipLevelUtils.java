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
                outRect.set(0, withTop || parent.getChildAdapterPosition(view) > 0 ? spacing : 0, 0, 0);
            }
        };
    }

    /** A user whose VIP has not expired. */
    public boolean isVip(com.gallalio.commerce.entities.UserEntity user) {
        return user.isBeVip() && user.getExpireTime() > System.currentTimeMillis();
    }
}
