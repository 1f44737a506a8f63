/*
 * Binds one option tile in a RecyclerView and shows selection by swapping the background behind
 * the icon rather than fading the icon. select and deselect set the flag, the title colour (white
 * or grey) and the background drawable together, so the look always matches isSelected. The dot,
 * title and icon setters work independently of selection.
 */
package app.ui.faceoptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.labcv.effect.view.MarqueeTextView;
import com.raldario.rtc.R;

public class FaceSelectViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout contentLayout;
    //描述图片的背景
    public LinearLayout selectBackground;
    public ImageView selectIcon;
    public TextView titleView;
    public View dotView;
    public int selectedColor;
    public int unselectedColor;
    /**
     * Drawable ids applied to selectBackground by select and deselect; since they are plain
     * fields, changing them affects only later select or deselect calls.
     */
    public int focusedBackground = R.drawable.bg_item_focused;
    public int unselectedBackground = R.drawable.bg_item_unselect_selector;
    /**
     * Starts false without styling any view, so call setSelectedState while binding to apply a
     * look.
     */
    public boolean selected = false;
    public boolean dotVisible = false;

    public FaceSelectViewHolder(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.ll_content);
        selectBackground = view.findViewById(R.id.ll_select_background);
        selectIcon = view.findViewById(R.id.iv_select_options);
        titleView = view.findViewById(R.id.tv_title_face_options);
        dotView = view.findViewById(R.id.v_face_options);
        selectedColor = ContextCompat.getColor(view.getContext(), R.color.colorWhite);
        unselectedColor = ContextCompat.getColor(view.getContext(), R.color.colorGrey);
    }

    public void setSelectedState(boolean newSelected) {
        if (newSelected) {
            select();
        } else {
            deselect();
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void deselect() {
        selected = false;
        titleView.setTextColor(unselectedColor);
        selectBackground.setBackgroundResource(unselectedBackground);
    }

    public void select() {
        selected = true;
        titleView.setTextColor(selectedColor);
        selectBackground.setBackgroundResource(focusedBackground);
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
        if (dotVisible) {
            dotView.setBackgroundResource(R.drawable.dot_point_blue);
        } else {
            // Resource id 0 removes the background, which hides the dot.
            dotView.setBackgroundResource(0);
        }
    }

    public void setTitle(String title) {
        // A null title is not handled; an empty title hides the view rather than showing it blank.
        if (title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setIconResource(int resourceId) {
        selectIcon.setImageResource(resourceId);
    }

    public void setTitleMarquee(boolean marquee) {
        // The marquee switch applies only when the title view is a MarqueeTextView; otherwise
        // nothing happens.
        if (titleView instanceof MarqueeTextView) {
            ((MarqueeTextView) titleView).setMarqueue(marquee);
        }
    }
}
