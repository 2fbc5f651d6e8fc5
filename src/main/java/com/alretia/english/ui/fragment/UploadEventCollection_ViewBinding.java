/*
 * Looks up the toolbar, recycler, comment field and type hint in the inflated layout, stores them
 * in the fields of UploadEventCollection, and attaches a click listener to the submit view. unbind
 * later reverses all of this. Each lookup throws if the id is absent or the view has the wrong
 * type, so a layout change that drops any of these ids fails at bind time.
 */
package com.alretia.english.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

public class UploadEventCollection_ViewBinding implements Unbinder {
    private UploadEventCollection target;

    /**
     * The submit view is kept only here, since no target field holds it, so unbind can still
     * detach its listener.
     */
    private View viewSubmitCollection;

    public UploadEventCollection_ViewBinding(final UploadEventCollection target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_collection_comment, "field 'mEditContent'", EditText.class);
        target.mTextTypeHint = Utils.findRequiredViewAsType(source, R.id.text_collection_type_hint, "field 'mTextTypeHint'", TextView.class);
        // The description string is used only in the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.submit_collection, "method 'uploadCollections'");
        viewSubmitCollection = view;
        view.setOnClickListener(new UploadCollectionsClickListener(this,target));
    }

    @Override
    public void unbind() {
        UploadEventCollection target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of touching
        // fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;
        target.mEditContent = null;
        target.mTextTypeHint = null;

        viewSubmitCollection.setOnClickListener(null);
        viewSubmitCollection = null;
    }
}
