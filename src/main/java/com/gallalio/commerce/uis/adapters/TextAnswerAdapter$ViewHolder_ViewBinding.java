/*
 * Binds and releases the one answer text view of the text-answer row holder.
 */
package com.gallalio.commerce.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class TextAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
	public TextAnswerAdapter.ViewHolder target;
	
	@UiThread
	public TextAnswerAdapter$ViewHolder_ViewBinding(TextAnswerAdapter.ViewHolder target, View source) {
		this.target = target;
		
		// Throws when the row has no tv_answer or it is not a TextView; the quoted text names the
		// field in that error.
		target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		TextAnswerAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first turns a repeated unbind into an IllegalStateException.
		this.target = null;
		
		target.tvAnswer = null;
	}
}
