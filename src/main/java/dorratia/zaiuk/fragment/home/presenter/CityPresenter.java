/*
 * Builds a filtered, paged request for one category of city listings, sends it through the shared
 * Retrofit client and hands the returned list to the fragment view. loadData maps an integer
 * category code to one loader. Each loader copies the filter fields that category uses into a
 * param object, signs it and posts it. On success it replaces the list on page 1 or appends to it
 * on later pages. All loaders share one page counter, which advances only when the server reports
 * more results. So resetPage has to run before loading a new category or filter, or the first
 * response is appended from a stale page.
 */
package dorratia.zaiuk.fragment.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.api.param.discovery.city.GetCarParam;
import dorratia.zaiuk.api.result.discovery.city.ActivitiesResult;
import dorratia.zaiuk.api.result.discovery.city.BusinessResult;
import dorratia.zaiuk.api.result.discovery.city.CarResult;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.api.result.discovery.city.HouseNeedResult;
import dorratia.zaiuk.api.result.discovery.city.HouseRentResult;
import dorratia.zaiuk.api.result.discovery.city.JobResult;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceResult;
import dorratia.zaiuk.api.result.discovery.city.OtherResult;
import dorratia.zaiuk.api.result.discovery.city.ParkResult;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.home.ICityFragment;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no list data of its own: only the page number and the view live between calls, so every
 * result goes straight to the view.
 */
public class CityPresenter implements ICityPresenter {
	/**
	 * Page number sent with the next request, starting at 1. Only the constructor and resetPage
	 * set it back to 1, and only a successful response whose haveMore is 1 raises it. Every loader
	 * reads and writes this same field.
	 */
	private int page;
	/**
	 * View that receives every result and every loading-state change; nothing here ever replaces
	 * or clears it after construction.
	 */
	private ICityFragment mView;

	public CityPresenter(ICityFragment mView) {
		this.mView = mView;
		page = 1;
	}

	@Override
	public void loadData(FilterBean bean, String label, int type) {
		// Codes 0 to 9 each pick one loader. Any other code matches no case, so nothing is
		// requested and finishLoading is never called. The code is passed on so the callback can
		// hand the list to the view under the same category.
		switch (type) {
			case 0:// 所有
				// The all-categories loader takes no code and reports through addAllData and
				// updateAllData instead of the per-category methods.
				loadAll(bean);
				break;
			case 1:// 本地生活
				loadLocalService(bean, label, 1);
				break;
			case 2:// 租房
				loadHouseRent(bean, label, 2);
				break;
			case 3:// 求租
				loadHouseNeed(bean, label, 3);
				break;
			case 4:// 车位租售
				loadPark(bean, label, 4);
				break;
			case 5:// 活动
				loadActivities(bean, label, 5);
				break;
			case 6:// 商家
				loadBusiness(bean, label, 6);
				break;
			case 7:// 招聘
				loadJobs(bean, label, 7);
				break;
			case 8:// 二手车
				loadSecondCar(bean, label, 8);
				break;
			case 9:// 其它
				loadOthers(bean, label, 9);
				break;
		}
	}

	@Override
	public void loadClassifies(Context context) {
		// Builds the category list locally from a string-array resource, with no network call.
		List<ClassifyBean> classifies = new ArrayList<>();
		String[] values = context.getResources().getStringArray(R.array.city_classify);
		for (int i = 0, j = values.length; i < j;i++) {
			ClassifyBean bean = new ClassifyBean();
			// Ids are 1-based by array position, so the third string gets id 3. An empty array
			// yields an empty list, which is still passed to showClassify.
			bean.setId(i+1);
			bean.setName(values[i]);
			bean.setSelected(false);
			classifies.add(bean);
		}
		// Handed to the view at once, in resource order, with every entry unselected.
		mView.showClassify(classifies);
	}

