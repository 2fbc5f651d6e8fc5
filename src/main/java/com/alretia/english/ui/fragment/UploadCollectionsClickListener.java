/*
 * Forwards a tap to UploadEventCollection.uploadCollections. The debouncing base class drops
 * repeat taps that arrive before its main-thread reset has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadCollectionsClickListener extends DebouncingOnClickListener {
    final UploadEventCollection_ViewBinding binding;
    final UploadEventCollection fragment;

    UploadCollectionsClickListener(UploadEventCollection_ViewBinding viewBinding, UploadEventCollection fragment){
        this.binding=viewBinding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.uploadCollections();
    }
}
