/*
 * Hosts a horizontal tab bar and five child fragments stacked in R.id.frame_layout, with one child
 * visible at a time. setList and setVisitToken must be called before the view is created: the list
 * feeds the tab adapter, and the token is handed to each child as it is created. On a first
 * creation all five children are added with fixed tags and every child except the first is hidden.
 * After a state restore, children are looked up again by those tags. Tab clicks hide the child at
 * selected and show the child at the clicked position.
 */
package dorratia.zaiuk.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.ClassificationBean;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePageTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人主页
 */
public class PersonalHomePageFragment extends Fragment {
    //tab集合
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * selected is an index into listFragment, and tab positions are used directly as indexes into
     * that list. Its order is 0 all, 1 note, 2 city, 3 market, 4 question.
     */
    private int selected;
    private List<ClassificationBean> list;
    private List<Fragment> listFragment;
    private FragmentManager fragmentManager;
    //被访问主页用户的Visit-Token
    private String visitToken;

    /**
     * The list is read only in onViewCreated, where the tab adapter is built from it.
     */
    public void setList(List<ClassificationBean> list) {
        this.list = list;
    }

    public void setVisitToken(String visitToken) {
        // The token is only stored here. Children receive it when onViewCreated creates them, so a
        // later call does not reach children that already exist.
        this.visitToken = visitToken;
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //水平滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        final PersonalHomePageTabAdapter adapter = new PersonalHomePageTabAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalHomePageTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Clicking the tab that is already selected commits no transaction. Otherwise the
                // two children swap visibility without being recreated, so each keeps its loaded
                // list.
                if (selected != position) {
                    fragmentManager.beginTransaction()
                            .hide(listFragment.get(selected))
                            .show(listFragment.get(position))
                            .commit();
                }
                selected = position;
            }
        });

        //开始加载frag
        selected = 0;
        listFragment = new ArrayList<>();
        // The child fragment manager ties the five children to this fragment's lifecycle and
        // restores them together with it.
        fragmentManager = getChildFragmentManager();
        // On restore, any child the manager restored under its tag is reused. A missing tag gets a
        // fresh instance carrying the current token, so listFragment always ends up with five
        // entries in the same order.
        if (savedInstanceState != null) {
            if (fragmentManager.findFragmentByTag("all") != null)
                listFragment.add(fragmentManager.findFragmentByTag("all"));
            else {
                PersonalHomePageAllNoteFragment fragment = new PersonalHomePageAllNoteFragment();
                fragment.setVisitToken(visitToken);
                listFragment.add(fragment);
            }
            if (fragmentManager.findFragmentByTag("note") != null)
                listFragment.add(fragmentManager.findFragmentByTag("note"));
            else {
                PersonalHomePageNoteFragment fragment = new PersonalHomePageNoteFragment();
                fragment.setVisitToken(visitToken);
                listFragment.add(fragment);
            }
            if (fragmentManager.findFragmentByTag("city") != null)
                listFragment.add(fragmentManager.findFragmentByTag("city"));
            else {
                PersonalHomePageSameCityFragment fragment = new PersonalHomePageSameCityFragment();
                fragment.setVisitToken(visitToken);
                listFragment.add(fragment);
            }
            if (fragmentManager.findFragmentByTag("market") != null)
                listFragment.add(fragmentManager.findFragmentByTag("market"));
            else {
                PersonalHomePageMarketFragment fragment = new PersonalHomePageMarketFragment();
                fragment.setVisitToken(visitToken);
                listFragment.add(fragment);
            }
            if (fragmentManager.findFragmentByTag("question") != null)
                listFragment.add(fragmentManager.findFragmentByTag("question"));
            else {
                PersonalHomePageQuestionFragment fragment = new PersonalHomePageQuestionFragment();
                fragment.setVisitToken(visitToken);
                listFragment.add(fragment);
            }
        } else {
            // This order must match the tags and indexes used in the add transaction below.
            PersonalHomePageAllNoteFragment fragment = new PersonalHomePageAllNoteFragment();
            fragment.setVisitToken(visitToken);
            listFragment.add(fragment);

            PersonalHomePageNoteFragment fragment1 = new PersonalHomePageNoteFragment();
            fragment1.setVisitToken(visitToken);
            listFragment.add(fragment1);

            PersonalHomePageSameCityFragment fragment2 = new PersonalHomePageSameCityFragment();
            fragment2.setVisitToken(visitToken);
            listFragment.add(fragment2);

            PersonalHomePageMarketFragment fragment3 = new PersonalHomePageMarketFragment();
            fragment3.setVisitToken(visitToken);
            listFragment.add(fragment3);

            PersonalHomePageQuestionFragment fragment4 = new PersonalHomePageQuestionFragment();
            fragment4.setVisitToken(visitToken);
            listFragment.add(fragment4);
        }

        if (savedInstanceState == null) {
            // One transaction adds all five children with the tags used for lookup after a
            // restore, and only index 0 is left visible.
            fragmentManager.beginTransaction()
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
            // selected was reset to 0 above, so after a restore the first child is shown and the
            // other added children are hidden, each in its own transaction.
            int size = listFragment.size();
            for (int i = 0; i < size; i++) {
                if (listFragment.get(i).isAdded() && i != selected) {
                    fragmentManager.beginTransaction()
                            .hide(listFragment.get(i))
                            .commit();
                } else if (listFragment.get(i).isAdded()) {
                    fragmentManager.beginTransaction()
                            .show(listFragment.get(i))
                            .commit();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler view field once the view is destroyed.
        unbinder.unbind();
    }
}
