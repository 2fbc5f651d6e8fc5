/*
 * Connects LargeImgActivity's two @BindView fields to views in a source view tree and later clears
 * them. The constructor must run before initView reads the fields, and unbind works only once per
 * binding.
 */
package com.gallalio.commerce.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;
import com.gallalio.commerce.R;

import me.panpf.sketch.SketchImageView;

public class LargeImgActivity_ViewBinding implements Unbinder {
    public LargeImgActivity target;

    @UiThread
    public LargeImgActivity_ViewBinding(LargeImgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the given class; the quoted
        // field name goes into its error message when the view is absent or has another type.
        target.imgLarge = Utils.findRequiredViewAsType(source, R.id.img_large, "field 'imgLarge'", SketchImageView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", LargeImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LargeImgActivity target = this.target;
        // target is nulled just below, so a second call to unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLarge = null;
        target.imgView = null;
    }
}
