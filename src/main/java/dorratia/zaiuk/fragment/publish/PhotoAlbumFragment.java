/*
 * Lets the user pick up to maxSelected images from the device's media store, pan and zoom each one
 * in a PhotoView preview, and return the processed paths to the host activity. The host sets the
 * first, note, one-to-one and max-selected flags before the view is created, and onViewCreated
 * sizes the preview from them. onActivityCreated then starts a worker thread that queries images
 * and sends message 1 to the main-thread handler, which fills a three-column grid. Taps on the
 * grid update the listData flags, listPosition and selectedPosition, and matrix changes on the
 * preview are written back into the bean at selectedPosition. Confirming passes each selected bean
 * to ProcessingImagesUtil on another thread, together with the shared listPath and handler, and
 * the handler's message 333 joins listPath into the activity result.
 */
package dorratia.zaiuk.fragment.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.PhotoAlbumBean;
import dorratia.zaiuk.fragment.publish.adapter.PhotoAlbumAdapter;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.ProcessingImagesUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SquareRelativeLayout;
import dorratia.zaiuk.view.photoview.OnMatrixChangedListener;
import dorratia.zaiuk.view.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoAlbumFragment extends Fragment {
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Images found by loadImage, in path-descending order. It is assigned on the worker thread and
     * read by the handler, the grid and the matrix listener, so it stays null until the query
     * starts.
     */
    private List<PhotoAlbumBean> listData;
    /**
     * Index into listData whose pan and zoom the matrix listener records. -1 means no item has
     * been tapped yet, and the scale toggle then falls back to 0.
     */
    private int selectedPosition;
    /**
     * Must match case 1 in handler, which treats it as the end of the image query.
     */
    private static final int SEARCH_FINISH = 1;

    /** 判断是否是新建笔记的图片处理*/
    private boolean isNote;
    /** 是否显示1:1比例 */
    private boolean isOneToOne;
    /** 最多选择的图片数量 */
    private int maxSelected;
    /** 用来存放选中图片的位置 */
    private List<Integer> listPosition;
    /** 用来存放裁剪处理后的图片地址 */
    private List<String> listPath;
    @BindView(R.id.title) RelativeLayout rlTitle;
    @BindView(R.id.layout) SquareRelativeLayout squareRelativeLayout;
    @BindView(R.id.photo) PhotoView photoView;
    @BindView(R.id.scale_layout) FrameLayout frScale;// 1：1布局
    @BindView(R.id.scale) ImageView ivScale;
    @BindView(R.id.recycler) RecyclerView recyclerView;

    /**
     * Set by setFirst before the view is created. When true, the 1:1 toggle may appear (only for
     * notes); otherwise the toggle is hidden and the saved isOneToOne fixes the preview width.
     */
    private boolean isFirst;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        // Keeps the Unbinder so onDestroyView can null the bound views; the handler checks
        // recyclerView for null to detect that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on every view creation, so the matrix listener records nothing until an item is
        // tapped.
        selectedPosition = -1;

        // 设置Toolbar的margins top
        LinearLayout.LayoutParams paramsLinear = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        // Pushes the title bar below the status bar; the margin is 0 if the system dimension
        // cannot be found.
        paramsLinear.setMargins(0, getStatusBarHeight(), 0, 0);
        rlTitle.setLayoutParams(paramsLinear);

        // Fresh lists are made each time the view is created, so any earlier selection is dropped.
        listPosition = new ArrayList<>();
        listPath = new ArrayList<>();

        if (isFirst) {
            // 首次进入

            // 笔记处理图片时，才显示1:1选择
            if (isNote) {
                frScale.setVisibility(View.VISIBLE);
            } else {
                frScale.setVisibility(View.GONE);
            }

            // 默认显示4:3图片
            squareRelativeLayout.post(() -> photoView.post(() -> {
                // Posting on the container and then on the PhotoView waits for layout, so getWidth
                // returns the measured width instead of 0. The preview takes 0.75 of it, e.g. a
                // 1080 px container gives 810 px.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = (int) (squareRelativeLayout.getWidth() * 0.75);
                photoView.setLayoutParams(layoutParams);
            }));
        } else {
            // 非首次进入

            // 不显示1:1选择
            frScale.setVisibility(View.GONE);

            // 根据isOneToOne设置是否加载1:1布局
            if (isOneToOne) {
                // 1:1
                squareRelativeLayout.post(() -> photoView.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                    // 1:1 mode uses the container's full width.
                    layoutParams.width = squareRelativeLayout.getWidth();
                    photoView.setLayoutParams(layoutParams);
                }));
            } else {
                // 默认显示4:3图片
                squareRelativeLayout.post(() -> photoView.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                    layoutParams.width = (int) (squareRelativeLayout.getWidth() * 0.75);
                    photoView.setLayoutParams(layoutParams);
                }));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // loadImage needs getActivity for the content resolver, so it runs once the activity
        // exists; listener relies on photoView, which is bound by now.
        loadImage();

        listener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means a later showDialog(false) finds null and does nothing, and
        // showDialog(true) builds a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // After this every bound view field is null, and a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * These setters only take effect when called before onViewCreated, which reads the flags.
     * setOneToOne is also flipped by the scale toggle and sent back as the ratio extra.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setNote(boolean note) {
        isNote = note;
    }

    /**
     * maxSelected starts at 0, so no image can be selected until this is called with a positive
     * value.
     */
    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setOneToOne(boolean oneToOne) {
        isOneToOne = oneToOne;
    }

    @OnClick({R.id.back, R.id.scale_layout, R.id.sure})
    public void click(@NonNull View view) {
        switch (view.getId()) {
            case R.id.back:
                // 返回
                if (getActivity() == null) {
                    return;
                }
                // Back also reports RESULT_OK, with isBack true and no path, so the caller must
                // check that extra to tell it apart from a confirm.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("isBack", true));
                getActivity().finish();
                break;
            case R.id.scale_layout:
                // 1:1和4:3切换
                if (isOneToOne) {
                    isOneToOne = false;

                    ivScale.setImageResource(R.mipmap.icon_show_one_to_one);

                    squareRelativeLayout.post(() -> photoView.post(() -> {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                        layoutParams.width = (int) (squareRelativeLayout.getWidth() * 0.75);
                        photoView.setLayoutParams(layoutParams);

                        toDealWithImage(selectedPosition == -1 ? 0 : selectedPosition);
                    }));
                } else {
                    isOneToOne = true;

                    ivScale.setImageResource(R.mipmap.icon_show_four_to_three);

                    squareRelativeLayout.post(() -> photoView.post(() -> {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                        layoutParams.width = squareRelativeLayout.getWidth();
                        photoView.setLayoutParams(layoutParams);

                        toDealWithImage(selectedPosition == -1 ? 0 : selectedPosition);
                    }));
                }
                break;
            case R.id.sure:
                // 确定
                if (listPosition.size() == 0) {
                    ToastUtil.show(getActivity(), "请选择图片");
                    return;
                }

                showDialog(true);

                // The preview size is read here on the main thread and handed to the worker, so
                // the worker never reads the views.
                int width = photoView.getWidth();
                int height = photoView.getHeight();

                new Thread(() -> {
                    // Cleared first so results from an earlier confirm are not mixed in. Each deal
                    // call gets its index i, the total count, the shared listPath and the handler.
                    listPath.clear();
                    for (int i = 0; i < listPosition.size(); i ++) {
                        // 处理图片
                        ProcessingImagesUtil.getInstance().deal(listData.get(listPosition.get(i)), width, height, i, listPosition.size(), listPath, handler);
                    }
                }).start();
                break;
        }
    }

    @Nullable
    private Handler handler = new Handler() {

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // recyclerView is null once onDestroyView has unbound the views, so a query
                    // that finishes after that point touches nothing.
                    if (recyclerView == null) {
                        break;
                    }
                    setRecyclerView();

                    showDialog(false);

                    // An empty list, including the null-cursor case, still builds an empty grid
                    // but also shows a toast.
                    if(listData.size() == 0 ){
                        ToastUtil.show(getActivity(), "未查询到图片");
                    }
                    break;
                case 333:
                    Intent intent;

                    // Joins listPath with commas in list order, e.g. /a.jpg and /b.jpg become
                    // /a.jpg,/b.jpg.
                    StringBuilder path = new StringBuilder();
                    for(int a = 0; a < listPath.size(); a++){
                        if( a != 0){
                            path.append(",");
                        }
                        path.append(listPath.get(a));
                    }

                    intent = new Intent();
                    intent.putExtra("path", path.toString());
                    // ratio tells the caller which preview ratio was active when the user
                    // confirmed.
                    intent.putExtra("ratio", isOneToOne);

                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
            }
        }
    };

    /** 获取状态栏高度 */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the dimension is absent, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** 显示/隐藏 loading 页面 */
    private void showDialog(boolean isShow) {
        // The dialog is built once and reused; hiding cancels it but keeps the instance. Touches
        // outside the dialog don't close it, so the user waits for the query or the processing to
        // finish.
        if(isShow){
            if(loadingDialog == null){
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }else{
            if(loadingDialog != null){
                loadingDialog.cancel();
            }
        }
    }

    /** 加载图片 */
    private void loadImage() {
        // The dialog stays up until handler message 1 hides it.
        showDialog(true);
        new Thread(() -> {
            // Runs on the worker thread. Sorting on the DATA column orders rows by file path,
            // descending, and requireNonNull throws if the fragment is already detached.
            Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Images.Media.DATA + " DESC");
            // Assigned before any row is read, so the handler sees an empty list when the cursor
            // is null.
            listData = new ArrayList<>();
            if(cursor == null){
                handler.sendEmptyMessage(SEARCH_FINISH);
            } else {
                while(cursor.moveToNext()){
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null) {
                        continue;
                    }
                    // 跳过父目录为zuk的图片
                    String[] key = path.split("/");
                    if (key.length > 1) {
                        if (!key[key.length - 2].equals("zuk")) {
                            listData.add(new PhotoAlbumBean(path, new Matrix(), 1, 0, 0, false, false));
                        }
                    } else {
                        listData.add(new PhotoAlbumBean(path, new Matrix(), 1, 0, 0, false, false));
                    }
                }
                cursor.close();
                handler.sendEmptyMessage(SEARCH_FINISH);
            }
        }).start();
    }

    /** 设置列表 */
    private void setRecyclerView(){
        // Three columns. The grid and adapter are rebuilt each time message 1 arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager( getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Item 0 is previewed and marked seeBig but not selected, and selectedPosition stays -1,
        // so panning it is not recorded.
        if (listData.size() > 0) {
            listData.get(0).setSeeBig(true);
            GlideUtil.loadImageWithPlaceholder(getActivity(), listData.get(0).getPath(), R.mipmap.icon_load_picture_failure, photoView);

            // Fitting waits for both views to lay out, so photoView has its final width.
            squareRelativeLayout.post(() -> photoView.post(() -> toDealWithImage(0)));
        }

        PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(getActivity(), listData);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener((position) -> {
            // Tapping a selected item deselects it and moves the preview to another selected item.
            if( listData.get(position).isSelected() ){// 再次选中

                // Clears the seeBig flag on only the first previewed item found.
                for (int j = 0; j < listData.size(); j ++) {
                    if (listData.get(j).isSeeBig()) {// 刚才正在显示的项目
                        listData.get(j).setSeeBig(false);
                        adapter.notifyItemChanged(j);
                        break;
                    }
                }

                listData.get(position).setSelected(false);
                adapter.notifyItemChanged(position);

                // When other selections remain, the preview moves to the one selected just before
                // this item, or to the next one if this item was first. For example, with
                // listPosition [5, 2, 9], removing 2 shows 5 and removing 5 shows 2, each with its
                // saved matrix restored.
                if (listPosition.size() - 1 != 0) {
                    int a = -1;
                    for (int j = 0; j < listPosition.size(); j ++) {
                        if (listPosition.get(j) == position) {
                            a = j;
                            break;
                        }
                    }

                    if (a == 0) {
                        selectedPosition = listPosition.get(1);
                        GlideUtil.loadImageWithPlaceholder(getActivity(), listData.get(listPosition.get(1)).getPath(), R.mipmap.icon_load_picture_failure, photoView);
                        setPhotoViewScale(listPosition.get(1));

                        listData.get(listPosition.get(1)).setSeeBig(true);
                        adapter.notifyItemChanged(listPosition.get(1));
                    } else {
                        selectedPosition = listPosition.get(a - 1);
                        GlideUtil.loadImageWithPlaceholder(getActivity(), listData.get(listPosition.get(a - 1)).getPath(), R.mipmap.icon_load_picture_failure, photoView);
                        setPhotoViewScale(listPosition.get(a - 1));

                        listData.get(listPosition.get(a - 1)).setSeeBig(true);
                        adapter.notifyItemChanged(listPosition.get(a - 1));
                    }
                } else {
                    // When the last selection is removed, item 0 is previewed again, without
                    // touching selectedPosition.
                    GlideUtil.loadImageWithPlaceholder(getActivity(), listData.get(0).getPath(), R.mipmap.icon_load_picture_failure, photoView);

                    listData.get(0).setSeeBig(true);
                    adapter.notifyItemChanged(0);
                }

                // remove(m) removes by index, so it drops the matching entry rather than treating
                // position as a value.
                for (int m = 0; m < listPosition.size(); m ++) {
                    if (listPosition.get(m) == position) {
                        listPosition.remove(m);
                        break;
                    }
                }
            }else{// 第一次选中
                // Selection is refused once listPosition holds maxSelected entries.
                if( listPosition.size() < maxSelected ){
                    for (int j = 0; j < listData.size(); j ++) {
                        if (listData.get(j).isSeeBig()) {// 刚才正在显示的项目
                            listData.get(j).setSeeBig(false);
                            adapter.notifyItemChanged(j);
                            break;
                        }
                    }

                    selectedPosition = position;
                    GlideUtil.loadImageWithPlaceholder(getActivity(), listData.get(position).getPath(), R.mipmap.icon_load_picture_failure, photoView);

                    // A newly selected item is fitted to the preview rather than restored from a
                    // saved matrix.
                    toDealWithImage(position);

                    listData.get(position).setSeeBig(true);
                    listData.get(position).setSelected(true);
                    adapter.notifyItemChanged(position);

                    // listPosition keeps selection order, which is the order in which items are
                    // passed to processing on confirm.
                    listPosition.add(position);
                }else{
                    ToastUtil.show(getActivity(), "最多只可选择"+ maxSelected  +"张图片");
                }
            }
        });
    }

    private void listener() {
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Records the preview's pan and zoom into the bean being edited: the displayed
                // rect's left, top and centre, a copy of the PhotoView's supplementary matrix, and
                // its scale. Nothing is stored while selectedPosition is -1 or after the views are
                // unbound.
                if (selectedPosition > -1 && listData != null && photoView != null) {
                    listData.get(selectedPosition).setAfterScaleX(rect.left);
                    listData.get(selectedPosition).setAfterScaleY(rect.top);
                    listData.get(selectedPosition).setCenterX(rect.centerX());
                    listData.get(selectedPosition).setCenterY(rect.centerY());

                    // reset followed by getSuppMatrix overwrites the bean's own Matrix in place.
                    listData.get(selectedPosition).getMatrix().reset();
                    photoView.getSuppMatrix(listData.get(selectedPosition).getMatrix());
                    listData.get(selectedPosition).setScale(photoView.getScale());
                }
            }
        });
    }

    /** 设置Matrix */
    private void setPhotoViewScale(int position){
        photoView.post(new Runnable() {
            @Override
            public void run() {
                // Restores the matrix that the matrix listener saved for that item.
                photoView.setSuppMatrix(listData.get(position).getMatrix());
            }
        });
    }

    /** 根据比例等信息，初步处理图片 */
    private void toDealWithImage(final int position) {
        // Returns without doing anything for a null list, an out-of-range index or a missing file.
        if (listData == null || position >= listData.size()) {
            return;
        }
        File file = new File(listData.get(position).getPath());
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(listData.get(position).getPath(), options);
            final int width = options.outWidth;
            final int height = options.outHeight;

            photoView.post(new Runnable() {
                @Override
                public void run() {
                    // An axis gets a scale only when the image is smaller than the preview on that
                    // axis, and the larger scale wins. For an 810×1080 preview, a 400×300 image
                    // gives 2.025 and 3.6, so 3.6 is used; a 500×2000 image gives 1.62 and -1, so
                    // 1.62 is used. An image at least as large as the preview on both axes keeps
                    // -1 on both and is left unscaled.
                    float scaleWidth = -1, scaleHeight = -1;
                    if (width < photoView.getWidth()) {
                        scaleWidth = (float) photoView.getWidth() / (float) width;
                    }
                    if (height < photoView.getHeight()) {
                        scaleHeight = (float) photoView.getHeight() / (float) height;
                    }

                    if (scaleWidth != -1 || scaleHeight != -1) {
                        if (scaleWidth >= scaleHeight) {
                            photoView.setScale(scaleWidth);
                            listData.get(position).setShowScale(scaleWidth);
                        } else if (scaleHeight > scaleWidth) {
                            photoView.setScale(scaleHeight);
                            listData.get(position).setShowScale(scaleHeight);
                        }
                    }
                }
            });
        }
    }
}
