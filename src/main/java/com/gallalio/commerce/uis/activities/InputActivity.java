/*
 * Generic single-field text input screen. The caller passes an InputEntity under "value_1", which
 * supplies the title, hint, starting text, maximum length, input type and minimum lines. Tapping
 * the right toolbar text returns the typed text as result extra "value_1" with RESULT_OK. Empty
 * text is refused unless the boolean extra "value_2" is true.
 */
package com.gallalio.commerce.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.InputEntity;

import modules.app.core.utils.PriceUtils;

public class InputActivity extends BaseSwipeBackActivity {

    @BindView(R.id.pre_v_right)
    public TextView preVRight;
    @BindView(R.id.et_content)
    public EditText etContent;

    public InputEntity entity;
    public boolean allowEmpty;


    public static void startInputActivity(BaseActivity activity, int rc,InputEntity entity){
        // A null entity starts nothing. This helper never sets "value_2", so screens opened
        // through it refuse empty input.
        if(entity==null)return;
        Bundle bundle=new Bundle();
        bundle.putParcelable("value_1",entity);
        activity.startActivityForResult(new Intent(activity,InputActivity.class).putExtras(bundle),rc);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        preVRight.setText("完成");
        // A maximum of zero or less means no limit. For example, 0 becomes Integer.MAX_VALUE and
        // 50 stays 50.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength()<=0?Integer.MAX_VALUE:entity.getMaxLength())});
        etContent.setHint(entity.getHint());
        etContent.setText(entity.getText()==null?"":entity.getText());
        // When the value is exactly TYPE_TEXT_FLAG_MULTI_LINE, the EditText keeps its layout input
        // type. Any other value replaces it.
        if(entity.getInputType()!=InputType.TYPE_TEXT_FLAG_MULTI_LINE){
            etContent.setInputType(entity.getInputType());
        }
        // Values of 1 or less become 1. For example, 0 gives one line and 4 gives four.
        etContent.setMinLines(entity.getShowLines()>1?entity.getShowLines():1);
        // Places the cursor after the starting text.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    public String getToolbarTitle() {
        // entity and allowEmpty are read here, not in initView. initView uses entity, so it relies
        // on this method having run first.
        entity=getIntent().getParcelableExtra("value_1");
        allowEmpty=getIntent().getBooleanExtra("value_2",false);
        return entity.getTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input;
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked() {
        // Drops a repeated tap that comes too soon, so the result is not set twice.
        if(isFastClick())return;
        if(!allowEmpty){
            // Emptiness is checked through PriceUtils.getText. The returned value is the raw
            // getText().toString().
            if(TextUtils.isEmpty(PriceUtils.getText(etContent))){
                showToast("还没有输入任何内容");
                return;
            }
        }
        Intent intent=new Intent();
        intent.putExtra("value_1",etContent.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }
}
