/*
 * Declares a BaseActivity that returns 0 as its layout resource and leaves both the view and
 * listener hooks empty.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;

import dorratia.zaiuk.base.BaseActivity;

public class CollageActivity extends BaseActivity {
    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void addListener() {

    }
}
