/*
 * Binds one option row in a RecyclerView: it looks up the image, title, description and dot views
 * once, then switches them between selected and unselected looks. select and deselect set the flag
 * and call applyStyle. When selected, applyStyle gives white text and a fully opaque icon;
 * otherwise it gives grey text and a 0.55-alpha icon. The dot, text and icon setters don't depend
 * on selection and can be called in any order while binding.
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

public class FaceOptionViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout contentLayout;
    public ImageView faceImage;
    public TextView titleView;
    public View dotView;
    public TextView descView;
    /**
     * Colour values resolved once from resources in the constructor and reused on every restyle.
     */
    public int whiteColor;
    public int greyColor;
    public static final float fullAlpha = 1.0f;
    /**
     * Records the last state applied by select or deselect; it starts false, but the views stay
     * unstyled until one of them runs.
     */
    public boolean selected = false;
    public boolean dotVisible = false;

    public FaceOptionViewHolder(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.ll_content);
        faceImage = view.findViewById(R.id.iv_face_options);
        titleView = view.findViewById(R.id.tv_title_face_options);
        descView = view.findViewById(R.id.tv_desc_face_options);
        dotView = view.findViewById(R.id.v_face_options);
        whiteColor = ContextCompat.getColor(view.getContext(), R.color.colorWhite);
        greyColor = ContextCompat.getColor(view.getContext(), R.color.colorGrey);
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
        applyStyle(greyColor, false);
    }

    public void select() {
        selected = true;
        applyStyle(whiteColor, true);
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
        if (dotVisible) {
            dotView.setBackgroundResource(R.drawable.dot_point_blue);
        } else {
            // Resource id 0 clears the background, which hides the dot.
            dotView.setBackgroundResource(0);
        }
    }

    /**
     * The selected parameter shadows the field and only chooses the icon opacity; callers set the
     * field themselves.
     */
    public final void applyStyle(int color, boolean selected) {
        if (selected) {
            faceImage.setAlpha(fullAlpha);
        } else {
            faceImage.setAlpha(0.55f);
        }
        titleView.setTextColor(color);
        descView.setTextColor(color);
    }

    public void setTitle(String title) {
        // A null title is not handled here, unlike setDescription, which treats null as empty; an
        // empty title hides the view instead of showing blank text.
        if (title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setDescription(String description) {
        if (description == null || description.isEmpty()) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        }
    }

    public void setIconResource(int resourceId) {
        faceImage.setImageResource(resourceId);
    }

    public void setTitleMarquee(boolean marquee) {
        // Marquee applies only when the layout inflated a MarqueeTextView; for any other TextView
        // the call does nothing.
        if (titleView instanceof MarqueeTextView) {
            ((MarqueeTextView) titleView).setMarqueue(marquee);
        }
    }
}
