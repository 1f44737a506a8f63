/*
 * Base fragment for a tabbed bottom board: a TabLayout over a NoAnimationViewPager, plus close,
 * record and default-image views whose clicks go to the subclass through onBoardClick. After the
 * layout is inflated, onViewCreated binds the views and runs setupPager. setupPager asks the
 * subclass to fill fragments and titles in prepareFragments, then builds the BoardPagerAdapter.
 * setupTabLayout then picks the tab mode from the title count. Page changes update currentIndex
 * and call onPageChosen, and setData can later swap the lists and refresh the adapter. showBoard,
 * hideBoard and slideBoard fade the board in or out and animate the height of a host container
 * that is found by resource name.
 */
package app.board;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorratro.labcv.effect.fragment.NoAnimationViewPager;
import com.google.android.material.tabs.TabLayout;
import com.raldario.rtc.R;

import pager.BoardPagerAdapter;

import java.util.List;

public abstract class BoardFragment extends Fragment implements View.OnClickListener {

    public TabLayout tabLayout;
    public List<Fragment> fragments;
    public List<String> titles;
    public BoardPagerAdapter adapter;
    public NoAnimationViewPager viewPager;
    public ImageView closeButton;
    public ImageView recordButton;
    public ImageView defaultImage;
    /**
     * Updated only by the pager's onPageSelected callback, so it starts at 0 and follows the page
     * the pager reports as selected.
     */
    public int currentIndex;
    /**
     * Kept so setRecordVisible can be called before the view exists; onViewCreated applies it, and
     * false hides the button as INVISIBLE so it still keeps its layout space.
     */
    public boolean recordVisible = false;

    /**
     * 根据标题数量设置 TabLayout 的显示模式
     */
    public final void setupTabLayout() {
        //处理tab固定
        if (tabLayout == null || titles == null) return;
        // With one title, indicator color 0 makes the underline transparent and the single tab
        // fills the width in fixed mode; two or more titles get a white indicator and scrollable
        // tabs.
        if (titles.size() == 1) {
            tabLayout.setSelectedTabIndicatorColor(0);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorWhite));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Empties and drops both lists and the adapter reference; afterwards getFragment, getFragments
     * and getCurrentFragment see null, while the pager keeps the adapter it was given.
     */
    public void clearData() {
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (titles != null) {
            titles.clear();
            titles = null;
        }
        if (adapter != null)
            adapter = null;
    }

    /**
     * 获取底板当前选择的 fragment
     */
    public Fragment getCurrentFragment() {
        if (adapter == null)
            return null;
        // Asks the adapter for the page at currentIndex, so the result follows the last page the
        // pager reported as selected.
        return adapter.getItem(currentIndex);
    }

    /**
     * 获取 fragment 子项
     */
    public Fragment getFragment(int position) {
        if (fragments == null)
            return null;
        // Returns null only when no list is set; position goes straight to List.get.
        return fragments.get(position);
    }

    /**
     * 获取 fragments 列表缓存
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * 返回当前 tab 位置
     */
    public int getTabPosition() {
        // Reads from tabLayout, so onViewCreated must have run first.
        return tabLayout.getSelectedTabPosition();
    }

    /**
     * 返回当前底板处于第几页
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void hideBoard(int durationMs) {
        // With a positive duration both views fade to alpha 0 and become GONE only in
        // onAnimationEnd, so they stay laid out while fading; zero or a negative duration hides
        // them at once and leaves alpha unchanged.
        if (durationMs > 0) {
            long duration = durationMs;
            tabLayout.animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tabLayout.setVisibility(View.GONE);
                }
            }).start();
            viewPager.animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewPager.setVisibility(View.GONE);
                }
            }).start();
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * getView() is null until the view is created, so this needs onCreateView to have returned.
     */
    public void hideDefaultImage() {
        View view = getView();
        view.findViewById(R.id.img_default).setVisibility(View.GONE);
    }

    public void hideRecordImage() {
        View view = getView();
        view.findViewById(R.id.iv_record_board).setVisibility(View.GONE);
    }

    /**
     * 底板内容是否包含标题信息
     */
    public boolean hasMatchingTitles() {
        // True only when both lists exist and have equal sizes, e.g. three fragments and three
        // titles; two fragments and three titles gives false.
        return fragments != null && titles != null && titles.size() == fragments.size();
    }

