/*
 * BaseDialog subclass whose only addition is a ProgressBar field, filled from R.id.progressBar by
 * DownloadDialog_ViewBinding.
 */
package com.alretia.english.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gallalio.commerce.R;

public class DownloadDialog extends BaseDialog {

    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;

    public DownloadDialog(Context context) {
        super(context);
    }
}
