/*
 * RecyclerView holder that looks up child views by id through a per-holder cache. It offers
 * setters for image, text and visibility that return the holder, so calls can be chained.
 */
package com.sytarix.base;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.ImageHelper;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to view, so findViewById runs once per found id. An id that is not found stores
     * null and is searched again on the next call.
     */
    private SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public CommonViewHolder setImageUri(int id, Uri uri) {
        ((ImageView)findView(id)).setImageURI(uri);
        return this;
    }

    public CommonViewHolder loadAvatar(int id, String url) {
        ImageHelper.displayAvatar(url, ((ImageView) findView(id)));
        return this;
    }

    public CommonViewHolder setImageResource(int id, int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
        return this;
    }

    public CommonViewHolder loadImage(int id, String url) {
        ImageHelper.displayDefault(url,((ImageView)findView(id)));
        return this;
    }
    /**
     * Unchecked cast, so T is chosen by the caller. A wrong type throws ClassCastException at the
     * call site.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id,view);
        }
        return (T) view;
    }

    public CommonViewHolder setViewVisibility(int id, int visibility){
        findView(id).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setText(int id,String text){
        ((TextView) findView(id)).setText(text);
        return this;
    }
}
