/*
 * Bottom sheet dialog for picking a floor plan as four counts: rooms, halls, kitchens and toilets,
 * each on its own cyclic wheel. Starting positions come from the counts given to the constructor;
 * the context-only constructor leaves all four at 0. Pressing Finish closes the dialog and reports
 * the four wheels' current indexes to OnFinishClickListener. Cancel only closes it.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.adapter.DoorModelSelectionAdapter;

public class DoorModelSelectionDialog extends Dialog {

    private TextView tvCancel, tvFinish;

    private WheelView wvRoom;
    private WheelView wvHall;
    private WheelView wvKitchen;
    private WheelView wvToilet;

    /**
     * Initial wheel positions. They are read once in initView and are not updated when the wheels
     * move.
     */
    private int roomNum;
    private int hallNum;
    private int kitchenNum;
    private int toiletNum;

    public DoorModelSelectionDialog(@NonNull Context context){
        super(context, R.style.Dialog);
    }

    /**
     * Each count is used directly as the starting item index of its wheel; for example, roomNum 2
     * starts the room wheel at its third entry.
     */
    public DoorModelSelectionDialog(@NonNull Context context, int roomNum, int hallNum, int kitchenNum, int toiletNum) {
        super(context, R.style.Dialog);
        this.roomNum = roomNum;
        this.hallNum = hallNum;
        this.kitchenNum = kitchenNum;
        this.toiletNum = toiletNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window is pinned to the bottom, its decor padding is removed and its width is set to
        // MATCH_PARENT, so the sheet spans the full screen width.
        if (window != null){
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lps = window.getAttributes();
            lps.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lps);
        }
        setContentView(R.layout.dialog_door_model_selection);

        // initView must run before click, since click attaches listeners to the text views that
        // initView looks up.
        initView();
        click();
    }

    private void initView(){
        tvCancel = findViewById(R.id.cancel);
        tvFinish = findViewById(R.id.finish);
        wvRoom = findViewById(R.id.room);
        wvHall = findViewById(R.id.hall);
        wvKitchen = findViewById(R.id.kitchen);
        wvToilet = findViewById(R.id.toilet);

        // The second argument selects which stored count sets the wheel's starting item: 0 room, 1
        // hall, 2 kitchen, 3 toilet. The same codes are given to each wheel's adapter.
        setWheelView(wvRoom, 0);
        setWheelView(wvHall, 1);
        setWheelView(wvKitchen, 2);
        setWheelView(wvToilet, 3);
        wvRoom.setAdapter(new DoorModelSelectionAdapter(0));
        wvHall.setAdapter(new DoorModelSelectionAdapter(1));
        wvKitchen.setAdapter(new DoorModelSelectionAdapter(2));
        wvToilet.setAdapter(new DoorModelSelectionAdapter(3));
    }

    private void setWheelView(WheelView wheelView, int type){
        // Cyclic wheels wrap around, so scrolling past the last entry returns to the first.
        wheelView.setCyclic(true);
        wheelView.setTextColorCenter(Color.parseColor("#1D1C1A"));//设置中心文字颜色
        wheelView.setTextColorOut(Color.parseColor("#999999"));//设置两边文字颜色
        wheelView.setTextSize(16);
        wheelView.setTextXOffset(0);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerColor(Color.TRANSPARENT);//设置分割线的颜色
        wheelView.setLineSpacingMultiplier(3);// 设置间距
        switch (type){
            // Both branches give the same position: a nonzero count is passed as is, and a zero
            // count passes 0.
            case 0:
                if (roomNum != 0){
                    wheelView.setCurrentItem(roomNum);
                }else {
                    wheelView.setCurrentItem(0);
                }
                break;
            case 1:
                if (hallNum != 0){
                    wheelView.setCurrentItem(hallNum);
                }else {
                    wheelView.setCurrentItem(0);
                }
                break;
            case 2:
                if (kitchenNum != 0){
                    wheelView.setCurrentItem(kitchenNum);
                }else {
                    wheelView.setCurrentItem(0);
                }
                break;
            case 3:
                if (toiletNum != 0){
                    wheelView.setCurrentItem(toiletNum);
                }else {
                    wheelView.setCurrentItem(0);
                }
                break;
            // Any other type code starts the wheel at item 0.
            default:
                wheelView.setCurrentItem(0);
                break;
        }
    }

    private void click(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, but the wheels keep their
                // positions. The values read below are therefore the ones shown at the moment of
                // the tap.
                cancel();
                if (onFinishClickListener != null){
                    onFinishClickListener.onFinishClickListener(wvRoom.getCurrentItem(), wvHall.getCurrentItem(),
                            wvKitchen.getCurrentItem(), wvToilet.getCurrentItem());
                }
            }
        });
    }

    private OnFinishClickListener onFinishClickListener;

    /**
     * Returns this so the listener can be set in a chained call after construction.
     */
    public DoorModelSelectionDialog setOnFinishClickListener(OnFinishClickListener onFinishClickListener){
        this.onFinishClickListener = onFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener{
        /**
         * Parameters are wheel item indexes as returned by getCurrentItem, in room, hall, kitchen,
         * toilet order.
         */
        void onFinishClickListener(int bRoom, int hall, int kitchen, int toilet);
    }
}
