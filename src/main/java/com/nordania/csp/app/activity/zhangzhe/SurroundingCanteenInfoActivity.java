/*
 * Shows the name, address, phone number and description of one canteen, which is passed whole as a
 * serializable intent extra. startActivity stores the SurroundingCanteen under
 * "surroundingCanteen", and init reads it back under the same key and copies its fields into the
 * text views. The back label finishes the screen.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.bean.zhangzhe.SurroundingCanteen;

public class SurroundingCanteenInfoActivity extends BaseActivity {

    /**
     * putExtra takes the object as a Serializable here, which matches the getSerializableExtra
     * call in init.
     */
    public static final void startActivity(Context context, SurroundingCanteen surroundingCanteen){
        Intent intent = new Intent(context,SurroundingCanteenInfoActivity.class);
        intent.putExtra("surroundingCanteen",surroundingCanteen);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddrs)
    TextView tvAddrs;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvDes)
    TextView tvDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surrounding_canteen_info);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("食堂信息");

        // The key must match the one used in startActivity; if that extra is absent, the value
        // read here is null.
        SurroundingCanteen surroundingCanteen = (SurroundingCanteen)getIntent().getSerializableExtra("surroundingCanteen");

        // Each null or empty field is shown as an empty string instead of being passed straight to
        // setText.
        tvName.setText(TextUtils.isEmpty(surroundingCanteen.getName()) ? "" : surroundingCanteen.getName());
        tvAddrs.setText(TextUtils.isEmpty(surroundingCanteen.getAddress()) ? "" : surroundingCanteen.getAddress());
        tvTel.setText(TextUtils.isEmpty(surroundingCanteen.getFirst_phone()) ? "" : surroundingCanteen.getFirst_phone());
        tvDes.setText(TextUtils.isEmpty(surroundingCanteen.getExplain()) ? "" : surroundingCanteen.getExplain());


    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
