// Stands in for the Aliyun player view module's "more" panel: the speed choices and the brightness
// and volume bars (layout alivc_dialog_more).
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.gallalio.commerce.R;

public class ShowMoreView extends LinearLayout {
    public interface OnLightSeekChangeListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener extends OnLightSeekChangeListener {
    }

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.alivc_dialog_more, this, true);
        ((SeekBar) findViewById(R.id.seek_light)).setProgress(value.screenBrightness);
        ((SeekBar) findViewById(R.id.seek_voice)).setProgress(value.volume);
    }

    public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener l) {
        ((RadioGroup) findViewById(R.id.rg_speed)).setOnCheckedChangeListener(l);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        bind(R.id.seek_light, l);
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        bind(R.id.seek_voice, l);
    }

    private void bind(int id, final OnLightSeekChangeListener l) {
        ((SeekBar) findViewById(id)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                l.onProgress(s, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                l.onStart(s);
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                l.onStop(s);
            }
        });
    }
}
