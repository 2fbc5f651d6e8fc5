package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadEventCollection.uploadCollections.
 */
class UploadCollectionsClickListener extends DebouncingOnClickListener {
    final UploadEventCollection_ViewBinding binding;
    final UploadEventCollection collection;

    UploadCollectionsClickListener(UploadEventCollection_ViewBinding viewBinding, UploadEventCollection collection){
        this.binding=viewBinding;
        this.collection=collection;
    }

    @Override
    public void doClick(View view) {
        collection.uploadCollections();
    }
}