    public abstract void onBoardClick(View view);

    /**
     * Forwards clicks from the close, record and default-image views only; any other id using this
     * listener is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_board ||
                view.getId() == R.id.iv_record_board ||
                view.getId() == R.id.img_default) {
            onBoardClick(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_board, container, false);
    }

    /**
     * 当有底板内容被选中时回调此接口
     */
    public abstract void onPageChosen(int index);

    /**
     * Views are bound before setupPager and setupTabLayout run, because both of them dereference
     * viewPager and tabLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tl_board_head);
        viewPager = view.findViewById(R.id.vp_board_content);
        closeButton = view.findViewById(R.id.iv_close_board);
        closeButton.setOnClickListener(this);
        recordButton = view.findViewById(R.id.iv_record_board);
        recordButton.setOnClickListener(this);
        if (!recordVisible) {
            recordButton.setVisibility(View.INVISIBLE);
        }
        defaultImage = view.findViewById(R.id.img_default);
        defaultImage.setOnClickListener(this);

        setupPager();
        setupTabLayout();
    }

    /**
     * 准备数据
     */
    public abstract void prepareFragments();

    /**
     * Stores the new lists, pushes them into an existing adapter and refreshes it; before the view
     * exists the adapter is null, so only the fields change. The tab mode is recomputed because
     * the title count may differ.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        setFragments(fragments);
        setTitles(titles);
        if (adapter != null) {
            adapter.setData(this.fragments, this.titles);
            adapter.notifyDataSetChanged(); // 刷新
        }
        setupTabLayout();
    }

    /**
     * 设置 fragments 数据
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Saves the flag for onViewCreated and, if the button already exists, applies it now.
     */
    public void setRecordVisible(boolean visible) {
        this.recordVisible = visible;
        if (recordButton == null) {
            return;
        }
        if (visible) {
            recordButton.setVisibility(View.VISIBLE);
        } else {
            recordButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置 titles 数据
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Animates the height of the activity view whose id is looked up by the name fl_effect_board,
     * from its current layout height to slideOffset, and returns how far it shrinks. A height of
     * 600 with an offset of 400 animates from 600 to 400 and returns 200. The target height is
     * truncated to an int, but the returned difference keeps the fraction.
     */
    public float slideBoard(final float slideOffset, int duration) {
        int[] heights = new int[2];
        int id = getResources().getIdentifier("fl_effect_board", "id", getActivity().getPackageName());

        View board = getActivity().getWindow().findViewById(id);
        // The cast requires that view to sit in a FrameLayout; the same LayoutParams object is
        // changed and reapplied on every animation frame.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) board.getLayoutParams();
        int originHeight = layoutParams.height;
        heights[0] = originHeight;
        heights[1] = (int) slideOffset;

        ValueAnimator va = ValueAnimator.ofInt(heights);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.height = (int) animation.getAnimatedValue();
                board.setLayoutParams(layoutParams);
            }
        });
        va.setDuration(duration);
        va.start();

        return (originHeight - slideOffset);
    }

    /**
     * 设置底板内容转页
     */
    public final void setupPager() {
        // prepareFragments runs first so the adapter is built from the lists the subclass has just
        // filled.
        prepareFragments();
        adapter = new BoardPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page alive when the user swipes
        // away from it.
        if (fragments != null)
            viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                onPageChosen(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Linking after the adapter is set lets the tabs take their entries from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 底板选择某一页
     */
    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    public void showBoard(int durationMs) {
        // Made visible before the fade starts so the alpha change can be seen; a view left GONE by
        // hideBoard would otherwise stay hidden.
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        if (durationMs > 0) {
            long duration = durationMs;
            tabLayout.animate().alpha(1).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }).start();
            viewPager.animate().alpha(1).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewPager.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            // Clearing the listener before cancel stops a pending hide animation's end callback
            // from setting GONE again; alpha is then forced to 1.
            tabLayout.animate().setListener(null).cancel();
            tabLayout.setAlpha(1);
            viewPager.animate().setListener(null).cancel();
            viewPager.setAlpha(1);
        }
    }
}
