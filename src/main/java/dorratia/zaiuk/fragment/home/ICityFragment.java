/*
 * Declares what a city list screen exposes to the code that fills it: adding or replacing paged
 * city items, reporting the item count, showing errors and classifies, and controlling load-more
 * and loading.
 */
package dorratia.zaiuk.fragment.home;

import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.bean.discovery.city.CityBean;

import java.util.List;

/**
 * @desc 城市fragment
 */

public interface ICityFragment {

    void addData(List<BaseCityBean> datas, int page);

    void updateList(List<BaseCityBean> data, int type);

    int getDataCount();

    void updateAllData(List<CityBean> datas);

    void addAllData(List<CityBean> datas);

    void showError(String message);

    void setEnableLoadMore(boolean enable);

    void finishLoading();

    void showClassify(List<ClassifyBean> classifySource);
}
