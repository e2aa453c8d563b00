/*
 * Builds the house-search filter panel from the base filter layout plus a price range and a third
 * category group. initView inflates the stubs, titles the four lists and attaches one adapter to
 * each. It fills the category list from the city classify endpoint with type 3 and the house types
 * from their own endpoint. The room and attribute lists come from local string arrays. Each list's
 * click listener writes the chosen name into the shared mFilter, with row 0 stored as null, and
 * updateFilter pushes a FilterBean back into the adapters and price fields.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找房条件
 */

public class HouseFilterFragment extends BaseFilterFragment {

    /**
     * Stays collapsed until initView inflates it into the attribute group; a ViewStub can be
     * inflated only once.
     */
    @BindView(R.id.type_third)
    ViewStub thirdStub;
    private TextView thirdTvAll;
    private TextView thirdTvTitle;
    private RecyclerView thirdRvType;

    /**
     * Filled by updateFilter from the filter's price strings; empty values show as blank.
     */
    private EditText edtMax;
    private EditText edtMin;

    private DefaultAdapter typeAdapter;
    /**
     * The type, space and attribute lists share BaseHouseTypeBean rows, and each row's name is the
     * value written into the filter.
     */
    private SingleSelectionAdapter<BaseHouseTypeBean> houseTypeAdapter;
    private SingleSelectionAdapter<BaseHouseTypeBean> spaceAdapter;
    private SingleSelectionAdapter<BaseHouseTypeBean> attrAdapter;

    /**
     * 初始化UI
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // inflate基类
        baseType = bastStub.inflate();
        // Unlike DefaultFilterFragment, this panel also inflates the first and second groups,
        // which carry the house type and space lists.
        typeFirst = firstStub.inflate();
        typeSecond = secondStub.inflate();
        super.initView(view, savedInstanceState);

        // 价格
        View priceType = priceStub.inflate();
        edtMax = priceType.findViewById(R.id.filter_editor_max_price);
        edtMin = priceType.findViewById(R.id.filter_editor_min_price);

        // 显示三级分类
        View thirdType = thirdStub.inflate();
        thirdTvTitle = thirdType.findViewById(R.id.filter_tv_type);
        thirdTvAll = thirdType.findViewById(R.id.filter_tv_all_type);
        thirdRvType = thirdType.findViewById(R.id.filter_rv_type);
        // Attribute entries are laid out three per row.
        thirdRvType.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));

        // 标题
        baseTvTitle.setText(R.string.type);
        firstTvTitle.setText(R.string.house_type);
        secondTvTitle.setText(R.string.house_space);
        thirdTvTitle.setText("房屋属性");

        // adapter
        typeAdapter = new DefaultAdapter(getContext());
        // Row 0 is selected before any data arrives; the category request selects it again once
        // its list is loaded.
        typeAdapter.setSelectedItem(0);
        houseTypeAdapter = new SingleSelectionAdapter<>(getContext());
        spaceAdapter = new SingleSelectionAdapter<>(getContext());
        attrAdapter = new SingleSelectionAdapter<>(getContext());

        baseRvType.setAdapter(typeAdapter);
        firstRvType.setAdapter(houseTypeAdapter);
        secondRvType.setAdapter(spaceAdapter);
        thirdRvType.setAdapter(attrAdapter);

        // 加载排序数据
        getSortCondition(11);
        // 加载房屋分类
        loadHouseClassify();
        // 加载房屋类型
        getHouseType();
        // 加载房屋空间
        initHouseSpaceType();
        // 加载房屋属性
        getHouseAttribute();
        // 变更排序和筛选条件UI显示
        updateFilter(mFilter);
    }

    /**
     * 变更排序和筛选条件UI显示
     *
     * @param filter 筛选条件
     */
    @Override
    public void updateFilter(FilterBean filter) {
        super.updateFilter(filter);

        // Each list is matched by the name in its filter field: label for the category, then
        // typeName, room and state.
        typeAdapter.setSelectedItem(filter.getLabelName());
        houseTypeAdapter.setSelectedItem(filter.getTypeName());
        spaceAdapter.setSelectedItem(filter.getRoom());
        attrAdapter.setSelectedItem(filter.getState());
        // A null or empty price becomes empty text, so a cleared bound also clears what an earlier
        // filter left in the field.
        edtMax.setText(TextUtils.isEmpty(filter.getPriceMax()) ? "" : filter.getPriceMax());
        edtMin.setText(TextUtils.isEmpty(filter.getPriceMin()) ? "" : filter.getPriceMin());
    }

