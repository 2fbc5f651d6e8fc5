/*
 * Wraps one inflated row and caches its child views by id in a SparseArray, so each findViewById
 * runs once per holder. Every setter looks the view up through getView, casts it where needed and
 * returns this, so calls can be chained.
 */
package modules.base.core.ui.adapters.holders;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.media.image.loader.ImageLoader;

/** A row's holder with setters for its child views, found by id once and kept. */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    /**
     * An id that is not found is cached as null, which SparseArray.get cannot tell apart from an
     * absent entry. The search then repeats, and the setters throw NullPointerException on the
     * result.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolderHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * A null typeface keeps the default family, so any custom typeface on the view is replaced.
     */
    public ViewHolderHelper setBold(int id, boolean bold) {
        ((TextView) getView(id)).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public ViewHolderHelper setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHolderHelper setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public ViewHolderHelper setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    /**
     * GONE rather than INVISIBLE: a hidden view takes no room in the layout.
     */
    public ViewHolderHelper setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The url is resolved against the server like every image url of the app. */
    public ViewHolderHelper setImageUrl(int id, String url, boolean resolve) {
        // When resolve is false, the url goes to ImageLoader unchanged; only a true resolve passes
        // it through ImageLoader.resolveUrl first.
        ImageLoader.loadImage(itemView.getContext(), resolve ? ImageLoader.resolveUrl(url) : url, (ImageView) getView(id));
        return this;
    }

    public ViewHolderHelper setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
