/*
 * Shows one list, either cities or universities, chosen by the "type" extra, and handles the
 * user's pick from it. When the "data_type" extra is positive, the tapped name is only returned to
 * the caller as the "extra" result. Otherwise the name is first saved to the user's settings on
 * the server, and the activity returns and closes only after that succeeds. When data_type equals
 * ACTION_FROM_HOME, the city list also starts with a "全部" entry. The list is loaded once in
 * initView, and the click listener is set in addListener for the matching bean type.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.mine.adapter.CityNCollageAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.EditCityParam;
import dorratia.zaiuk.api.param.setting.SettingUniversityParam;
import dorratia.zaiuk.api.result.common.CityResult;
import dorratia.zaiuk.api.result.common.UniversityListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.common.CityBean;
import dorratia.zaiuk.bean.common.UniversityBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.RecyclerDivider;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CityNCollageActivity extends BaseActivity {
    /**
     * 跳转类型   城市  or  学校
     */
    public static final int TYPE_CITY = 21;
    public static final int TYPE_COLLAGE = 22;
    /**
     * Holds the value of the "type" extra and defaults to TYPE_CITY. initView treats any value
     * other than TYPE_CITY as the university list, but addListener sets a click listener only for
     * exactly TYPE_CITY or TYPE_COLLAGE.
     */
    private int mType;
    /**
     * 加载的数据
     */
    private String mData;
    /**
     * data type 用户判断跳转来源 是否是从首页选择城市
     */
    private int actionType;
    /**
     * Only this value adds the "全部" entry to the city list, yet any positive actionType skips the
     * server save on tap.
     */
    public static final int ACTION_FROM_HOME = 11;
    /**
     * 标题
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_city_or_collage)
    RecyclerView mRecycler;
    private CityNCollageAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_city_n_collage;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            mType = intent.getIntExtra("type", TYPE_CITY);
            // A missing extra gives 0, which selects the save-to-server path when an item is
            // tapped.
            actionType = intent.getIntExtra("data_type", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is picked with the same test as the load below, so the heading and the list
        // contents always agree.
        tvTitle.setText(mType == TYPE_CITY ? getResources().getString(R.string.city) : getResources().getString(R.string.collage));
        mAdapter = new CityNCollageAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new RecyclerDivider(this, RecyclerView.VERTICAL)
                .setDividerSize(0.5f)
                .setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider))
                .setPaddingLeft(16f)
                .setPaddingRight(16f));
        mRecycler.setAdapter(mAdapter);

        if (mType == TYPE_CITY) {
            loadCity();
        } else {
            loadCollage();
        }
    }

    @Override
    protected void addListener() {
        if (mType == TYPE_CITY) {
            // The listener's bean type has to match the list that was loaded: CityBean for cities
            // here, UniversityBean below.
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(CityBean object, int position) {
                    // For example, ACTION_FROM_HOME (11) returns the city name and closes right
                    // away, while the default 0 calls changeCity and waits for the server.
                    if (actionType > 0) {
                        feedback(object.getCityName());
                        finish();
                    } else {
                        changeCity(object.getCityName());
                    }
                }
            });
        }

        if (mType == TYPE_COLLAGE) {
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UniversityBean>() {
                @Override
                public void onItemClick(UniversityBean object, int position) {
                    if (actionType > 0) {
                        feedback(object.getName());
                        finish();
                    } else {
                        changeCollage(object.getName());
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Always attaches the name under "extra"; the result is RESULT_OK for a non-empty name and
     * RESULT_CANCELED for a null or empty one. A tap on "全部" therefore returns RESULT_OK with
     * "全部".
     */
    private void feedback(@Nullable String extra) {
        Intent intent = new Intent();
        intent.putExtra("extra", extra);
        setResult(TextUtils.isEmpty(extra) ? RESULT_CANCELED : RESULT_OK, intent);
    }

    /**
     * 加载城市
     */
    private void loadCity() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<CityResult>> observable = ApiRetrofitClient.buildApi()
                .getCityList(CommonUtils.getPostMap(param));
        ApiObserver<CityResult> observer = new ApiObserver<>(new ApiObserver.RequestCallback<CityResult>() {
            @Override
            public void onSucceed(CityResult mApiResult) {
                List<CityBean> citys = mApiResult.getCitys();
                if (actionType == ACTION_FROM_HOME) {
                    // The server may return no list; an empty list is created here so "全部" can
                    // still be inserted at index 0 and shown on its own.
                    if (null == citys) {
                        citys = new ArrayList<>();
                    }
                    CityBean all = new CityBean();
                    all.setCityName("全部");
                    citys.add(0, all);
                }
                mAdapter.updateData(citys);
            }

            // A failure leaves the list as it was and shows no message.
            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        ApiRetrofitClient.doOption(observable, observer);
    }

    /**
     * 加载学校
     */
    private void loadCollage() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<UniversityListResult>> observable = ApiRetrofitClient.buildApi()
                .getUniversities(CommonUtils.getPostMap(param));
        ApiObserver<UniversityListResult> observer = new ApiObserver<>(new ApiObserver.RequestCallback<UniversityListResult>() {
            @Override
            public void onSucceed(UniversityListResult mApiResult) {
                mAdapter.updateData(mApiResult.getUniversitys());
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        ApiRetrofitClient.doOption(observable, observer);
    }


    /**
     * Shows the loading dialog, posts the chosen city to setting/cityEdit and waits for the reply.
     * On success it confirms, returns the name and closes. On failure it reports the error, hides
     * the dialog and stays open so another city can be picked.
     */
    private void changeCity(final String cityName) {
        showLoadingDialog();
        EditCityParam param = new EditCityParam();
        param.setCity(cityName);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi()
                .postData("setting/cityEdit", CommonUtils.getPostMap(param));
        ApiObserver<Object> observer = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object mApiResult) {
                CommonUtils.showShortToast(CityNCollageActivity.this, R.string.saved_succeed);
                hideLoadingDialog();
                // The result must be set before finish() so the caller receives the saved name.
                feedback(cityName);
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(CityNCollageActivity.this, R.string.operation_failed);
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(observable, observer);
    }

    /**
     * Works the same way as changeCity, but posts the university name to setting/universityEdit.
     */
    private void changeCollage(final String collageName) {
        showLoadingDialog();
        SettingUniversityParam param = new SettingUniversityParam();
        param.setUniversity(collageName);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi()
                .postData("setting/universityEdit", CommonUtils.getPostMap(param));
        ApiObserver<Object> observer = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object mApiResult) {
                CommonUtils.showShortToast(CityNCollageActivity.this, R.string.saved_succeed);
                hideLoadingDialog();
                feedback(collageName);
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(CityNCollageActivity.this, R.string.operation_failed);
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(observable, observer);
    }
}
