/*
 * Builds a filter panel on the base filter layout with one category list. It loads sort options
 * with code 10 and fetches categories from the server. The request depends on mType: type 3 goes
 * to the city classify endpoint, and the other types go to a path-based classify endpoint. A tap
 * on a category writes its name into the shared mFilter as the label, and updateFilter reselects
 * the row for that label.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;

import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 日记，问答，二手交易的筛选条件
 */

public class DefaultFilterFragment extends BaseFilterFragment {

    /**
     * Created in initView and dereferenced by the click listener, updateFilter and the classify
     * replies, so these need initView to have run first.
     */
    private DefaultAdapter mAdapter;

    /**
     * 初始化UI
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // inflate基类
        baseType = bastStub.inflate();
        // Only the base stub is inflated here; the first and second groups that
        // HouseFilterFragment also inflates stay collapsed in this panel.
        super.initView(view, savedInstanceState);

        mAdapter = new DefaultAdapter(getContext());
        baseRvType.setAdapter(mAdapter);

        // 加载排序数据
        getSortCondition(10);
        // 加载分类列表
        getClassifyList();
        // 变更排序和筛选条件UI显示
        updateFilter(mFilter);
    }

    /**
     * 添加监听器
     */
    @Override
    protected void addListener() {
        super.addListener();

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Position 0 gets no special case here, unlike in the house filter: the name of
                // whatever row is tapped becomes the label.
                mFilter.setLabelName(data.getName());
            }
        });
    }

    /**
     * 更新筛选条件的UI
     */
    @Override
    public void updateFilter(FilterBean filter) {
        super.updateFilter(filter);
        // The adapter's selection is restored from the label name kept in the filter.
        mAdapter.setSelectedItem(filter.getLabelName());
    }

    /**
     * 重置筛选条件的UI
     */
    @Override
    public void resetFilter() {
        super.resetFilter();
    }

    /**
     * 加载分类列表
     */
    private void getClassifyList() {
        // 类型3使用城市生活分类接口
        if (mType == 3) {
            // With mType equal to 3 this check holds and the switch below takes case 3, so the
            // request carries type 3.
            if (mType != 5 && mType != 6 && mType != 7 && mType != 8) {
                GetClassifiesParam param = new GetClassifiesParam();
                switch (mType) {
                    case 1:
                        param.setType(1);
                        break;
                    case 3:
                        param.setType(3);
                        break;
                    case 5:
                        param.setType(7);
                        break;
                    case 6:
                        param.setType(6);
                        break;
                }
                // The sign is computed from the parameter's fields before the post map is built,
                // so every setter must run before this line.
                param.setSign(CommonUtils.getMapParams(param));

                ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityClassify(CommonUtils.getPostMap(param)),
                        new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                            @Override
                            public void onSucceed(ClassifyResult result) {
                                // A successful reply replaces the whole list; onFailed is empty,
                                // so on error the list keeps whatever it showed before.
                                mAdapter.updateData(result.getClassifys());
                            }

                            @Override
                            public void onFailed(Throwable throwable, int code) {
                            }
                        }));
            }
            // Returning here keeps type 3 from also reaching the generic classify request below.
            return;
        }

        // 其他则获取一些公共的分类接口
        String url = null;
        // Types 1, 2 and 4 pick the note, market or question classify path respectively.
        switch (mType) {
            case 1:
                url = "note/classifys";
                break;
            case 2:
                url = "market/classifys";
                break;
            case 4:
                url = "question/classifys";
                break;
        }

        // This request carries no fields besides the sign, so a bare BaseParam is enough.
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));

        // 发送请求
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getClassify(url, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                    @Override
                    public void onSucceed(ClassifyResult result) {
                        mAdapter.updateData(result.getClassifys());
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                    }
                }));
    }

}
