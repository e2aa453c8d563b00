/*
 * Builds the home page as a vertical list of sections, one per HomePageCityDetailBean, where
 * showType picks whether a row shows categories, services, an ad banner, shops or city picks. Each
 * bind first hides every section and then shows only the one that matches, so a recycled holder
 * never keeps views from an earlier row. Each section fills a nested RecyclerView with its own
 * child adapter and a manager that cannot scroll vertically. The service section's footer calls
 * changeService, which fetches the next page of choices and rewrites that row's choices list in
 * place before rebinding the row. The page counter is the only state shared across rows and
 * requests.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.AllShopActivity;
import dorratia.zaiuk.activity.home.MoreServiceActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePageCityShopParam;
import dorratia.zaiuk.bean.home.HomePageCityChoicesBean;
import dorratia.zaiuk.bean.home.HomePageCityDetailBean;
import dorratia.zaiuk.bean.home.SubclassTitleImageDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页同城动态模块的数据适配器
 *
 */
@Deprecated
public class HomePageCityDynamicModuleAdapter extends RecyclerView.Adapter<HomePageCityDynamicModuleAdapter.ViewHolder> {
    private Context context;
    private List<HomePageCityDetailBean> list;
    /**
     * Image data handed unchanged to every category sub-adapter built in case 1.
     */
    private List<SubclassTitleImageDetailBean> pics;
    /**
     * Next page number for changeService, shared by all rows and advanced on each request.
     */
    private int page = 0;

    /**
     * Keeps the given lists by reference, so changes made to them outside the adapter show up on
     * the next bind.
     */
    public HomePageCityDynamicModuleAdapter(Context context, List<HomePageCityDetailBean> list, List<SubclassTitleImageDetailBean> pics) {
        this.context = context;
        this.list = list;
        this.pics = pics;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout that holds all section containers; the bind step chooses which
        // of them are visible.
        View home_page_city_item = View.inflate(parent.getContext(), R.layout.item_home_page_city_dynamic_module, null);
        return new ViewHolder(home_page_city_item);
    }

