/*
 * Registration step for choosing an enrollment year and a university, written into the
 * application's shared RegisterParam before ChooseTagActivity opens. The year comes from a
 * year-only picker bounded by the current date. The school comes from CityCollageSelectionActivity
 * under REQUEST_COLLAGE. Both labels share a watcher that enables the continue button only while
 * school, year and the param's portrait are all non-empty. Skip opens ChooseTagActivity without
 * writing anything.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 填写信息，选择学校界面
 */

public class SelectSchoolActivity extends BaseActivity {
    @BindView(R.id.tlogo)
    ImageView tlogo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.edit_profile_btn)
    TextView editProfileBtn;
    /**
     * Holds the bare four-digit year, such as "2019", while tvYear shows it with a suffix as
     * "2019年". It stays empty until a year is picked, so continuing skips setUniversity_year.
     */
    private String year = "";
    /**
     * Must match the check in onActivityResult for the chosen school to be applied.
     */
    private static final int REQUEST_COLLAGE = 2;
    private String mCollage;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_skip)
    TextView tvSkip;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void addListener() {
        // These are TextViews set by code rather than typed into, so the watcher fires on the
        // setText calls made by the picker and the selection result.
        tvYear.addTextChangedListener(pwdLoginTextWatch);
        tvSchool.addTextChangedListener(pwdLoginTextWatch);
    }


    @OnClick({R.id.tv_year, R.id.tv_school, R.id.tv_skip, R.id.edit_profile_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                //选择入学年份
                showTimePicker();
                break;
            case R.id.edit_profile_btn:
                // Only non-empty values are written, so a blank label never overwrites a value
                // already in the shared param.
                if (!TextUtils.isEmpty(tvSchool.getText().toString())) {
                    ZaiUKApplication.getInstance().getRegisterParam().setUniversity(tvSchool.getText().toString());
                }
                if (!TextUtils.isEmpty(year)) {
                    ZaiUKApplication.getInstance().getRegisterParam().setUniversity_year(year);
                }
                startActivity(new Intent(mBaseActivity, ChooseTagActivity.class));
                break;
            case R.id.tv_school:
                Intent intent = new Intent(this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_COLLAGE);
                startActivityForResult(intent, REQUEST_COLLAGE);
                break;
            case R.id.tv_skip:
                // Skip writes neither school nor year, so the param keeps whatever it already
                // held.
                startActivity(new Intent(mBaseActivity, ChooseTagActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COLLAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // A null or empty result is ignored, and the label keeps its previous school.
                mCollage = data.getStringExtra("extra");
                if (!TextUtils.isEmpty(mCollage)) {
                    tvSchool.setText(mCollage);
                }
            }
        }
    }

    /**
     * 入校年份选择
     */
    private void showTimePicker() {
        // The current date and time, used below as the latest selectable date, so future years
        // cannot be picked. The start bound is null.
        Calendar selectedDate = Calendar.getInstance();
        // The builder is configured with one wheel enabled, the first of six flags, labelled by
        // the title as the year. It uses Chinese cancel and confirm text, no unit labels, and is
        // shown inline rather than as a dialog. Tapping outside cancels it.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The date is formatted with "yyyy", so a picked date in 2019 yields "2019". A
                    // null date leaves both year and the label unchanged.
                    year = CommonUtils.getTimeFormat(date, "yyyy");
                    tvYear.setText(year + "年");
                }

            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("选择入学年份")//标题文字
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//默认项文字颜色
                .setSubmitColor(Color.parseColor("#FFDD21"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//分割线颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色
                .setContentTextSize(14)//内容文字大小
                .setLabel(null, null, null, null, null, null)//单位
                .isCenterLabel(false)//是否只显示单位
                .setLineSpacingMultiplier(2.5f)//设置行间距
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .setRangDate(null, selectedDate)//起始终止年月日设定
                .build();
        pickerView.show();
    }

    //输入框监听
    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Portrait is read from the shared param only when a label changes. If the portrait is
            // empty at that moment, the button stays disabled even with both school and year
            // filled.
            if (TextUtils.isEmpty(tvSchool.getText()) || TextUtils.isEmpty(tvYear.getText())
                    || TextUtils.isEmpty(ZaiUKApplication.getInstance().getRegisterParam().getPortrait())) {
                editProfileBtn.setEnabled(false);
            } else {
                editProfileBtn.setEnabled(true);

            }
        }
    };
}
