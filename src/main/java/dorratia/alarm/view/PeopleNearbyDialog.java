/*
 * Shows a bottom dialog about nearby people. It has a horizontal strip of avatars, the chosen
 * person's name, type label, distance and avatar, a map centred on them with an avatar marker, and
 * a list of their events loaded from the server. setList supplies the people, and setId picks one
 * by id, fills every view, loads that person's events and moves the map camera. Tapping an avatar
 * runs setId again for that person, and the chat, call and navigation buttons act on whoever
 * userBean holds. findViews must run before addListener, because addListener registers on
 * headItemAdapter, which findViews creates.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.adapter.DynamicItemAdapter;
import dorratia.alarm.adapter.HeadItemAdapter;
import dorratia.alarm.bean.AroundMsgBean;
import dorratia.alarm.bean.EventBean;
import dorratia.alarm.param.GetEventListParam;
import dorratia.alarm.result.EventListResult;
import dorratia.alarm.utils.MarkerUtil;
import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.OpenLocalMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeopleNearbyDialog extends BaseDialog {

    private RecyclerView rvPeople;
    private TextView tvName;
    private TextView tvDistance;
    private ImageView imgHead;
    private Button btnCall;
    private Button btnChat;
    private RecyclerView rvComment;
    private ImageView imgNavigation;

    //更多监听
    private PeopleNearbyDialog.onDialogBtnClickListener mOnDialogBtnClickListener;


    //地图相关
    MapView mapView;

    //地图相关
    TencentMap mMap;
    /**
     * Marker for the person shown now. It is kept so the next avatar load can remove it before
     * adding a new one, which leaves this dialog's markers on the map one at a time.
     */
    Marker mMarker;


    /**
     * Person whose details are on screen. It is null until setId or an avatar tap assigns it, so
     * the chat, call and navigation handlers need one of those to have run first.
     */
    private AroundMsgBean userBean;

    DynamicItemAdapter dynamicItemAdapter;

    int page = 1;
    List<EventBean> lists = new ArrayList<>();
    HeadItemAdapter headItemAdapter;

    /**
     * Backs both the avatar strip and setId's lookup by id. setList swaps the reference, so
     * adapter positions and lookups use the same list.
     */
    List<AroundMsgBean> headImglist = new ArrayList<>();

    /**
     * Alarm id sent with every event request. setId stores it so that an avatar tap can reuse it.
     */
    String warnId;
    String userId;

    public PeopleNearbyDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);// 触摸dialog外面可以取消dialog
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_people_nearby;
    }

    @Override
    protected void addListener() {
        // Chat hands over the current person's nickname, avatar and visit token, and call hands
        // over their phone. Without a listener both taps do nothing.
        btnChat.setOnClickListener(view -> {
            if (mOnDialogBtnClickListener != null) {
                mOnDialogBtnClickListener.chat(userBean.getNickName(), userBean.getAvatar(), userBean.getVisittoken());
            }
        });
        btnCall.setOnClickListener(view -> {
            if (mOnDialogBtnClickListener != null) {
                mOnDialogBtnClickListener.call(userBean.getPhone());
            }
        });
        // Marks the tapped item selected in its bean and in the adapter, then reloads every detail
        // view through setId, which keeps the stored warnId.
        headItemAdapter.setOnItemClickListener((adapter, view, position) -> {

            userBean = headImglist.get(position);

            headImglist.get(position).setSelect(true);

            headItemAdapter.setSelect(position);


            setId(warnId, headImglist.get(position).getId());
        });

        // Navigation starts only when the check reports the map app installed. Otherwise the tap
        // has no effect.
        imgNavigation.setOnClickListener(view -> {
            if (OpenLocalMapUtil.isGoogleMapInstalled()) {
                OpenLocalMapUtil.startNaviGoogle(mContext, userBean.getLatitude(), userBean.getLongitude());
            }
        });

    }

    @Override
    protected void findViews() {
        rvPeople = this.findViewById(R.id.rv_people);
        tvName = this.findViewById(R.id.tv_name);
        tvDistance = this.findViewById(R.id.tv_distance);
        imgHead = this.findViewById(R.id.img_head);
        btnCall = this.findViewById(R.id.btn_call);
        btnChat = this.findViewById(R.id.btn_chat);
        rvComment = this.findViewById(R.id.rv_comment);
        imgNavigation = this.findViewById(R.id.img_navigation);


        mapView = this.findViewById(R.id.map);
        // The MapView lifecycle is driven by hand: resume here, and stop and destroy in onStop and
        // onDetachedFromWindow.
        mapView.onResume();
        // Gets the map only once, so a repeated findViews keeps the same map object and its
        // settings.
        if (mMap == null) {
            mMap = mapView.getMap();
        }


        mMap.setMyLocationEnabled(true);


        dynamicItemAdapter = new DynamicItemAdapter(lists);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicItemAdapter.bindToRecyclerView(rvComment);

        headItemAdapter = new HeadItemAdapter(headImglist);
        rvPeople.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        headItemAdapter.bindToRecyclerView(rvPeople);


    }


    /**
     * Replaces the people list used by the strip, by setId and by tap positions. It must be called
     * before setId, which searches headImglist.
     */
    public void setList(List<AroundMsgBean> lists) {
        this.headImglist = lists;
        headItemAdapter.replaceData(lists);

    }


    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }


    /**
     * Finds the bean whose id matches and fills the views from it. For example, with ids [5, 8]
     * and id 8 the second bean is shown. With no match, userBean keeps its previous value. The
     * event request uses the id argument, not the found bean's id.
     */
    public void setId(String warnId, long id) {
        this.warnId = warnId;

        for (int i = 0; i < headImglist.size(); i++) {
            if (headImglist.get(i).getId() == id) {
                userBean = headImglist.get(i);

                break;
            }
        }

        // User type 2 and type 1 each get their own label icon to the right of the name. Any other
        // type gives 0, which clears that drawable.
        int labelRes = 0;
        if (userBean.getUserType() == 2) {
            labelRes = R.mipmap.alarm_j_lable;

        } else if (userBean.getUserType() == 1) {
            labelRes = R.mipmap.alarm_label_request_p;

        }
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, labelRes, 0);

        tvName.setText(userBean.getNickName());

        GlideUtil.loadCircleImage(mContext, userBean.getAvatar(), imgHead);

        // Distance is appended to "km" as stored, so 1.5 shows as "1.5km".
        tvDistance.setText(userBean.getDistance() + "km");

        getEventList(warnId, id + "");


        // Centres the camera on the person at zoom level 13.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userBean.getLatitude(), userBean.getLongitude()), 13));



        // Loads the avatar as a circle-cropped bitmap for the marker, with the default avatar
        // drawable used on error. The old marker is removed first, so switching people does not
        // leave markers behind.
        GlideApp.with(mContext).asBitmap().error(R.mipmap.icon_default_avatar).load(userBean.getAvatar()).circleCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                if (mMarker != null) {
                    mMarker.remove();
                }

                mMarker = MarkerUtil.addNormalMarker(mMap, userBean.getLatitude(), userBean.getLongitude(), resource, userBean.getId());
            }
        });


    }


    public void setListener(PeopleNearbyDialog.onDialogBtnClickListener onDialogBtnClickListener) {
        this.mOnDialogBtnClickListener = onDialogBtnClickListener;
    }


    public interface onDialogBtnClickListener {
        void chat(String name, String img, String token);

        void call(String phone);
    }


    /**
     * Builds and signs the request, then posts it through a client built on a fixed base URL. On
     * success the returned events are reversed in place before they replace the list, so [a, b, c]
     * shows as c, b, a. Failures are ignored and the list keeps its previous contents.
     */
    public void getEventList(String warnId, String visitId) {

        GetEventListParam mRegisterParam = new GetEventListParam();
        mRegisterParam.setWarnId(warnId);
        mRegisterParam.setVisitId(visitId);
        // The sign is set last, after both ids, because it is derived from the parameter object.
        mRegisterParam.setSign(CommonUtils.getMapParams(mRegisterParam));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(AlarmServiceApi.class).getEventList(CommonUtils.getPostMap(mRegisterParam)), new ApiObserver(new ApiObserver.RequestCallback<EventListResult>() {
            @Override
            public void onSucceed(EventListResult resultBean) {

                Collections.reverse(resultBean.getEvents());

                dynamicItemAdapter.replaceData(resultBean.getEvents());
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));

    }


    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        // The map view is destroyed when the dialog window detaches, before the superclass handles
        // the detach.
        mapView.onDestroy();
        super.onDetachedFromWindow();
    }

}
