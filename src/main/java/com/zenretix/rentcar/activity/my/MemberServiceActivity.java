/*
 * Shows the member's grade screen. onCreate reads a grade number and a points string from the
 * launching Intent, then setMember restyles the badge image, grade text, points label, the four
 * level icons, the bars between them and the level labels to match that grade. Clicks open other
 * screens: the grade description opens WebViewActivity with a title and url, tv_car_credit opens
 * AutoInfoAddActivity with FROM set to 2, and btn_credit opens FootPrintActivity. The @Bind fields
 * are filled by ButterKnife.bind in onCreate and must not be read before it.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.base.BaseActivity;

import java.util.List;

public class MemberServiceActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_grade_description)
    TextView tvGradeDescription;
    @Bind(R.id.iv_grade)
    ImageView ivGrade;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.cb_1)
    ImageView cb1;
    @Bind(R.id.cb_2)
    ImageView cb2;
    @Bind(R.id.cb_3)
    ImageView cb3;
    @Bind(R.id.cb_4)
    ImageView cb4;
    @Bind({R.id.v1, R.id.v2, R.id.v3})
    List<View> views;
    @Bind({R.id.tv_copper, R.id.tv_silver, R.id.tv_gold, R.id.tv_diamond})
    List<TextView> textViews;

    /**
     * Grade code from the "GRADE" extra; 1 to 4 select a style in setMember, while the default 0
     * or any other value leaves the layout as inflated.
     */
    private int grade;
    /**
     * Stays "0" when the launching Intent carries no "integral" string extra.
     */
    private String integral = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Must follow setContentView, since binding looks views up in the inflated layout, and
        // precede setMember, which reads the bound fields.
        ButterKnife.bind(this);
        grade = getIntent().getIntExtra("GRADE", 0);
        // A missing extra keeps the "0" default instead of putting null into the points label.
        if (getIntent().getStringExtra("integral") != null) {
            integral = getIntent().getStringExtra("integral");
        }
        setMember(grade);
        tvIntegral.setText("积分： " + integral);
    }

    @OnClick(R.id.tv_grade_description)
    void description() {
        // Opens the grade explanation page in WebViewActivity, passing its page title and address
        // as the "title" and "url" extras.
        intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "等级说明");
        intent.putExtra("url", "https://v2.api.carhire.example/credit/credit-level.html");
        startActivity(intent);
    }

    /*
     * 设置会员等级等信息
     * 1:铜卡
     * 2:银卡
     * 3:金卡
     * 4:钻石
     */
    private void setMember(int grade) {
        // Each higher grade fills one more level icon: grade 1 sets cb1 only, grade 3 sets cb1 to
        // cb3. Bars in views are colored for indices below grade minus one, so none for grade 1,
        // v1 for grade 2 and v1 and v2 for grade 3, and only the label at textViews index grade
        // minus one gets the accent color and 12sp size.
        switch (grade) {
            case 1:
                ivGrade.setImageResource(R.drawable.icon_tongkadatu_def);
                tvGrade.setTextColor(Color.parseColor("#dda666"));
                tvIntegral.setTextColor(Color.parseColor("#dda666"));
                tvIntegral.setBackgroundDrawable(getResources().getDrawable(R.drawable.member_bg_1));
                cb1.setImageResource(R.drawable.ic_copper);
                textViews.get(0).setTextColor(Color.parseColor("#dda666"));
                textViews.get(0).setTextSize(12);
                break;
            case 2:
                ivGrade.setImageResource(R.drawable.icon_yinkadatu_def);
                tvGrade.setTextColor(Color.parseColor("#f0faff"));
                tvIntegral.setTextColor(Color.parseColor("#f0faff"));
                tvIntegral.setBackgroundDrawable(getResources().getDrawable(R.drawable.member_bg_2));
                cb1.setImageResource(R.drawable.ic_silver);
                cb2.setImageResource(R.drawable.ic_silver);
                views.get(0).setBackgroundColor(Color.parseColor("#f0faff"));
                textViews.get(1).setTextColor(Color.parseColor("#f0faff"));
                textViews.get(1).setTextSize(12);
                break;
            case 3:
                ivGrade.setImageResource(R.drawable.icon_jinkadatu_def);
                tvGrade.setTextColor(Color.parseColor("#ffdc00"));
                tvIntegral.setTextColor(Color.parseColor("#ffdc00"));
                tvIntegral.setBackgroundDrawable(getResources().getDrawable(R.drawable.member_bg_3));
                cb1.setImageResource(R.drawable.ic_gold);
                cb2.setImageResource(R.drawable.ic_gold);
                cb3.setImageResource(R.drawable.ic_gold);
                // Colors the two bars joining levels one to three, leaving v3 as it was.
                for (int i = 0; i < 2; i++) {
                    views.get(i).setBackgroundColor(Color.parseColor("#ffdc00"));
                }
                textViews.get(2).setTextColor(Color.parseColor("#ffdc00"));
                textViews.get(2).setTextSize(12);
                break;
            case 4:
                ivGrade.setImageResource(R.drawable.icon_zanshidatu_def);
                tvGrade.setTextColor(Color.parseColor("#dcf3cc"));
                tvIntegral.setTextColor(Color.parseColor("#dcf3cc"));
                tvIntegral.setBackgroundDrawable(getResources().getDrawable(R.drawable.member_bg_4));
                cb1.setImageResource(R.drawable.ic_diamond);
                cb2.setImageResource(R.drawable.ic_diamond);
                cb3.setImageResource(R.drawable.ic_diamond);
                cb4.setImageResource(R.drawable.ic_diamond);
                // Grade 4 colors every bar, all three entries of views.
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setBackgroundColor(Color.parseColor("#dcf3ff"));
                }
                textViews.get(3).setTextColor(Color.parseColor("#dcf3ff"));
                textViews.get(3).setTextSize(12);
                break;
        }

    }

    @OnClick({R.id.tv_car_credit, R.id.btn_credit})
    public void onViewClicked(View view) {
        // Only the two ids bound to this handler reach it; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_car_credit:
                intent = new Intent(mContext, AutoInfoAddActivity.class).putExtra("FROM", 2);
                startActivity(intent);
                break;
            case R.id.btn_credit:
                intent = new Intent(mContext, FootPrintActivity.class);
                startActivity(intent);
                break;
        }
    }
}
