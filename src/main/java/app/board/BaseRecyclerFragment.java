/*
 * Hosts a horizontally scrolling RecyclerView inside a fragment and binds it to an adapter of type
 * A. Callers or subclasses set the adapter, an optional item decoration, the padding and the
 * initial position first. onViewCreated then inflates the layout, finds the list and runs
 * setupRecyclerView, but only when an adapter is already present. Without a custom decoration, a
 * default one spaces the items using two dimension resources reduced by the padding. refresh
 * rebinds all rows once both the list and the adapter exist.
 */
package app.board;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldario.rtc.R;

import app.adapter.PanelAdapter;

public class BaseRecyclerFragment<A extends PanelAdapter> extends Fragment {

    public A adapter;
    public RecyclerView recyclerView;
    public RecyclerView.ItemDecoration itemDecoration;
    public int padding = 0;
    public int initialPosition = 0;

    public A getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Assumes recyclerView has already been found, so it can only run after onViewCreated. Each
     * call adds one more decoration to the same list, so the offsets add up if it runs again on
     * that list.
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);

        // The decoration is read only here, so setting one after setup leaves an existing list
        // unchanged.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect,
                                           @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int size = parent.getAdapter().getItemCount();
                    // Example: with a 16px outer margin, a 12px item distance and padding 2,
                    // rvMargin is 14 and itemMargin is 8. The first item then gets left 14 and
                    // right 4, inner items get 4 on each side (8px gaps), and the last item gets
                    // left 4 and right 14. An odd itemMargin loses one pixel to integer division.
                    final int rvMargin = getResources().getDimensionPixelSize(R.dimen.cv_rv_margin_horizontal) - padding;
                    final int itemMargin = getResources().getDimensionPixelSize(R.dimen.cv_item_distance) - padding * 2;

                    // With a single item this branch wins, so that item's right side gets
                    // itemMargin / 2 rather than rvMargin.
                    if (itemPosition == 0) {
                        outRect.left = rvMargin;
                        outRect.right = itemMargin / 2;
                    } else if (itemPosition == size - 1) {
                        outRect.left = itemMargin / 2;
                        outRect.right = rvMargin;
                    } else {
                        outRect.left = itemMargin / 2;
                        outRect.right = itemMargin / 2;
                    }
                }
            });
        }

        recyclerView.scrollToPosition(initialPosition);
    }

    public void refresh() {
        // Calls made before the view exists or before an adapter is set are ignored.
        if (recyclerView == null) return;
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.cv_fragment_item_view_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_item_view_page);

        if (adapter != null) {
            setupRecyclerView();
        }
    }
}