    /**
     * Builds fresh child adapters and layout managers on every bind, so rebinding a row (as
     * changeService does) rebuilds its section from the current list contents.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        //先将所有的模块隐藏
        holder.recyclerView.setNestedScrollingEnabled(false);
        // These four resets must run before the switch, because holders are reused and a section
        // shown for an earlier showType would otherwise stay visible.
        holder.tvTitle.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);
        holder.ll_shop_list_view.setVisibility(View.GONE);
        holder.ll_service_list_view.setVisibility(View.GONE);

        // showType 1 to 5 pick a section; any other value takes the default branch and leaves
        // everything hidden.
        switch (list.get(position).getShowType()) {
            case 1:  // 分类模块
                // Disabling vertical scrolling lets the nested list grow to its full height inside
                // the outer list instead of scrolling itself.
                LinearLayoutManager manager1 = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                //分类bean数据判断（注意：后台没有传分类bean这块直接隐藏，不进行加载）
                if (list.get(position).getClassifys() != null && list.get(position).getClassifys().size() > 0) {
                    holder.recyclerView.setVisibility(View.VISIBLE);  //显示
                    holder.recyclerView.setPadding(0, 0, 0, 0);
                    manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    HomePageCitySubtypeAdapter adapter1 = new HomePageCitySubtypeAdapter(context, list.get(position).getClassifys(), pics);
                    holder.recyclerView.setLayoutManager(manager1);
                    holder.recyclerView.setAdapter(adapter1);
                } else {  // 否则隐藏
                    holder.recyclerView.setVisibility(View.GONE);
                }
                break;
            case 2:  // 服务模块
                LinearLayoutManager manager2 = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                if (list.get(position).getChoices() != null && list.get(position).getChoices().size() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);  //显示
                    holder.ll_service_list_view.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText("服务精选");
                    HomePageCityServiceSelectionAdapter adapter2 = new HomePageCityServiceSelectionAdapter(R.layout.item_home_page_service, list.get(position).getChoices());
                    // The footer is inflated again on each bind, and its click uses the position
                    // captured at that bind.
                    View footerView = View.inflate(context, R.layout.view_service_selection_footer, null);
                    footerView.findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requests another batch of choices for this row and replaces its
                            // contents when the response arrives.
                            changeService(position);
                        }
                    });
                    adapter2.addFooterView(footerView);
                    holder.rv_service_data.setLayoutManager(manager2);
                    holder.rv_service_data.setAdapter(adapter2);
                    // The "more" link is wired only when choices exist; otherwise the whole
                    // service container is hidden.
                    holder.tv_more_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, MoreServiceActivity.class));
                        }
                    });
                } else {
                    holder.ll_service_list_view.setVisibility(View.GONE);
                }
                break;
            case 3:   // 广告模块
                GridLayoutManager manager3 = new GridLayoutManager(context, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Only null is checked here, so an empty banner list still shows the container
                // with an empty adapter.
                if (list.get(position).getBanner() != null) {
                    holder.recyclerView.setVisibility(View.VISIBLE);  // 显示
                    holder.recyclerView.setPadding(0, 0, 0, 0);
                    HomePageCityAdvertisingAdapter adapter3 = new HomePageCityAdvertisingAdapter(context, list.get(position).getBanner());
                    holder.recyclerView.setLayoutManager(manager3);
                    holder.recyclerView.setAdapter(adapter3);
                } else {  // 否则隐藏
                    holder.recyclerView.setVisibility(View.GONE);
                }
                break;
            case 4: // 商家模块
                // An empty seller list hides the shop section, so the size check at the next level
                // is always true once inside this branch.
                if (list.get(position).getSellers() != null && list.get(position).getSellers().size() > 0) {
                    GlideUtil.loadImageWithPlaceholder(context, list.get(position).getPicUrl(), R.mipmap.img_def_loading, holder.shop_view_bg);
                    holder.tvTitle.setVisibility(View.VISIBLE);  //显示标题
                    holder.ll_shop_list_view.setVisibility(View.VISIBLE);
                    holder.rv_shop_data.setPadding(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);
                    List<HomePageCityChoicesBean> sellers = new ArrayList<>();
                    final List<HomePageCityChoicesBean> recommendShops = new ArrayList<>();
                    // Sellers are split into a top grid of at most three and a horizontal strip of
                    // at most four more; for example 9 sellers give indices 0 to 2 and 3 to 6, 5
                    // sellers give 0 to 2 and 3 to 4, and 2 sellers give 0 to 1 and an empty
                    // strip.
                    if (list.get(position).getSellers().size() > 0) {
                        if (list.get(position).getSellers().size() > 2) {
                            // subList excludes its end index, so (0, 3) takes exactly three items
                            // and (3, 7) takes four.
                            sellers.addAll(list.get(position).getSellers().subList(0, 3));
                            if (list.get(position).getSellers().size() > 6) {
                                recommendShops.addAll(list.get(position).getSellers().subList(3, 7));
                            } else {
                                recommendShops.addAll(list.get(position).getSellers().subList(3, list.get(position).getSellers().size()));
                            }
                        } else {
                            sellers.addAll(list.get(position).getSellers().subList(0, list.get(position).getSellers().size()));
                            recommendShops.clear();
                        }
                    } else {
                        sellers.clear();
                        recommendShops.clear();
                    }
                    HomePageCityShopSelectionAdapter adapter4 = new HomePageCityShopSelectionAdapter(R.layout.item_home_page_shop, sellers);
                    holder.tvTitle.setText("商家精选");
                    // Three columns match the three sellers kept for the grid.
                    holder.rv_shop_data.setLayoutManager(new GridLayoutManager(context, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    holder.rv_shop_data.setAdapter(adapter4);

                    // The recommended strip keeps the default scrolling so its items can be swiped
                    // sideways.
                    LinearLayoutManager manager0 = new LinearLayoutManager(context);
                    manager0.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv_commend_shop_list.setLayoutManager(manager0);
                    HomePageCommendShopAdapter adapter0 = new HomePageCommendShopAdapter(context, recommendShops);
                    holder.rv_commend_shop_list.setAdapter(adapter0);

                    //添加商家点击事件
                    holder.tv_more_shop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //添加商家跳转
                            context.startActivity(new Intent(context, AllShopActivity.class));
                        }
                    });
                } else {
                    holder.ll_shop_list_view.setVisibility(View.GONE);
                }
                break;
            case 5: // 同城精选模块
                // The list is made visible before the check and hidden again below when there are
                // no city picks.
                holder.recyclerView.setVisibility(View.VISIBLE);  //控件显示
                if (list.get(position).getCitys() != null && list.get(position).getCitys().size() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);  //显示标题
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.recyclerView.setPadding(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);
                    holder.tvTitle.setText("同城精选");
                    HomePageCityCitySelectionAdapter adapter = new HomePageCityCitySelectionAdapter(R.layout.item_city_selection, list.get(position).getCitys());
                    // Two columns match the half-screen card width computed in
                    // HomePageCityCitySelectionAdapter.
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    holder.recyclerView.setAdapter(adapter);
                } else {
                    holder.recyclerView.setVisibility(View.GONE);
                }
                break;
            // Resets the padding set by cases 4 and 5 so a reused holder does not carry it over.
            default:   //其他类型,将间距置0并隐藏
                holder.recyclerView.setPadding(0, 0, 0, 0);
                holder.recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up every section's views once per holder; binding only changes their visibility and
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView tvTitle;
        RecyclerView rv_service_data;
        LinearLayout ll_service_list_view;
        RecyclerView rv_shop_data;
        LinearLayout ll_shop_list_view;
        ImageView shop_view_bg;
        RecyclerView rv_commend_shop_list;
        TextView tv_more_shop;
        TextView tv_more_service;

        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            rv_service_data = itemView.findViewById(R.id.rv_service_data);
            rv_shop_data = (RecyclerView) itemView.findViewById(R.id.rv_shop_data);
            rv_commend_shop_list = (RecyclerView) itemView.findViewById(R.id.rv_commend_shop_list);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tv_more_shop = (TextView) itemView.findViewById(R.id.tv_more_shop);
            tv_more_service = (TextView) itemView.findViewById(R.id.tv_more_service);
            ll_shop_list_view = (LinearLayout) itemView.findViewById(R.id.ll_shop_list_view);
            ll_service_list_view = (LinearLayout) itemView.findViewById(R.id.ll_service_list_view);
            shop_view_bg = (ImageView) itemView.findViewById(R.id.shop_view_bg);
        }
    }


    /**
     * Posts a signed request for the next page of service choices, and on success replaces the
     * choices of the row at the given position.
     */
    private void changeService(final int position) {
        HomePageCityShopParam homePageCityShopParam = new HomePageCityShopParam();
        // Post-increment sends the current value and then advances it, so the first request asks
        // for page 0 and the next one for page 1, for whichever row asks.
        homePageCityShopParam.setPage(page++);
        homePageCityShopParam.setDevice_token(PreferenceUtil.getString("my_save", ""));
        if (!TextUtils.isEmpty(PreferenceUtil.getString("h_city", "")))
            homePageCityShopParam.setCity(PreferenceUtil.getString("h_city", ""));
        // The signature is computed from the parameter object, so it must come after every other
        // field is set, or the sent values would not match it.
        homePageCityShopParam.setSign(CommonUtils.getMapParams(homePageCityShopParam));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderRetrofit().create(IServiceApi.class)
                        .changeService(CommonUtils.getPostMap(homePageCityShopParam)),
                new ApiObserver<HomePageCityDetailBean>(new ApiObserver.RequestCallback<HomePageCityDetailBean>() {
                    @Override
                    public void onSucceed(HomePageCityDetailBean homePageCityBean) {
                        if (homePageCityBean != null && homePageCityBean.getChoices() != null) {
                            // Clears and refills the row's own choices list so the bean keeps the
                            // same list object; the old adapter is replaced when the row is
                            // rebound.
                            list.get(position).getChoices().clear();
                            list.get(position).getChoices().addAll(homePageCityBean.getChoices());
                            // Rebinding the row runs case 2 again, which builds a new service
                            // adapter over the refilled list.
                            notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailed(Throwable t, int errorCode) {
                        //请求失败的提示信息
                        CommonUtils.showShortToast(context, t.getMessage());
                    }
                }));
    }

    public void updateRecommendShops(List<HomePageCityChoicesBean> recommendShops) {

    }
}
