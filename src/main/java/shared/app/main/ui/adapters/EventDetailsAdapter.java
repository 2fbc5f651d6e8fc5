/*
 * Renders an event page from one mixed list: an EventEntity row, an Integer row holding the
 * comment count, then CommentEntity rows. The item's class chooses both the view type and the
 * layout. Comment rows go to the static bindComment, which other lists can reuse with their own
 * step to run before a voice clip plays.
 */
package shared.app.main.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.entities.EventEntity;

import java.util.List;

import app.shared.core.utils.AudioPlayer;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * The event page's rows: the event (its join and web-page buttons report to the item listener),
 * the comment count (an Integer), then the comments; a voice comment plays when tapped.
 */
public class EventDetailsAdapter extends ListAdapter<Object> {
    private static final int TYPE_EVENT = 0;
    private static final int TYPE_COUNT = 1;
    private static final int TYPE_COMMENT = 2;

    public final Activity activity;
    public final List<Object> data;

    public EventDetailsAdapter(Activity activity, List<Object> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        // Anything that is neither an EventEntity nor an Integer falls to TYPE_COMMENT, and
        // bindComment then casts it to CommentEntity.
        return item instanceof EventEntity ? TYPE_EVENT : item instanceof Integer ? TYPE_COUNT : TYPE_COMMENT;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EVENT ? R.layout.item_event_details_event
                : viewType == TYPE_COUNT ? R.layout.item_event_details_count : R.layout.item_event_details_comment;
        return new ViewHolderHelper(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        final Object item = data.get(position);
        if (item instanceof EventEntity) {
            EventEntity event = (EventEntity) item;
            holder.setText(R.id.tv_name, event.getName()).setText(R.id.tv_content, event.getContent())
                    .setText(R.id.tv_join, event.isParticipation() ? "已参加" : event.getBtnText());
            // One listener serves both buttons, and the item listener tells them apart by v.
            // getAdapterPosition is read at tap time, so it reflects rows that moved after
            // binding.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, holder, item, holder.getAdapterPosition());
                    }
                }
            };
            holder.setOnClickListener(R.id.tv_join, click).setOnClickListener(R.id.tv_jump_to_web, click);
        } else {
            // The event page needs no step before playback, so it passes an empty Runnable.
            bindComment(activity, holder, item, () -> { });
        }
    }

    /** The comment count (an Integer) or a comment; beforePlay runs before a voice comment plays. */
    public static void bindComment(final Activity activity, ViewHolderHelper holder, Object item, final Runnable beforePlay) {
        if (item instanceof Integer) {
            // The count is put in parentheses, so 3 gives a label ending in (3). Returning here
            // keeps the Integer row away from the CommentEntity cast below.
            holder.setText(R.id.tv_comment_num, "评论(" + item + ")");
            return;
        }
        final CommentEntity comment = (CommentEntity) item;
        // A comment with no author shows an empty name. A voice comment shows its media length
        // followed by a double quote instead of its text.
        holder.setText(R.id.tv_name, comment.getAuthor() == null ? "" : comment.getAuthor().getNick())
                .setText(R.id.tv_details, comment.isAudioComment()
                        ? "语音 " + comment.getMediaLength() + "\"" : comment.getDetails());
        // The row click is set for every comment but only acts on voice ones, and beforePlay runs
        // first.
        holder.itemView.setOnClickListener(v -> {
            if (comment.isAudioComment()) {
                beforePlay.run();
                AudioPlayer.getInstance().play(comment.getSignedMediaUrl(activity));
            }
        });
    }
}
