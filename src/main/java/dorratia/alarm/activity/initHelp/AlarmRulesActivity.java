/*
 * Shows a fixed rules screen from the act_alarm_rules layout, with no listeners or view setup.
 * startAction opens it from a given Context, as InitializeRequestHelpActivity does from its
 * bind_phone view.
 */
package dorratia.alarm.activity.initHelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;

public class AlarmRulesActivity extends BaseActivity {
    @Override
    protected void addListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_alarm_rules;
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, AlarmRulesActivity.class));
    }
}
