/*
 * Fills each item_question page from its QuestionEntity: the topic, an audio button shown only
 * when there is media content, previous and next buttons, and one tappable view per answer. Taps
 * write the chosen or reordered answer back into the entity and call notifyItemChanged, so the
 * page is bound again from the changed entity. Navigation and audio playback are left to the
 * OnQuestionListener.
 */
package shared.app.common.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * One page per question: its video, topic and options. An "option" question takes the option
 * tapped as the answer; any other question puts its words in order, each tapped word moving to the
 * end, and the answer is the words as now ordered.
 */
public class QuestionAdapter extends SimpleRecyclerAdapter<QuestionEntity> {

    public interface OnQuestionListener {
        void onNextClick();

        void onPreviousClick();

        void onMessage(String audioPath);
    }

    /**
     * Read at click time, so it may be set after binding; while it is null, the buttons do
     * nothing.
     */
    public OnQuestionListener listener;

    public QuestionAdapter(Context context, List<QuestionEntity> data) {
        super(context, R.layout.item_question, data);
    }

    public void setListener(OnQuestionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final QuestionEntity item, final int position) {
        // Keeps a copy of the answers as first bound, before taps replace the list through
        // setAnswers; later binds leave this copy alone.
        if (item.getCacheAnswers() == null && item.getAnswers() != null) {
            item.setCacheAnswers(new ArrayList<>(item.getAnswers()));
        }
        helper.setText(R.id.tv_topic, item.getTopic());
        helper.setVisible(R.id.img_audio, !TextUtils.isEmpty(item.getMediacontent()));
        helper.setOnClickListener(R.id.img_audio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMessage(item.getMediacontent());
            }
        });
        helper.setOnClickListener(R.id.tv_previous, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPreviousClick();
            }
        });
        helper.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNextClick();
            }
        });
        final boolean option = TextUtils.equals("option", item.getQuestiontype());
        LinearLayout options = (LinearLayout) helper.getView(R.id.ll_options);
        // The holder is recycled and rebound after every tap, so the old option views are removed
        // before the new ones are added.
        options.removeAllViews();
        // Null answers give an empty option list rather than an exception.
        List<String> answers = item.getAnswers() != null ? item.getAnswers() : new ArrayList<String>();
        for (final String answer : answers) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_question_option, options, false);
            view.setText(answer);
            // Only option questions show a selection. Every answer equal to the stored result is
            // selected, duplicates included.
            view.setSelected(option && TextUtils.equals(answer, item.getResultAnwser()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option) {
                        item.setResultAnwser(answer);
                    } else {
                        // Copies the list, moves the first equal word to the end and stores the
                        // new list. For example, ["I","am","here"] with "I" tapped becomes
                        // ["am","here","I"], and the result becomes "am here I".
                        List<String> ordered = new ArrayList<>(item.getAnswers());
                        ordered.remove(answer);
                        ordered.add(answer);
                        item.setAnswers(ordered);
                        item.setResultAnwser(TextUtils.join(" ", ordered));
                    }
                    notifyItemChanged(position);
                }
            });
            options.addView(view);
        }
    }
}
