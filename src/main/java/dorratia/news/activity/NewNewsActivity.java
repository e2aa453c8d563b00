/*
 * Collects a title and a plain-text body and hands them to NewsPreviewActivity for publishing. If
 * a NewDetailBean arrives as the "data" extra, the screen edits that article instead. initView
 * depends on getIntentData having filled mDetail first. The body is HTML-escaped and sent both as
 * a single type-3 item and as a div-wrapped HTML string. When the preview reports RESULT_OK for
 * request 1, this screen closes too.
 */
package dorratia.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.news.bean.AddNewsItemBean;
import dorratia.news.bean.NewDetailBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * desc: 写文章（非洲号）：输入标题和正文后进入预览页发布；传入 "data"（NewDetailBean）时为编辑已发布的文章
 */
public class NewNewsActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Null means a new article. Non-null prefills the fields and makes the preview request carry
     * isedit and the article id.
     */
    private NewDetailBean mDetail;

    /**
     * Passes no "data" extra, so the screen always opens in create mode.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewNewsActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_news;
    }

    @Override
    protected void getIntentData() {
        mDetail = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mDetail != null) {
            etTitle.setText(mDetail.getTitle());
            // Html.fromHtml turns the stored HTML back into plain text, so tags are dropped and
            // entities are decoded. For example, "&amp;" becomes "&". Null content gives an empty
            // box.
            etContent.setText(mDetail.getContent() == null ? "" : Html.fromHtml(mDetail.getContent()).toString());
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.tv_preview)
    public void onViewClick(View view) {
        // Both values are trimmed, so a title or body made only of spaces counts as empty and is
        // rejected below.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showShortToast(this, R.string.enter_title);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showShortToast(this, R.string.enter_content);
            return;
        }
        // 正文作为一段文字（类型 3）交给预览页，由预览页发布
        ArrayList<AddNewsItemBean> items = new ArrayList<>();
        AddNewsItemBean item = new AddNewsItemBean();
        item.setType(3);
        // htmlEncode escapes markup characters so the text is shown literally. For example, "a<b &
        // c" becomes "a&lt;b &amp; c".
        item.setContent(TextUtils.htmlEncode(content));
        items.add(item);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", items);
        bundle.putString("title", title);
        // Carries the same escaped body as one HTML fragment, for example "<div>a&lt;b</div>".
        bundle.putString("htmlstr", "<div>" + TextUtils.htmlEncode(content) + "</div>");
        if (mDetail != null) {
            bundle.putBoolean("isedit", true);
            // The long id comes from NewDetailBean.getId.
            bundle.putLong("id", mDetail.getId());
        }
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, NewsPreviewActivity.class).putExtras(bundle), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the preview, keeps this editor open
        // with its text intact.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
