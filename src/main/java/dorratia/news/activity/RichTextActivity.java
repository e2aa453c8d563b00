/*
 * Lets the user write or edit rich text in a RichEditor and returns the result to the caller as
 * HTML. Toolbar rows toggle bold, underline and italic, open popups for font size and alignment,
 * or open a dialog that inserts a link. Each toggle flips a local flag that only decides whether
 * its icon is highlighted. Confirm wraps the editor's HTML in a paragraph tag and returns it in
 * the "html" result extra; cancel just closes. startAction uses startActivity, which delivers no
 * result, so a caller that needs the HTML must start this screen for a result.
 */
package dorratia.news.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import dorratia.alarm.utils.LogUtils;
import dorratia.news.view.AddLinkDialog;
import dorratia.news.view.SanJiaoView;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;

import jp.wasabeef.richeditor.RichEditor;

public class RichTextActivity extends BaseActivity {

    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.img_underline)
    ImageView imgUnderline;
    @BindView(R.id.ly_underline)
    LinearLayout lyUnderline;
    @BindView(R.id.img_bold)
    ImageView imgBold;
    @BindView(R.id.ly_bold)
    LinearLayout lyBold;
    @BindView(R.id.img_italic)
    ImageView imgItalic;
    @BindView(R.id.ly_italic)
    LinearLayout lyItalic;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.ly_font)
    LinearLayout lyFont;
    @BindView(R.id.ly_paragraph)
    LinearLayout lyParagraph;
    @BindView(R.id.ly_link)
    LinearLayout lyLink;
    @BindView(R.id.preview)
    TextView preview;

    /**
     * Starting HTML from the "html" extra; it is null when the screen is opened without it.
     */
    private String html;

    /**
     * These flags change only when their toolbar row is clicked, so the icon highlight follows the
     * number of clicks. It does not read the formatting at the cursor.
     */
    boolean isUnderLine = false;
    boolean isBold = false;
    boolean isItalic = false;
    /**
     * Each popup is built on its first use and then reused; the same goes for its root view.
     */
    private PopupWindow FontSizePopup;
    private PopupWindow paragraphPopup;
    View viewFontSize;
    View viewParagraph;
    /**
     * Screen position for each popup, worked out once when the popup is built and reused on every
     * later show.
     */
    int xParagraph, xFontSize, yParagraph, yFontSize;

    /**
     * Opens an empty editor; getStringExtra("html") is then null and initView skips setHtml.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, RichTextActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the editor filled with the given HTML.
     */
    public static void startAction(Context mContext, String html) {
        Intent intent = new Intent(mContext, RichTextActivity.class).putExtra("html", html);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click method to views in this activity's window after the
        // superclass onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_rich_text;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the key is absent, which the emptiness check below
        // handles.
        html = getIntent().getStringExtra("html");
        // 设置默认字体大小
        mEditor.setEditorFontSize(24);
        // 设置默认字体颜色
        mEditor.setEditorFontColor(Color.BLACK);
        // 设置内边距
        mEditor.setPadding(10, 10, 10, 10);
        // 设置编辑器内容占位符文本
        mEditor.setPlaceholder("Insert text here...");
        mEditor.setInputEnabled(true);
        // Sets the size for text typed from here on, separate from the editor's default font size
        // above.
        mEditor.setFontSize(24);
        mEditor.setEditorHeight(getWindow().getDecorView().getHeight());
        mEditor.findFocus();
        // Gives the editor focus so typing can start without a tap.
        mEditor.focusEditor();

        // Content is loaded only for a non-empty extra, so a new text starts from the placeholder.
        if (!TextUtils.isEmpty(html)) {
            mEditor.setHtml(html);
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.ly_link, R.id.ly_bold, R.id.ly_italic, R.id.ly_paragraph, R.id.ly_underline, R.id.ly_font, R.id.tv_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {

        // One handler serves every toolbar row plus cancel and confirm, and dispatches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.ly_bold:
                // Refocuses the editor before the command, so the format applies to the editor's
                // text and selection.
                mEditor.focusEditor();
                mEditor.setBold();
                // The flag flips after the command, and the icon gets the selected background when
                // it is true and a transparent one when it is false.
                isBold = !isBold;
                imgBold.setBackgroundResource(isBold ? R.drawable.bg_richtext_selected : R.color.transparent);
                break;
            case R.id.ly_underline:
                mEditor.focusEditor();
                mEditor.setUnderline();
                isUnderLine = !isUnderLine;
                imgUnderline.setBackgroundResource(isUnderLine ? R.drawable.bg_richtext_selected : R.color.transparent);
                break;
            case R.id.ly_italic:
                mEditor.focusEditor();
                mEditor.setItalic();
                isItalic = !isItalic;
                imgItalic.setBackgroundResource(isItalic ? R.drawable.bg_richtext_selected : R.color.transparent);
                break;
            case R.id.ly_font:
                showFontSize();
                break;
            case R.id.ly_paragraph:
                showParagraph();
                break;
            case R.id.ly_link:
                // A new dialog is built on each click; its callback inserts the link only when the
                // dialog reports one.
                AddLinkDialog addLinkDialog = new AddLinkDialog(this);
                addLinkDialog.setOnCallListener(new AddLinkDialog.onCallListener() {
                    @Override
                    public void call(String title, String url) {
                        if (!title.contains("https")) {
                            title = "https://" + title;
                        }
                        // RichEditor.insertLink takes the link target first and the shown text
                        // second, so the prefixed value becomes the href.
                        mEditor.insertLink(title, url);
                    }
                });
                addLinkDialog.show();
                break;
            case R.id.tv_cancel:
                // Finishing without setResult gives the caller RESULT_CANCELED, and the edited
                // text is discarded.
                finish();
                break;
            case R.id.btn_confirm:
                // Wraps the editor's current HTML in a single p element.
                String result = "<p>" + mEditor.getHtml() + "</p>";
                // The caller reads the result from the "html" extra, the same key used to pass
                // HTML into this screen.
                setResult(RESULT_OK, new Intent().putExtra("html", result));
                LogUtils.e("html", result);
                finish();
                break;
        }
    }

    private void showFontSize() {
        // The popup, its listeners and its position are set up only on the first call; later calls
        // just show it again.
        if (FontSizePopup == null) {
            viewFontSize = View.inflate(this, R.layout.pop_fontsize, null);
            // The true argument makes the popup focusable, so it takes touches and the back key
            // while shown.
            FontSizePopup = new PopupWindow(viewFontSize, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

            FontSizePopup.setOutsideTouchable(true);

            ImageView imgSmall = viewFontSize.findViewById(R.id.img_small);
            ImageView imgMid = viewFontSize.findViewById(R.id.img_mid);
            ImageView imgBig = viewFontSize.findViewById(R.id.img_big);
            // Each size choice highlights its own icon, applies the size to the editor and closes
            // the popup.
            imgSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // small
                    setBgSelect(imgSmall, imgMid, imgBig, 1);
                    // Sizes use the HTML font-size scale from 1 to 7; small, mid and big map to 2,
                    // 4 and 7.
                    mEditor.setFontSize(2);
                    FontSizePopup.dismiss();
                }
            });

            imgMid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mid
                    setBgSelect(imgSmall, imgMid, imgBig, 2);
                    mEditor.setFontSize(4);
                    FontSizePopup.dismiss();
                }
            });

            imgBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // big
                    setBgSelect(imgSmall, imgMid, imgBig, 3);
                    mEditor.setFontSize(7);
                    FontSizePopup.dismiss();
                }
            });

            SanJiaoView sanJiaoView = viewFontSize.findViewById(R.id.sanjiaoView);
            LinearLayout sanJiaoCard = viewFontSize.findViewById(R.id.sanJiao_card);

            FontSizePopup.setTouchable(true);// 设置popupwindow可点击
            FontSizePopup.setBackgroundDrawable(new BitmapDrawable());// 设置popupwindow外部可点击

            //获取按钮在窗体的坐标
            int[] location = new int[2];
            // Gets the font row's top-left corner in window coordinates, which is the reference
            // for placing the popup above it.
            lyFont.getLocationInWindow(location);

            // UNSPECIFIED specs let the inflated popup report its natural size before it has been
            // shown.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int spec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            viewFontSize.measure(spec, spec1);
            int popupWindow_width = viewFontSize.getMeasuredWidth();
            int popupWindow_height = viewFontSize.getMeasuredHeight();

            lyFont.measure(spec, spec1);
            // Uses the row's laid-out width and not the measured one, so the row must already be
            // laid out for the centring to be right.
            int view_width = lyFont.getWidth();


            sanJiaoView.measure(spec, spec1);
            // Centres the popup over the row. For example, with the row at x 300 and 120 wide and
            // a popup 200 wide, x = 300 + 60 - 100 = 260.
            xFontSize = (location[0] + view_width / 2) - popupWindow_width / 2;
            // Places the popup's bottom edge at the row's top. For example, with the row at y 1500
            // and a popup 90 tall, y = 1410.
            yFontSize = location[1] - popupWindow_height;
        }

        // NO_GRAVITY makes x and y absolute window coordinates, so the cached values are used
        // exactly as computed.
        FontSizePopup.showAtLocation(lyFont, Gravity.NO_GRAVITY, xFontSize, yFontSize);
    }

    /**
     * Highlights only the icon whose position (1, 2 or 3) equals value; any other value clears all
     * three. It is shared by the font-size and alignment popups.
     */
    private void setBgSelect(ImageView imgSmall, ImageView imgMid, ImageView imgBig, int value) {
        imgSmall.setBackgroundResource(value == 1 ? R.drawable.bg_richtext_selected : R.color.transparent);
        imgMid.setBackgroundResource(value == 2 ? R.drawable.bg_richtext_selected : R.color.transparent);
        imgBig.setBackgroundResource(value == 3 ? R.drawable.bg_richtext_selected : R.color.transparent);
    }

    private void showParagraph() {
        // Built once like the font-size popup, with the same measure-and-centre placement above
        // the paragraph row.
        if (paragraphPopup == null) {
            viewParagraph = View.inflate(this, R.layout.pop_paragragh, null);
            paragraphPopup = new PopupWindow(viewParagraph,
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            paragraphPopup.setOutsideTouchable(true);

            ImageView imgLeft = viewParagraph.findViewById(R.id.img_left);
            ImageView imgCenter = viewParagraph.findViewById(R.id.img_center);
            ImageView imgRight = viewParagraph.findViewById(R.id.img_right);
            imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // left
                    mEditor.setAlignLeft();
                    // Applies the alignment first, then marks the chosen icon, then closes the
                    // popup.
                    setBgSelect(imgLeft, imgCenter, imgRight, 1);
                    paragraphPopup.dismiss();
                }
            });

            imgCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // center
                    mEditor.setAlignCenter();
                    setBgSelect(imgLeft, imgCenter, imgRight, 2);
                    paragraphPopup.dismiss();
                }
            });

            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // right
                    mEditor.setAlignRight();
                    setBgSelect(imgLeft, imgCenter, imgRight, 3);
                    paragraphPopup.dismiss();
                }
            });

            SanJiaoView sanJiaoView = viewParagraph.findViewById(R.id.sanjiaoView);
            LinearLayout sanJiaoCard = viewParagraph.findViewById(R.id.sanJiao_card);

            paragraphPopup.setTouchable(true);// 设置popupwindow可点击
            paragraphPopup.setBackgroundDrawable(new BitmapDrawable());// 设置popupwindow外部可点击

            //获取按钮在窗体的坐标
            int[] location = new int[2];
            lyParagraph.getLocationInWindow(location);

            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int spec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            viewParagraph.measure(spec, spec1);
            int popupWindow_width = viewParagraph.getMeasuredWidth();
            int popupWindow_height = viewParagraph.getMeasuredHeight();

            lyParagraph.measure(spec, spec1);
            int view_width = lyParagraph.getWidth();


            sanJiaoView.measure(spec, spec1);
            // Same centring as the font-size popup, worked out against the paragraph row's
            // position and width.
            xParagraph = (location[0] + view_width / 2) - popupWindow_width / 2;
            yParagraph = location[1] - popupWindow_height;
        }

        // Shows the popup at the position cached on first use, even if the toolbar has moved
        // since.
        paragraphPopup.showAtLocation(lyParagraph, Gravity.NO_GRAVITY, xParagraph, yParagraph);
    }
}
