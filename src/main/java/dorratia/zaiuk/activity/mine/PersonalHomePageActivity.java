/*
 * Shows a user's personal home page as a horizontal row of five category tabs above a frame that
 * holds one fragment per tab. initView builds placeholder tab labels, wires the tab adapter,
 * creates or recovers the five fragments in a fixed order and leaves only one visible, then
 * requests the user's info. When that request succeeds, setList rebuilds the tab labels with the
 * returned counts. Tab position, index in listFragment and the selected field all follow the same
 * order: all, note, city, market, question.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.ClassificationBean;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.fragment.mine.PersonalHomePageAllNoteFragment;
import dorratia.zaiuk.fragment.mine.PersonalHomePageMarketFragment;
import dorratia.zaiuk.fragment.mine.PersonalHomePageNoteFragment;
import dorratia.zaiuk.fragment.mine.PersonalHomePageQuestionFragment;
import dorratia.zaiuk.fragment.mine.PersonalHomePageSameCityFragment;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePageTabAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePageActivity extends BaseActivity {

    /**
     * Bound by PersonalHomePageActivity_ViewBinding; shows the category tabs.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Tab labels; after each setList call it holds exactly five entries, the first flagged true
     * and the rest false.
     */
    private List<ClassificationBean> list = new ArrayList<>();
    /**
     * Read from the application once in initView and handed to every fragment created here.
     */
    private String visitToken;
    /**
     * Index of the visible fragment in listFragment and of the tab last clicked.
     */
    private int selected;
    /**
     * Fragments in tab order, added under the tags all, note, city, market and question for
     * positions 0 to 4.
     */
    private List<Fragment> listFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_home_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        visitToken = ZaiUKApplication.getVisitToken();
        // Runs before the adapter is attached, so the refresh inside setList is skipped and the
        // adapter starts with zero-count labels.
        setList(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        final PersonalHomePageTabAdapter adapter = new PersonalHomePageTabAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalHomePageTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Clicking the visible tab again does nothing; otherwise one transaction hides the
                // old fragment and shows the new one, e.g. going from tab 0 to tab 3 hides the all
                // fragment and shows the market one.
                if (selected != position) {
                    fragmentManager
                            .beginTransaction()
                            .hide(listFragment.get(selected))
                            .show(listFragment.get(position))
                            .commit();
                }
                // Updated on every click so the next switch hides the fragment that is actually
                // visible.
                selected = position;
            }
        });
        // Reset to 0 even after recreation, so the first tab's fragment is the one left visible.
        selected = 0;
        listFragment = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragments it held under
        // their tags; reusing them avoids a second copy, and a new instance is made only when a
        // tag is not found.
        if (savedInstanceState != null) {
            if (fragmentManager.findFragmentByTag("all") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("all"));
            } else {
                PersonalHomePageAllNoteFragment allNoteFragment = new PersonalHomePageAllNoteFragment();
                allNoteFragment.setVisitToken(visitToken);
                listFragment.add(allNoteFragment);
            }
            if (fragmentManager.findFragmentByTag("note") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("note"));
            } else {
                PersonalHomePageNoteFragment noteFragment = new PersonalHomePageNoteFragment();
                noteFragment.setVisitToken(visitToken);
                listFragment.add(noteFragment);
            }
            if (fragmentManager.findFragmentByTag("city") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("city"));
            } else {
                PersonalHomePageSameCityFragment sameCityFragment = new PersonalHomePageSameCityFragment();
                sameCityFragment.setVisitToken(visitToken);
                listFragment.add(sameCityFragment);
            }
            if (fragmentManager.findFragmentByTag("market") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("market"));
            } else {
                PersonalHomePageMarketFragment marketFragment = new PersonalHomePageMarketFragment();
                marketFragment.setVisitToken(visitToken);
                listFragment.add(marketFragment);
            }
            if (fragmentManager.findFragmentByTag("question") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("question"));
            } else {
                PersonalHomePageQuestionFragment questionFragment = new PersonalHomePageQuestionFragment();
                questionFragment.setVisitToken(visitToken);
                listFragment.add(questionFragment);
            }
        } else {
            // First start: five new fragments, each given the visit token before it is stored.
            PersonalHomePageAllNoteFragment allNoteFragment = new PersonalHomePageAllNoteFragment();
            allNoteFragment.setVisitToken(visitToken);
            listFragment.add(allNoteFragment);
            PersonalHomePageNoteFragment noteFragment = new PersonalHomePageNoteFragment();
            noteFragment.setVisitToken(visitToken);
            listFragment.add(noteFragment);
            PersonalHomePageSameCityFragment sameCityFragment = new PersonalHomePageSameCityFragment();
            sameCityFragment.setVisitToken(visitToken);
            listFragment.add(sameCityFragment);
            PersonalHomePageMarketFragment marketFragment = new PersonalHomePageMarketFragment();
            marketFragment.setVisitToken(visitToken);
            listFragment.add(marketFragment);
            PersonalHomePageQuestionFragment questionFragment = new PersonalHomePageQuestionFragment();
            questionFragment.setVisitToken(visitToken);
            listFragment.add(questionFragment);
        }
        // All five are added in one transaction and all but the first hidden, so a tab switch only
        // toggles visibility and each fragment keeps its state between switches.
        if (savedInstanceState == null) {
            fragmentManager
                    .beginTransaction()
                    .add(R.id.frame_layout, listFragment.get(0), "all")
                    .add(R.id.frame_layout, listFragment.get(1), "note")
                    .hide(listFragment.get(1))
                    .add(R.id.frame_layout, listFragment.get(2), "city")
                    .hide(listFragment.get(2))
                    .add(R.id.frame_layout, listFragment.get(3), "market")
                    .hide(listFragment.get(3))
                    .add(R.id.frame_layout, listFragment.get(4), "question")
                    .hide(listFragment.get(4))
                    .commit();
        } else {
            // On restore, the selected fragment is shown and any other added fragment is hidden so
            // that only one shows after recreation.
            int size = listFragment.size();
            // Fragments not yet added to the manager are skipped; each added one gets its own
            // transaction, e.g. with selected at 0 fragment 0 is shown and 1 to 4 are hidden.
            for (int i = 0; i < size; i++) {
                if (listFragment.get(i).isAdded() && i != selected)
                    fragmentManager
                            .beginTransaction()
                            .hide(listFragment.get(i))
                            .commit();
                else if (listFragment.get(i).isAdded())
                    fragmentManager
                            .beginTransaction()
                            .show(listFragment.get(i))
                            .commit();
            }
        }
        // The request runs once the fragments are in place; its result only updates the tab
        // labels.
        getInfo();
    }

    /**
     * Nothing to register here; the tab listener is set up in initView.
     */
    @Override
    protected void addListener() {

    }

    /**
     * Rebuilds the labels from scratch, so repeated calls never append; a null user gives zero
     * counts. Each count goes in parentheses after the name, e.g. a note count of 12 gives 笔记(12).
     */
    public void setList(UserInfoBean userInfoBean) {
        list.clear();
        list.add(new ClassificationBean("所有发布", true));
        if (userInfoBean != null) {
            list.add(new ClassificationBean("笔记(" + userInfoBean.getNoteNum() + ")", false));
            list.add(new ClassificationBean("同城(" + userInfoBean.getCityNum() + ")", false));
            list.add(new ClassificationBean("闲置(" + userInfoBean.getSecondHandNum() + ")", false));
            list.add(new ClassificationBean("问答(" + userInfoBean.getQuestionNum() + ")", false));
        } else {
            list.add(new ClassificationBean("笔记(0)", false));
            list.add(new ClassificationBean("同城(0)", false));
            list.add(new ClassificationBean("闲置(0)", false));
            list.add(new ClassificationBean("问答(0)", false));
        }
        // getAdapter returns null during the first call from initView, hence the check.
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void getInfo() {
        // Shown here and hidden by both callbacks.
        showLoadingDialog();
        GetMineInfoParam getMineInfoParam = new GetMineInfoParam();
        // The signature is computed from the param and stored on it before the param is turned
        // into the post map.
        getMineInfoParam.setSign(CommonUtils.getMapParams(getMineInfoParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineInfo(CommonUtils.getPostMap(getMineInfoParam)), new ApiObserver(new ApiObserver.RequestCallback<MineInfoResult>() {
            @Override
            public void onSucceed(MineInfoResult bean) {
                // A null result leaves the current labels unchanged.
                if (bean != null) {
                    setList(bean.getUser());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable e, int size) {
                // On failure the tabs keep the labels they had, zero counts if no request has
                // succeeded.
                hideLoadingDialog();
            }
        }));
    }

}
