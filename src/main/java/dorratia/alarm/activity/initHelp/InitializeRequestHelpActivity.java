/*
 * Starts a new alarm: the main button is refused while an alarm id is already stored in the
 * application or while no location is known. Otherwise it asks InitializeRequestModel for a new
 * alarm and, in returnNewSuc, hands the returned id to HelpSupplementActivity. A two-step overlay
 * guide is driven by a counter kept in the application. onResume picks the step from that counter,
 * and tapping a step advances it. Other views open the rules screen or a web page.
 */
package dorratia.alarm.activity.initHelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.alarm.model.InitializeRequestModel;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.ToastUtil;

public class InitializeRequestHelpActivity extends BaseActivity {
    InitializeRequestModel model;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.step_1)
    ImageView step1;
    @BindView(R.id.bg_mask_1)
    View bgMask1;
    @BindView(R.id.step_2)
    ImageView step2;
    @BindView(R.id.bg_mask_2)
    View bgMask2;
    private boolean isGuide;
    @BindView(R.id.tv_1)
    TextView tv1;

    public static void startAction(Context context) {
        startAction(context, false);
    }

    public static void startAction(Context context, boolean isGuide) {
        context.startActivity(new Intent(context, InitializeRequestHelpActivity.class).putExtra("isguide", isGuide));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When isGuide is set, the first guide step is shown here. onResume only ever shows
        // overlays and never hides them, so that step stays visible even when the counter has
        // passed it.
        isGuide = getIntent().getBooleanExtra("isguide", false);
        model = new InitializeRequestModel(this);

        if (isGuide) {
            bgMask1.setVisibility(View.VISIBLE);
            step1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int guideflg = ZaiUKApplication.getAlarmGuide();
        // Counter below 4 shows step 1; exactly 4 shows step 2; 5 or more shows nothing. Tapping
        // step 1 stores 4, and tapping step 2 stores 5, so each step is passed only once.
        if (guideflg < 4) {
            bgMask1.setVisibility(View.VISIBLE);
            step1.setVisibility(View.VISIBLE);
        } else if (guideflg < 5) {
            bgMask2.setVisibility(View.VISIBLE);
            step2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_initialize_request_help;
    }

    @OnClick(R.id.btn_initiate_help)
    public void onViewClicked() {
        // HelpSupplementActivity stores a new alarm id here, so any value other than -1 blocks a
        // second alarm.
        if (ZaiUKApplication.getInstance().getWarnFlg() != -1) {
            ToastUtil.showLong(this, "已存在告警！");
            return;
        }
        if (ZaiUKApplication.getLatLng() != null) {
            showLoadingDialog();
            // The loading dialog shown above stays open until returnNewSuc hides it.
            model.NewAlarm();
        } else {
            ToastUtil.show(this, "请开启定位");
        }


    }

    @OnClick(R.id.cancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.bind_phone)
    public void bindPhone() {
        AlarmRulesActivity.startAction(this);
    }

    /**
     * Hides the loading dialog, then passes the new id on. This screen is closed so that going
     * back skips it.
     */
    public void returnNewSuc(String warnId) {
        hideLoadingDialog();
        HelpSupplementActivity.startAction(this, warnId);
        finish();
    }

    @OnClick({R.id.tv_protocol, R.id.step_1, R.id.step_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                Intent intent = new Intent(this, WebViewActivity.class);
                String extra = "https://app.example/agreement/sound";
                intent.putExtra("extra", extra);
                intent.putExtra("type", 0);
                intent.putExtra("title", "录音协议");
                startActivity(intent);
                break;
            case R.id.step_1:
                bgMask1.setVisibility(View.GONE);
                step1.setVisibility(View.GONE);
                bgMask2.setVisibility(View.VISIBLE);
                step2.setVisibility(View.VISIBLE);
                ZaiUKApplication.setAlarmGuide(4);
                break;
            case R.id.step_2:
                bgMask2.setVisibility(View.GONE);
                step2.setVisibility(View.GONE);
                ZaiUKApplication.setAlarmGuide(5);
                break;
        }
    }
}
