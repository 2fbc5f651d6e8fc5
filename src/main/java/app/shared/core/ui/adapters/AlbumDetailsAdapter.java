/*
 * Feeds one RecyclerView from a mixed list and picks a row type from each item's class.
 * onCreateViewHolder inflates that type's layout. For the works row it also builds a horizontal
 * AlbumWorksAdapter once per holder. onBindViewHolder fills the row and routes its clicks to
 * actionListener. Comment rows are bound by EventDetailsAdapter.bindComment.
 */
package app.shared.core.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumDetailsEntity;
import com.gallalio.commerce.entities.WorkEntity;
import com.gallalio.commerce.uis.adapters.AlbumWorksAdapter;

import java.util.List;

import app.shared.core.ui.items.model.WorksHeaderItem;
import shared.app.main.ui.adapters.EventDetailsAdapter;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * The album page's rows: the works (a WorksHeaderItem), the album with its collect, share and VIP
 * buttons, the comment count (an Integer), then the comments; a voice comment plays when tapped.
 * The buttons report to the ActionListener.
 */
public class AlbumDetailsAdapter extends ListAdapter<Object> {
    /**
     * View-type codes, used only inside this adapter to pick a layout and a binding branch.
     */
    private static final int TYPE_WORKS = 0;
    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_COMMENT = 3;

    public interface ActionListener {
        void onScrollToWork(View v, AlbumDetailsEntity entity);

        void onShareClick(View v, AlbumDetailsEntity entity);

        void onCollectClick(View v, AlbumDetailsEntity entity);

        void onSwitchMode();

        void onVipClick(View v);

        void onWorkInfoClick();

        void onCommentsClick();

        boolean onWorkClicked(View v, WorkEntity work, int position);

        void onPausePlayback();
    }

    public final Activity activity;
    public final List<Object> data;
    public final AlbumWorksAdapter.SelectionListener selectionListener;
    public ActionListener actionListener;

    public AlbumDetailsAdapter(Activity activity, List<Object> data, AlbumWorksAdapter.SelectionListener selectionListener) {
        this.activity = activity;
        this.data = data;
        this.selectionListener = selectionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, and anything not matched falls through to TYPE_COMMENT. For
        // example, an Integer such as 5 gives TYPE_COUNT, and any other object is treated as a
        // comment.
        Object item = data.get(position);
        return item instanceof WorksHeaderItem ? TYPE_WORKS : item instanceof AlbumDetailsEntity ? TYPE_ALBUM
                : item instanceof Integer ? TYPE_COUNT : TYPE_COMMENT;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // The count and comment rows reuse the event details layouts, which lets bindComment bind
        // them the same way it does there.
        int layout = viewType == TYPE_WORKS ? R.layout.item_album_details_works
                : viewType == TYPE_ALBUM ? R.layout.item_album_details_album
                : viewType == TYPE_COUNT ? R.layout.item_event_details_count : R.layout.item_event_details_comment;
        ViewHolderHelper holder = new ViewHolderHelper(LayoutInflater.from(activity).inflate(layout, parent, false));
        if (viewType == TYPE_WORKS) {
            // The inner list and its adapter are created once per holder, not per bind. Binding
            // only swaps its data.
            RecyclerView works = (RecyclerView) holder.getView(R.id.rv_works);
            works.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            AlbumWorksAdapter worksAdapter = new AlbumWorksAdapter(activity, R.layout.dialog_album_details_work, selectionListener);
            // actionListener is read when the click happens, not here, so a listener set after the
            // holders exist still receives the clicks.
            worksAdapter.setOnItemClickListener((v, position, work, adapter) -> actionListener.onWorkClicked(v, work, position));
            works.setAdapter(worksAdapter);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        final Object item = data.get(position);
        if (item instanceof WorksHeaderItem) {
            // The works header must be immediately followed by the AlbumDetailsEntity it shows.
            // Any other item there fails the cast, and a header at the end of the list fails the
            // index.
            AlbumDetailsEntity album = (AlbumDetailsEntity) data.get(position + 1);
            RecyclerView works = (RecyclerView) holder.getView(R.id.rv_works);
            ((AlbumWorksAdapter) works.getAdapter()).setData(album.getWorks());
            holder.setOnClickListener(R.id.tv_switch_mode, v -> actionListener.onSwitchMode())
                    .setOnClickListener(R.id.tv_work_info, v -> actionListener.onWorkInfoClick())
                    .setOnClickListener(R.id.tv_work_comments, v -> actionListener.onCommentsClick());
        } else if (item instanceof AlbumDetailsEntity) {
            final AlbumDetailsEntity album = (AlbumDetailsEntity) item;
            // The collect label is a collected or uncollected prefix plus the count, for example
            // the collected prefix followed by 12 when the album is collected with 12 collections.
            holder.setText(R.id.tv_name, album.getName()).setText(R.id.tv_description, album.getDescription())
                    .setText(R.id.tv_collect, (album.isCollected() ? "已收藏 " : "收藏 ") + album.getCollectionNum())
                    .setText(R.id.tv_share, "分享 " + album.getShareNum())
                    .setVisible(R.id.tv_vip, !album.isSelfBeVip())
                    .setOnClickListener(R.id.tv_collect, v -> actionListener.onCollectClick(v, album))
                    .setOnClickListener(R.id.tv_share, v -> actionListener.onShareClick(v, album))
                    .setOnClickListener(R.id.tv_vip, v -> actionListener.onVipClick(v));
            // The selected state follows isCollected, so the view can show a different look for
            // collected albums.
            holder.getView(R.id.tv_collect).setSelected(album.isCollected());
        } else {
            // Counts and comments share this path. The callback lets a comment ask for playback to
            // pause.
            EventDetailsAdapter.bindComment(activity, holder, item, () -> actionListener.onPausePlayback());
        }
    }
}
