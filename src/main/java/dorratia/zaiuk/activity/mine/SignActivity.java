/*
 * Drives the daily sign-in screen: a SignDate calendar shows which days of the viewed month were
 * signed, and a button records today's sign-in. Each resume reloads the month's records and asks
 * the server whether today is already signed. Paging the calendar reloads the records for the
 * month then shown. A successful sign-in disables the button, reloads the month and shows the
 * points earned. Requests are built as signed parameter maps and run through
 * ApiRetrofitClient.doOption, and the results are applied in ApiObserver callbacks.
 */
package dorratia.zaiuk.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.AttendListParam;
import dorratia.zaiuk.api.param.mine.SignParam;
import dorratia.zaiuk.api.result.mine.AttendFlagResult;
import dorratia.zaiuk.api.result.mine.AttendListResult;
import dorratia.zaiuk.api.result.mine.SignResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.signdate.CalendarSwitch;
import dorratia.zaiuk.signdate.DateUtil;
import dorratia.zaiuk.signdate.OnSignedSuccess;
import dorratia.zaiuk.signdate.SignDate;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.SignGetPointDialog;

//签到
public class SignActivity extends BaseActivity {

    @BindView(R.id.signDate)
    SignDate signDate;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Each month switch refetches the records, since attendList builds its query from the
        // calendar's current year and month.
        signDate.setCalendarSwitch(new CalendarSwitch() {
            @Override
            public void OnLastMonth() {
                attendList();
            }

            @Override
            public void OnNextMonth() {
                attendList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from another screen refreshes both the
        // calendar and the button state.
        attendList();
        checkSign();
    }

    @Override
    protected void addListener() {
        // Empty handler; sign-in is started from tvSign, not from the calendar.
        signDate.setOnSignedSuccess(new OnSignedSuccess() {
            @Override
            public void OnSignedSuccess() {
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAttend();
            }
        });
    }

    private void showPointGetDialog(int point) {
        SignGetPointDialog dialog = new SignGetPointDialog(this);
        // The point count is passed to the dialog as text.
        dialog.setCode("" + point);
        dialog.show();
    }

    private void attendList() {
        // The loading dialog is hidden in both callbacks, so every show is paired with a hide.
        showLoadingDialog();
        AttendListParam param = new AttendListParam();
        String mon = "";
        // Months below 10 are zero-padded so the query reads year-MM. For example, month 3 becomes
        // 03 and month 11 stays 11.
        if (signDate.getMonth() < 10) {
            mon = "0" + signDate.getMonth();
        } else {
            mon = "" + signDate.getMonth();
        }
        param.setMonth(signDate.getYear() + "-" + mon);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().attendList(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<AttendListResult>() {
                    @Override
                    public void onSucceed(AttendListResult data) {
                        hideLoadingDialog();
                        signDate.setAttendList(data.getAttends());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                    }
                }));

    }

    private void doAttend() {
        showLoadingDialog();
        SignParam param = new SignParam();


        // A zone string that contains Asia gives type 0; any other string gives 1.
        int timeType = DateUtil.getCurrentTimeZoneStr().contains("Asia") ? 0 : 1;//0:亚洲时区  1:其他时区
        param.setType(timeType);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().doAttend(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<SignResult>() {
                    @Override
                    public void onSucceed(SignResult data) {
                        hideLoadingDialog();
                        // Disabling the button blocks a second sign-in from this screen while the
                        // activity instance lives.
                        tvSign.setEnabled(false);
                        tvSign.setTextColor(Color.WHITE);
                        tvSign.setText("已签到");
                        tvText.setText("今天已经签到，明天继续加油哦！");
                        // Reloading the month shows the new mark for today on the calendar.
                        attendList();
                        // The point dialog appears only when the response carries a body.
                        if (data != null) {
                            showPointGetDialog(data.getPoint());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(SignActivity.this, "签到失败");
                    }
                }));
    }

    private void checkSign() {
        // Without a logged-in user, no request is sent and the button keeps its initial state.
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }

        SignParam param = new SignParam();
        int timeType = DateUtil.getCurrentTimeZoneStr().contains("Asia") ? 0 : 1;//0:亚洲时区  1:其他时区
        param.setType(timeType);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().checkAttend("user/attendFlag", CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<AttendFlagResult>() {
                    @Override
                    public void onSucceed(AttendFlagResult data) {
                        if (data == null) {
                            return;
                        }
                        // Only a flag of 1 changes the display; other values, an empty body or a
                        // failure leave the button active.
                        if(data.getAttendFlag()==1){
                            tvSign.setEnabled(false);
                            tvSign.setTextColor(Color.WHITE);
                            tvSign.setText("已签到");
                            tvText.setText("今天已经签到，明天继续加油哦！");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {

                    }
                }));

    }

}
