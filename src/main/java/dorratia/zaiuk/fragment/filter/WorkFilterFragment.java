/*
 * Builds the job filter panel on top of BaseFilterFragment: it inflates the stubs it needs, sets
 * the section titles, and fills a work-type list and a welfare list from two server requests. Each
 * list gets a locally built "all" entry at index 0, marked selected, ahead of the server items.
 * Item clicks write the chosen name into the shared mFilter, and clicking index 0 stores null.
 * resetFilter returns both lists to index 0, updateFilter reselects them by the names held in a
 * FilterBean, and confirmFilter hands back mFilter as it stands.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.publish.WelfareResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 职位筛选
 */
public class WorkFilterFragment extends BaseFilterFragment {

    TextView tvPrice;
    EditText edtMin;
    EditText edtMax;

    private DefaultAdapter typeAdapter;
    private SingleSelectionAdapter welfareAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // These two stubs are inflated before super.initView, so baseType and typeFirst are
        // already set when the base setup runs.
        baseType = bastStub.inflate();
        typeFirst = firstStub.inflate();

        super.initView(view, savedInstanceState);
        getSortCondition(11);

        // The three lookups below search only inside the inflated price section, not the whole
        // fragment view.
        View inflate = priceStub.inflate();

        edtMax = inflate.findViewById(R.id.filter_editor_max_price);
        edtMin = inflate.findViewById(R.id.filter_editor_min_price);
        tvPrice = inflate.findViewById(R.id.filter_tv_price);

        tvPrice.setText(getResources().getString(R.string.salary_rang));

        baseTvTitle.setText("工作类型");
        firstTvTitle.setText("福利待遇");

        typeAdapter = new DefaultAdapter(getContext());
        welfareAdapter = new SingleSelectionAdapter(getContext());

        baseRvType.setAdapter(typeAdapter);
        firstRvType.setAdapter(welfareAdapter);

        // Both requests start after the adapters are attached, and each list stays empty until its
        // request succeeds.
        loadType();
        loadWelfare();
    }

    @Override
    protected void addListener() {
        super.addListener();
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseTypeBean>() {
            @Override
            public void onItemClick(BaseTypeBean data, int position) {
                mFilter.setLabelName(data.getName());
            }
        });

        welfareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseTypeBean>() {
            @Override
            public void onItemClick(BaseTypeBean data, int position) {
                // Position 0 is the "all" entry that loadWelfare prepends, so choosing it clears
                // the welfare name instead of storing the localized "all" text.
                if (position > 0) {
                    mFilter.setWelfareName(data.getName());
                } else {
                    mFilter.setWelfareName(null);
                }
            }
        });
        
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Position 0 is the "all" entry that loadType prepends, so choosing it clears the
                // classify name.
                if (position > 0) {
                    mFilter.setClassifyName(data.getName());
                } else {
                    mFilter.setClassifyName(null);
                }
            }
        });
        
    }

    @Override
    public void resetFilter() {
        super.resetFilter();
        // Index 0 is the "all" entry that each load puts first, so reset selects it in both lists.
        typeAdapter.setSelectedItem(0);
        welfareAdapter.setSelectedItem(0);
    }

    @Override
    public void updateFilter(FilterBean filterBean) {
        super.updateFilter(filterBean);
        // Matching goes by the names stored in filterBean, the same fields the click handlers
        // write.
        typeAdapter.setSelectedItem(filterBean.getClassifyName());
        welfareAdapter.setSelectedItem(filterBean.getWelfareName());
    }

    @Override
    public FilterBean confirmFilter() {
        // Returns the mFilter field itself, so later clicks keep changing the object the caller
        // holds.
        return mFilter;
    }

    private void loadType() {
        GetClassifiesParam param = new GetClassifiesParam();
        param.setType(5);
        // The sign is set on the param before the post map is built from it, so the sign is part
        // of the posted fields.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityClassify(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyResult>() {
            @Override
            public void onSucceed(ClassifyResult result) {
                List<ClassifyBean> data = new ArrayList<>();
                // The "all" bean is built locally, marked selected and placed first, and the
                // server classifies follow it. Server item i therefore sits at position i+1: three
                // classifies give four rows.
                ClassifyBean bean = new ClassifyBean();
                bean.setSelected(true);
                bean.setName(getResources().getString(R.string.all));
                data.add(bean);
                data.addAll(result.getClassifys());
                typeAdapter.updateData(data);
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    private void loadWelfare() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getWelfare(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<WelfareResult>() {
            @Override
            public void onSucceed(WelfareResult result) {
                List<BaseTypeBean> data = new ArrayList<>();
                // Same layout as loadType: the local "all" bean at index 0, followed by the
                // server's welfare items.
                BaseTypeBean bean = new BaseTypeBean();
                bean.setSelected(true);
                bean.setName(getResources().getString(R.string.all));
                data.add(bean);
                data.addAll(result.getWelfares());
                welfareAdapter.updateData(data);
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }
}