    /**
     * 重置排序和筛选条件UI
     */
    @Override
    public void resetFilter() {
        super.resetFilter();
        // The type and house-type lists start with a "全部" entry, and the space and attribute
        // arrays with "不限", so index 0 clears each of them.
        typeAdapter.setSelectedItem(0);
        houseTypeAdapter.setSelectedItem(0);
        spaceAdapter.setSelectedItem(0);
        attrAdapter.setSelectedItem(0);
    }

    /**
     * 添加监听器
     */
    @Override
    protected void addListener() {
        super.addListener();

        // The third header is not a bound field, so its click is wired here by hand and passes the
        // attribute grid to toggleTypeRecycler.
        thirdTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTypeRecycler(thirdRvType);
            }
        });

        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Row 0 is the inserted '全部' entry, so it clears the label instead of storing that
                // text; for example, tapping row 2 stores the name of the second server category.
                if (position > 0)
                    mFilter.setLabelName(data.getName());
                else
                    mFilter.setLabelName(null);
            }
        });

        houseTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean data, int position) {
                // Same rule for house types: row 0 is '全部' and maps to null.
                if (position > 0)
                    mFilter.setTypeName(data.getName());
                else
                    mFilter.setTypeName(null);
            }
        });

        spaceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean data, int position) {
                // Row 0 of the room array maps to null, and any other row stores its text as the
                // room value.
                if (position > 0)
                    mFilter.setRoom(data.getName());
                else
                    mFilter.setRoom(null);
            }
        });

        attrAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean data, int position) {
                // Row 0 of the attribute array maps to null, and any other row stores its text as
                // state.
                if (position > 0)
                    mFilter.setState(data.getName());
                else
                    mFilter.setState(null);
            }
        });
    }

    /**
     * 获取房屋分类列表
     */
    private void loadHouseClassify() {

        // 填充请求参数
        GetClassifiesParam param = new GetClassifiesParam();
        // Same type code that DefaultFilterFragment sends for mType 3.
        param.setType(3);
        param.setSign(CommonUtils.getMapParams(param));

        // 发送请求
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityClassify(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                    @Override
                    public void onSucceed(ClassifyResult result) {
                        // A local '全部' bean is put in front of the server list, so position 0
                        // means no category and server rows start at 1.
                        List<ClassifyBean> data = new ArrayList<>();
                        ClassifyBean bean = new ClassifyBean();
                        bean.setName("全部");
                        data.add(bean);
                        data.addAll(result.getClassifys());
                        typeAdapter.updateData(data);
                        // Once the list is replaced, row 0 is selected, whatever row updateFilter
                        // chose before the reply arrived.
                        typeAdapter.setSelectedItem(0);
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                    }
                }));
    }

    /**
     * 获取房屋类型列表
     */
    private void getHouseType() {
        // 设置参数
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));

        // 发送请求
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHouseType(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<HouseTypeResult>() {
                    @Override
                    public void onSucceed(HouseTypeResult result) {
                        // 加入“全部”选项
                        List<BaseHouseTypeBean> data = new ArrayList<>();
                        BaseHouseTypeBean bean = new BaseHouseTypeBean();
                        bean.setName("全部");
                        data.add(bean);
                        data.addAll(result.getTypes());

                        // 动态更新UI
                        houseTypeAdapter.updateData(data);
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                    }
                }));
    }

    /**
     * 房屋空间本地数据
     */
    private void initHouseSpaceType() {
        List<BaseHouseTypeBean> data = new ArrayList<>();
        // Space options come from a local string array rather than from the server.
        String[] rooms = getResources().getStringArray(R.array.rooms);
        for (int i = 0; i < rooms.length; i++) {
            BaseHouseTypeBean bean = new BaseHouseTypeBean();
            // Ids are 1-based, so the first entry gets id 1 and the third gets id 3; selection and
            // the filter use names, not these ids.
            bean.setId(i + 1);
            bean.setName(rooms[i]);
            data.add(bean);
        }
        spaceAdapter.updateData(data);
    }

    /**
     * 房屋属性本地数据
     */
    private void getHouseAttribute() {
        List<BaseHouseTypeBean> data = new ArrayList<>();
        // Built the same way as the room list, from its own array, with ids starting at 1.
        String[] attributes = getResources().getStringArray(R.array.house_attributes);
        for (int i = 0; i < attributes.length; i++) {
            BaseHouseTypeBean bean = new BaseHouseTypeBean();
            bean.setId(i + 1);
            bean.setName(attributes[i]);
            data.add(bean);
        }
        attrAdapter.updateData(data);
    }
}
