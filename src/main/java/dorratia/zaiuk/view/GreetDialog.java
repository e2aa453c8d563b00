/*
 * Shows a popup about a user who sent a greeting: avatar, name, intro, a distance and shared-group
 * line, and a list of greeting phrases. setData stores the result and fills the views; findViews
 * builds the list adapter, starts the star animation and then re-applies whatever data was stored.
 * Tapping the star or a phrase registers the user through bindUser, whose success hands off to
 * goToChat, which opens the chat screen or, when nobody is logged in, the login screen. The stored
 * data field is read by every click handler, and each one does nothing when it or its user is
 * null.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.adapter.message.GreetAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.setting.BindUserParam;
import dorratia.zaiuk.api.result.message.GetGreetResult;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

public class GreetDialog extends BaseDialog {

    private ImageView ivClose;
    private RoundedImageView head;
    private TextView tvName;
    private TextView tvIntro;
    private TextView tvDes;
    private TextView tvMore;
    private LinearLayout llStar;
    private ImageView ivStar;
    private RecyclerView rvData;
    private GreetAdapter adapter;
    /**
     * Last result passed to setData; findViews re-applies it, and the click handlers read the user
     * and phrases from it.
     */
    private GetGreetResult data;

    /**
     * A null result is stored but changes no view; a null user or a null greet list skips only its
     * own part.
     */
    public void setData(GetGreetResult data) {
        this.data = data;
        if (data != null) {
            if (data.getUser() != null) {
                GlideUtil.loadImage(mContext, data.getUser().getPortrait(), head);
                tvName.setText(data.getUser().getUserName());
                tvIntro.setText(data.getUser().getIntroduction());
                String str = "";
                if (!TextUtils.isEmpty(data.getUser().getDistance())) {
                    // The distance comes first, trimmed by removeInvalidateZero to 2 places and
                    // suffixed "mile"; an empty distance leaves str empty.
                    str = CommonUtils.removeInvalidateZero(data.getUser().getDistance(), 2) + "mile";
                }
                // The comma is added only when a distance was written, so with no distance and a
                // group count of 2 the text is just "2个共同群".
                if (str.length() > 0) {
                    str += ",";
                }
                str += data.getUser().getGroupChatNum() + "个共同群";
                tvDes.setText(str);
            }
            if (data.getGreet() != null) {
                adapter.setNewData(data.getGreet());
            }
        }
    }

    public GreetDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_greet;
    }

    @Override
    protected void setWindowParam() {

    }

    @Override
    protected void addListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The star sends the fixed greeting with type 6 after closing the dialog; nothing is sent
        // when there is no user.
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (data != null && data.getUser() != null) {
                    bindUser(
                            "USER",
                            data.getUser().getUserName(),
                            data.getUser().getPortrait(),
                            data.getUser().getVisittoken(),
                            "{}",
                            6,
                            "打招呼");
                }
            }
        });
        // Tapping a phrase sends that row's value as the chat content with type 0, so the chat
        // screen can tell it apart from the star greeting.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data != null) {
                    if (data.getUser() != null)
                        bindUser(
                                "USER",
                                data.getUser().getUserName(),
                                data.getUser().getPortrait(),
                                data.getUser().getVisittoken(),
                                "{}",
                                0,
                                GreetDialog.this.adapter.getItem(position).getValue());
                }
            }
        });
        // Opens the profile screen keyed by the user's visittoken; the dialog stays open.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    if (data.getUser() != null)
                        mContext.startActivity(new Intent(mContext, OtherActivity.class)
                                .putExtra("id", data.getUser().getVisittoken()));
                }
            }
        });
    }

    @Override
    protected void findViews() {
        ivClose = findViewById(R.id.iv_close);
        head = findViewById(R.id.head);
        tvName = findViewById(R.id.tv_name);
        tvIntro = findViewById(R.id.tv_intro);
        tvDes = findViewById(R.id.tv_des);
        tvMore = findViewById(R.id.tv_more);
        llStar = findViewById(R.id.ll_star);
        ivStar = findViewById(R.id.iv_star);
        rvData = findViewById(R.id.rv_data);
        // The adapter must exist before setData runs at the end of this method, because setData
        // pushes the greet list into it.
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GreetAdapter();
        rvData.setAdapter(adapter);
        // Reuses the animation already taken from ivStar, so a second call restarts the same
        // drawable instead of casting again.
        if (animDrawable == null) {
            animDrawable = (AnimationDrawable) ivStar.getDrawable();
        }
        animDrawable.start();

        // Re-applies data stored before the views were bound.
        setData(data);
    }

    AnimationDrawable animDrawable;

    private OnClickListener mClickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(String content);
    }

    /**
     * userType, nickName, avatar, thirdId and extend go into the signed request; type and content
     * are not sent and are only carried through to goToChat.
     */
    public void bindUser(String userType, String nickName, String avatar, String thirdId, String extend, int type, String content) {
        BindUserParam param = new BindUserParam();
        param.setUserType(userType);
        param.setNickname(nickName);
        param.setAvatar(avatar);
        param.setThirdId(thirdId);
        param.setExtend(extend);
        // The sign is computed from the param after all its fields are set, so any field set later
        // would not be covered by it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa-chat/api/")
                        .create(IServiceApi.class).userBind(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The response body is parsed as the chat user's numeric id.
                        goToChat(nickName, thirdId, CommonUtils.pasrLong(result), type, content);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // On failure only a toast is shown and no screen is opened.
                        CommonUtils.showShortToast(mContext, R.string.operation_failed);
                    }
                }));
    }

    /**
     * The login check happens here, after the bind request has already succeeded.
     */
    protected void goToChat(String name, String token, long chatUserId, int type, String content) {
        if (ZaiUKApplication.isUserLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("token", token);
            intent.putExtra("chatUserId", chatUserId);
            intent.putExtra("type", type);
            intent.putExtra("content", content);
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        // Runs on both branches, so the dialog closes whether chat or login opens.
        dismiss();
    }
}
