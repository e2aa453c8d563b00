/*
 * Full-screen dialog that lets the user pick a category of post. Tapping a category cancels the
 * dialog and checks ZaiUKApplication for a non-null user and a non-empty visit token. If both are
 * present, it opens that category's screen with the optional topic as a "topic" extra; otherwise
 * it opens LoginActivity. onCreate sizes the window, sets the layout, loads the two close-icon
 * animations and only then runs bindId and click, because bindId starts an animation and click
 * needs the bound views. The close icon plays the reverse animation and cancels the dialog after a
 * delay.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.issue.PublishNoteActivity;
import dorratia.zaiuk.activity.issue.PublishOthersActivity;
import dorratia.zaiuk.activity.issue.PublishQuestionActivity;
import dorratia.zaiuk.activity.issue.PublishSeekingRentActivity;
import dorratia.zaiuk.activity.issue.select.ActivitySelectActivity;
import dorratia.zaiuk.activity.issue.select.BusinessSelectActivity;
import dorratia.zaiuk.activity.issue.select.CarSelectActivity;
import dorratia.zaiuk.activity.issue.select.HouseRentSelectActivity;
import dorratia.zaiuk.activity.issue.select.IDLESelectActivity;
import dorratia.zaiuk.activity.issue.select.LocalServiceSelectActivity;
import dorratia.zaiuk.activity.issue.select.RecruitSelectActivity;
import dorratia.zaiuk.activity.login.LoginActivity;

/**
 * <pre>
 *     desc  : 发布 Dialog
 * </pre>
 */
public class PublishDialog extends Dialog {

    /**
     * Category entries bound in bindId; they are null until onCreate has run.
     */
    private TextView tvIdle, tvNote, tvQA, tvLocalService,
            tvHouseLease, tvRentalHousing, tvActivity, tvJob,
            tvBusiness, tvCar, tvOther;
    private ImageView ivClose;
    /**
     * Context used to start every target activity, kept as passed to the constructor.
     */
    private Context context;
    /**
     * Optional topic forwarded to whichever screen is opened; null with the one-argument
     * constructor, and a null or empty topic adds no extra.
     */
    private String topic;
    /**
     * add_to_x is played on the close icon when the dialog opens and x_to_add when it closes; both
     * are loaded in onCreate.
     */
    private Animation add_to_x, x_to_add;

    public PublishDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public PublishDialog(@NonNull Context context, String topic) {
        super(context, R.style.Dialog);
        this.context = context;
        this.topic = topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (null != window) {// 设置 Dialog 宽度为全屏
            // Zeroing the decor padding keeps the MATCH_PARENT size below from being inset by the
            // theme's window padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height also matches the parent, so the dialog covers the whole screen rather than
            // only its width.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        // Must run before bindId, whose findViewById calls look inside this layout.
        setContentView(R.layout.dialog_publish);
        // Loaded before bindId because bindId starts add_to_x on the close icon straight away.
        add_to_x = AnimationUtils.loadAnimation(context, R.anim.add_to_x);
        x_to_add = AnimationUtils.loadAnimation(context, R.anim.x_to_add);
        // fillAfter keeps the icon at each animation's final frame instead of snapping back to its
        // start when the animation ends.
        add_to_x.setFillAfter(true);
        x_to_add.setFillAfter(true);

        bindId();
        click();
    }

    private void bindId() {
        tvIdle = findViewById(R.id.idle);
        tvNote = findViewById(R.id.note);
        tvQA = findViewById(R.id.qa);
        tvLocalService = findViewById(R.id.local_service);
        tvHouseLease = findViewById(R.id.house_lease);
        tvRentalHousing = findViewById(R.id.rental_housing);
        tvActivity = findViewById(R.id.activity);
        tvJob = findViewById(R.id.job);
        tvBusiness = findViewById(R.id.business);
        tvCar = findViewById(R.id.car);
        tvOther = findViewById(R.id.other);
        ivClose = findViewById(R.id.close);
        // Clears any animation still attached to the icon so the opening animation starts from its
        // first frame.
        ivClose.clearAnimation();
        ivClose.startAnimation(add_to_x);
    }

    /**
     * Every category listener follows the same steps and differs only in the target activity; the
     * close icon has its own delayed-cancel handler.
     */
    private void click() {
        tvIdle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first dismisses the dialog whichever screen opens next, and also
                // triggers any OnCancelListener the caller has set.
                cancel();
                // Both a non-null user and a non-empty visit token are required; if either is
                // missing, the login screen opens instead.
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, IDLESelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        // The extra is added only when a topic was supplied, so the target can
                        // tell that no topic was given.
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    // The login intent carries neither the topic nor the chosen category.
                    context.startActivity(intent);
                }
            }
        });

        // Note entry opens PublishNoteActivity directly, not a select screen.
        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PublishNoteActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Q&A entry opens PublishQuestionActivity.
        tvQA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PublishQuestionActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Local-service entry opens LocalServiceSelectActivity.
        tvLocalService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LocalServiceSelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // House-lease entry opens HouseRentSelectActivity.
        tvHouseLease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, HouseRentSelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Rental-housing entry opens PublishSeekingRentActivity, not a select screen.
        tvRentalHousing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PublishSeekingRentActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Activity entry opens ActivitySelectActivity.
        tvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivitySelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Job entry opens RecruitSelectActivity.
        tvJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, RecruitSelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Business entry opens BusinessSelectActivity.
        tvBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, BusinessSelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Car entry opens CarSelectActivity.
        tvCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, CarSelectActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Other entry opens PublishOthersActivity.
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (ZaiUKApplication.getUser_2() != null && !TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PublishOthersActivity.class);
                    if (!TextUtils.isEmpty(topic)) {
                        intent.putExtra("topic", topic);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Closing does not check the login state; it only reverses the icon animation and then
        // cancels.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops add_to_x, which fillAfter keeps applied, so x_to_add starts cleanly from
                // its own first frame.
                ivClose.clearAnimation();
                ivClose.startAnimation(x_to_add);

                // A Handler created here posts to the looper of the thread running the click
                // callback, so cancel runs on that same thread.
                Handler handler = new Handler();
                // Cancelling is delayed by 500 ms so x_to_add can play while the dialog is still
                // visible.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancel();
                    }
                }, 500);
            }
        });
    }
}
