/*
 * Lets the user pick a store rating from 0 to 5 by tapping five star views. Each tap sets which
 * stars are selected, a point text, a description and the value that getValue returns. Stars img,
 * img1, img2, img3 and img4 stand for ratings 1 to 5. Besides value, the stars' selected states
 * are the record of the current rating, and onClick reads them to decide whether a tap raises or
 * lowers it. A rating of 0 shows tvBlank in place of the point and description.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;

public class StoreRatingBar extends FrameLayout implements View.OnClickListener {

    private View img1;
    private View img2;
    private View img3;
    private View img4;
    private TextView tvPoint;
    private TextView tvDes;
    private TextView tvBlank;
    private View img;
    /**
     * The current rating is 0 until the first tap; onClick keeps it in step with the selected
     * stars, and nothing outside can set it.
     */
    private int value;
    /**
     * This container holds the point and description texts and is selected whenever the rating is
     * above 0.
     */
    private LinearLayout llText;

    public StoreRatingBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public StoreRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StoreRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Inflates the layout into this FrameLayout itself and binds the stars and texts by id; the
     * ids that onClick switches on must exist in this layout.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.store_comment_star_view, this);
        img = findViewById(R.id.img);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        llText = findViewById(R.id.ll_text);
        tvPoint = findViewById(R.id.tv_point);
        tvDes = findViewById(R.id.tv_des);
        tvBlank = findViewById(R.id.tv_blank);
        // All five stars share one handler, which tells them apart by id.
        img.setOnClickListener(this::onClick);
        img1.setOnClickListener(this::onClick);
        img2.setOnClickListener(this::onClick);
        img3.setOnClickListener(this::onClick);
        img4.setOnClickListener(this::onClick);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public void onClick(View v) {
        // Every text is hidden first, so each branch only has to turn on the ones it needs.
        tvBlank.setVisibility(View.GONE);
        tvPoint.setVisibility(View.GONE);
        tvDes.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.img:
                // Tapping the first star sets rating 1 unless the rating is already exactly 1, in
                // which case it drops to 0; a selected img1 means the rating is above 1.
                if (img1.isSelected() || !img.isSelected()) {
                    img.setSelected(true);
                    img1.setSelected(false);
                    img2.setSelected(false);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);
                    tvPoint.setText("1.0");
                    tvDes.setText("非常糟糕");
                    value = 1;
                } else {
                    // Clearing to 0 deselects llText and shows tvBlank in place of the point and
                    // description.
                    img.setSelected(false);
                    img1.setSelected(false);
                    img2.setSelected(false);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(false);
                    tvBlank.setVisibility(View.VISIBLE);
                    value = 0;
                }
                break;
            case R.id.img1:
                // The middle stars share one rule: tapping star k sets rating k when the rating is
                // below or above k, and steps it down to k - 1 when the rating is exactly k. At
                // rating 3, tapping img1 gives 2, tapping img2 gives 2, and tapping img3 gives 4.
                if (img2.isSelected() || !img1.isSelected()) {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(false);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("2.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("有些糟糕");
                    value = 2;
                } else {
                    // The rating here was exactly 2, so it steps down to 1 rather than clearing.
                    img.setSelected(true);
                    img1.setSelected(false);
                    img2.setSelected(false);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("1.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("非常糟糕");
                    value = 1;
                }
                break;
            case R.id.img2:
                if (img3.isSelected() || !img2.isSelected()) {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(true);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("3.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("可以尝试");
                    value = 3;
                } else {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(false);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("2.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("有些糟糕");
                    value = 2;
                }
                break;
            case R.id.img3:
                // Only rating 4 reaches the else branch here; ratings 0 to 3, and 5, all set 4.
                if (img4.isSelected() || !img3.isSelected()) {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(true);
                    img3.setSelected(true);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("4.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("推荐前往");
                    value = 4;
                } else {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(true);
                    img3.setSelected(false);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("3.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("可以尝试");
                    value = 3;
                }
                break;
            case R.id.img4:
                // The last star has no higher star to check, so tapping it at rating 5 steps down
                // to 4, and at any other rating sets 5.
                if (img4.isSelected()) {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(true);
                    img3.setSelected(true);
                    img4.setSelected(false);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("4.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("推荐前往");
                    value = 4;
                } else {
                    img.setSelected(true);
                    img1.setSelected(true);
                    img2.setSelected(true);
                    img3.setSelected(true);
                    img4.setSelected(true);
                    llText.setSelected(true);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText("5.0");
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("极力推荐");
                    value = 5;
                }
                break;
        }
    }
}
