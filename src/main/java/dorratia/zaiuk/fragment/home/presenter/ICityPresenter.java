/*
 * Contract between the city fragment and its presenter: a dispatcher taking a category code, one
 * loader per category, local loading of the category list and a page reset. CityPresenter names
 * the last two loader parameters label and type, and treats classifyId as a category code from 0
 * to 9.
 */
package dorratia.zaiuk.fragment.home.presenter;

import android.content.Context;

import dorratia.zaiuk.bean.discovery.FilterBean;

public interface ICityPresenter {
	// 根据分类id加载数据
	void loadData(FilterBean bean, String keyword, int classifyId);
	// 加载分类数据
	void loadClassifies(Context context);
	// 加载所有分类数据
	void loadAll(FilterBean bean);
	// 加载本地生活数据
	void loadLocalService(FilterBean bean, String keyword, int classifyId);
	// 加载活动数据
	void loadActivities(FilterBean bean, String keyword, int classifyId);
	// 加载招聘数据
	void loadJobs(FilterBean bean, String keyword, int classifyId);
	// 加载商家数据
	void loadBusiness(FilterBean bean, String keyword, int classifyId);
	// 加载租房数据
	void loadHouseRent(FilterBean bean, String keyword, int classifyId);
	// 加载求租数据
	void loadHouseNeed(FilterBean bean, String keyword, int classifyId);
	// 加载车位租售数据
	void loadPark(FilterBean bean, String keyword, int classifyId);
	// 加载二手车数据
	void loadSecondCar(FilterBean bean, String keyword, int classifyId);
	// 加载其它数据
	void loadOthers(FilterBean bean, String keyword, int classifyId);
	// 更新数据
	void updateData(FilterBean bean, String keyword, int classifyId);
	// 重置页码
	void resetPage();
}
