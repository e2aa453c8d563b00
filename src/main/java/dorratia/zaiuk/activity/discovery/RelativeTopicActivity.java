/*
 * Shows content related to one topic as four swipeable pages (notes, market, city, questions)
 * under a sliding tab strip, with the topic name from the launching intent as the title.
 * getIntentData reads and tidies the name. initView fills the pager adapter and links the tab
 * strip to the pager. addListener registers this activity as the page listener, so onPageSelected
 * asks the fragment on the selected page to load data for the topic. Other code can read the
 * tidied name through getKeyWord.
 */
package dorratia.zaiuk.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.adapter.RelativeTopicPagerAdapter;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.topic.BaseTopicFragment;
import dorratia.zaiuk.fragment.topic.CityFragment;
import dorratia.zaiuk.fragment.topic.MarketFragment;
import dorratia.zaiuk.fragment.topic.NoteFragment;
import dorratia.zaiuk.fragment.topic.QuestionFragment;

/**
 * 描述：相关话题
 * <p>
 */
public class RelativeTopicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private static final int NOTE = 0;
	private static final int MARKET = 1;
	private static final int CITY = 2;
	private static final int QUESTION = 3;

	@BindView(R.id.relative_topic_viewpager)
	ViewPager viewPager;
	@BindView(R.id.toolbar_title)
	TextView tvTitle;
	@BindView(R.id.sliding_tab)
	SlidingTabLayout slidingTabLayout;

	private RelativeTopicPagerAdapter mPagerAdapter;
	private String topicName;

	@Override
	protected void getIntentData() {
		super.getIntentData();
		// The topic name arrives under the "extra" key and is null when the intent does not carry
		// it.
		topicName = getIntent().getStringExtra("extra");
		// Drops one leading '#', so "#travel" becomes "travel". A null or empty name is left as it
		// is.
		if (!TextUtils.isEmpty(topicName) && topicName.trim().startsWith("#")) {
			topicName = topicName.substring(1);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The order of these adds fixes each fragment's position. onPageSelected casts by position
		// (0 note, 1 market, 2 city, 3 question), so reordering them makes those casts throw
		// ClassCastException.
		mPagerAdapter = new RelativeTopicPagerAdapter(this, getSupportFragmentManager());
		mPagerAdapter.addFragment(new NoteFragment());
		mPagerAdapter.addFragment(new MarketFragment());
		mPagerAdapter.addFragment(new CityFragment());
		mPagerAdapter.addFragment(new QuestionFragment());
		viewPager.setAdapter(mPagerAdapter);
		// Keeps one page on each side of the current page alive alongside it.
		viewPager.setOffscreenPageLimit(1);

		// Only a null name falls back to the generic topic string; an empty name is shown as an
		// empty title.
		String title = (topicName == null) ? getResources().getString(R.string.topic) : topicName;
		tvTitle.setText(title);

		// 关联viewPager
		slidingTabLayout.setViewPager(viewPager);
	}

	@Override
	protected void addListener() {
		slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// onPageSelected已经帮忙刷新列表了
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		// ViewPager calls onPageSelected when the current page changes, whether by swipe or by tab
		// tap, but not for the page shown first.
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * Returns the name without its leading '#', or null if the intent carried none.
	 */
	public String getKeyWord() {
		return topicName;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_topic_relative;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each case casts to the fragment class added at that index in initView and calls its
		// loader with the topic name and true. A position outside 0 to 3 does nothing.
		switch (position) {
			case 0:
				BaseTopicFragment item = (BaseTopicFragment) mPagerAdapter.getItem(position);
				((NoteFragment) item).getNoteData(topicName, true);
				break;
			case 1:
				BaseTopicFragment item1 = (BaseTopicFragment) mPagerAdapter.getItem(position);
				((MarketFragment) item1).getMarketData(topicName, true);
				break;
			case 2:
				BaseTopicFragment item2 = (BaseTopicFragment) mPagerAdapter.getItem(position);
				((CityFragment) item2).getCityList(topicName, true);
				break;
			case 3:
				BaseTopicFragment item3 = (BaseTopicFragment) mPagerAdapter.getItem(position);
				((QuestionFragment) item3).getQuestionData(topicName, true);
				break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);


	}
}