	@Override
	public void loadAll(FilterBean bean) {
		GetAllCityListParam param = new GetAllCityListParam();
		// The page is set before the null check, so a null filter still sends a paged, signed
		// request with no other fields.
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			// A coordinate of exactly 0.0 counts as unset and is replaced by the application-wide
			// value. For example, latitude 51.5 is sent as "51.5", while latitude 0.0 sends
			// ZaiUKApplication.getLatitude() instead.
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
		}
		// The sign is computed from the filled param after every other field is set; each loader
		// keeps this order.
		param.setSign(CommonUtils.getMapParams(param));
		// Posts the param in map form; the parsed response or the failure arrives in the
		// RequestCallback below.
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllCity(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<CityResult>() {
			@Override
			public void onSucceed(CityResult result) {
				// page still holds the number that was just requested, because it is only raised
				// further down. Page 1 replaces the shown list, and page 2 and up append to it.
				if (page > 1) {
					mView.addAllData(result.getCitys());
				} else {
					mView.updateAllData(result.getCitys());
				}
				// Only a haveMore of exactly 1 advances the page. For example, page 1 returns
				// haveMore 1, so page becomes 2 and load-more is enabled. The next call sends "2"
				// and appends; if that reply has haveMore 0, page stays 2 and load-more is
				// disabled.
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				// Reached on both branches, so the loading state ends whether or not more pages
				// remain.
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				// The page is left unchanged on failure, so the next call requests the same page
				// again.
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadLocalService(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Beyond the common fields, local-service requests also send the classify name.
			param.setClassify_name(bean.getClassifyName());
		}
		param.setSign(CommonUtils.getMapParams(param));
		// Same replace-or-append and paging rules as loadAll, but reported through addData and
		// updateList with the category code.
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getLocalServiceList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<LocalServiceResult>() {
			@Override
			public void onSucceed(LocalServiceResult result) {
				if (page > 1) {
					mView.addData(result.getServices(), type);
				} else {
					mView.updateList(result.getServices(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadActivities(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Activity requests add the classify name to the common fields.
			param.setClassify_name(bean.getClassifyName());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getActivityList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<ActivitiesResult>() {
			@Override
			public void onSucceed(ActivitiesResult result) {
				if (page > 1) {
					mView.addData(result.getActivitys(), type);
				} else {
					mView.updateList(result.getActivitys(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadJobs(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Job requests add the price range, welfare name and classify name to the common
			// fields.
			param.setPrice_max(bean.getPriceMax());
			param.setPrice_min(bean.getPriceMin());
			param.setWelfare_name(bean.getWelfareName());
			param.setClassify_name(bean.getClassifyName());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getJobList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<JobResult>() {
			@Override
			public void onSucceed(JobResult result) {
				if (page > 1) {
					mView.addData(result.getJobs(), type);
				} else {
					mView.updateList(result.getJobs(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadBusiness(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Business requests add only the type to the common fields.
			param.setType(bean.getType());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getBusinessList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<BusinessResult>() {
			@Override
			public void onSucceed(BusinessResult result) {
				if (page > 1) {
					mView.addData(result.getBusinesss(), type);
				} else {
					mView.updateList(result.getBusinesss(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadHouseRent(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Rental requests add type, type name, room, state and a price range.
			param.setType(bean.getType());
			param.setType_name(bean.getTypeName());
			param.setRoom(bean.getRoom());
			param.setState(bean.getState());
			param.setPrice_min(bean.getPriceMin());
			param.setPrice_max(bean.getPriceMax());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHouseRentList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<HouseRentResult>() {
			@Override
			public void onSucceed(HouseRentResult result) {
				if (page > 1) {
					mView.addData(result.getHouserents(), type);
				} else {
					mView.updateList(result.getHouserents(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadHouseNeed(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// Rent-wanted requests add type name and type.
			param.setType_name(bean.getTypeName());
			param.setType(bean.getType());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHouseNeedList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<HouseNeedResult>() {
			@Override
			public void onSucceed(HouseNeedResult result) {
				if (page > 1) {
					mView.addData(result.getHouseneeds(), type);
				} else {
					mView.updateList(result.getHouseneeds(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadPark(FilterBean bean, String label, final int type) {
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
			// The type is sent only when non-empty: the literal shown becomes "0" and any other
			// text becomes "1". A null or empty type leaves the param's type unset.
			if (!TextUtils.isEmpty(bean.getType())) {
				param.setType("露天".equals(bean.getType()) ? "0" : "1");
			}
			// Park requests also send rent location and short time after the mapped type.
			param.setRent_location(bean.getRentLocation());
			param.setShort_time(bean.getShortTime());
		}
		param.setSign(CommonUtils.getMapParams(param));
		// Logs the complete signed param at info level under the tag "OkHttp" before posting.
		Log.i("OkHttp", param.toString());
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getParkList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<ParkResult>() {
			@Override
			public void onSucceed(ParkResult result) {
				if (page > 1) {
					mView.addData(result.getParks(), type);
				} else {
					mView.updateList(result.getParks(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadSecondCar(FilterBean bean, String label, final int type) {
		// Car listings use GetCarParam instead of GetAllCityListParam. They send brand, model,
		// type, seat, colour and price range, but no label name.
		GetCarParam param = new GetCarParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setBrand(bean.getBrand());
			param.setModel(bean.getModel());
			param.setType(bean.getType());
			param.setSeat(bean.getSeat());
			param.setColor(bean.getColor());
			param.setSort_type(bean.getSort_type());
			param.setPrice_min(bean.getPriceMin());
			param.setPrice_max(bean.getPriceMax());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCarList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<CarResult>() {
			@Override
			public void onSucceed(CarResult result) {
				if (page > 1) {
					mView.addData(result.getSecondcars(), type);
				} else {
					mView.updateList(result.getSecondcars(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void loadOthers(FilterBean bean, String label, final int type) {
		// Other listings send only the common fields.
		GetAllCityListParam param = new GetAllCityListParam();
		param.setPage(String.valueOf(page));
		if (bean != null) {
			param.setCity(bean.getCity());
			double lat = bean.getLatitude();
			double lon = bean.getLongitude();
			param.setLatitude(lat == 0.0 ? ZaiUKApplication.getLatitude() : String.valueOf(lat));
			param.setLongitude(lon == 0.0 ? ZaiUKApplication.getLongitude() : String.valueOf(lon));
			param.setRadius(bean.getRadius());
			param.setDate_long(bean.getDateLong());
			param.setKeyword(bean.getKeyword());
			param.setLabel_name(bean.getLabelName());
			param.setSort_type(bean.getSort_type());
		}
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getOtherList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<OtherResult>() {
			@Override
			public void onSucceed(OtherResult result) {
				if (page > 1) {
					mView.addData(result.getOthers(), type);
				} else {
					mView.updateList(result.getOthers(), type);
				}
				if (result.getHaveMore() == 1) {
					page++;
					mView.setEnableLoadMore(true);
				} else {
					mView.setEnableLoadMore(false);
				}
				mView.finishLoading();
			}

			@Override
			public void onFailed(Throwable e, int errorCode) {
				mView.finishLoading();
			}
		}));
	}

	@Override
	public void updateData(FilterBean bean, String label, int type) {
	}

	@Override
	public void resetPage() {
		// Makes the next successful load replace the list rather than append, and restarts paging
		// from the first page.
		page = 1;
	}
}
