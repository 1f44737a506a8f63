/*
 * Binds the profile_add_user_info_activity layout, with a ConstraintLayout root, to typed
 * references for an edit field, images, rows and labels. The inflate overloads create the tree
 * detached, optionally add it to a parent, and then pass the root to bind. bind checks thirteen
 * children in a fixed order and stops at the first missing one with a NullPointerException that
 * names it. Two ImageViews, tv_skip and tvSkipP, are looked up without that check, so the holder
 * can carry them as null. Callers must therefore null-check tvSkip and tvSkipP but can use every
 * other field directly.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ProfileAddUserInfoActivityBinding implements ViewBinding {

    /**
     * Private and returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etUserName;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBirthdayArrow;

    @NonNull
    public final ImageView ivSexArrow;

    @NonNull
    public final LinearLayoutCompat llBirthday;

    @NonNull
    public final LinearLayoutCompat llNikeName;

    @NonNull
    public final LinearLayoutCompat llSex;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvSex;

    /**
     * May be null because bind stores whatever the lookup returns without checking it.
     */
    @Nullable
    public final ImageView tvSkip;

    /**
     * Also unchecked in bind, so null when the layout has no tvSkipP view.
     */
    @Nullable
    public final ImageView tvSkipP;

    @NonNull
    public final BLTextView tvSubmit;

    @NonNull
    public final TextView tvYear;

    /**
     * Inflate ProfileAddUserInfoActivityBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static ProfileAddUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate ProfileAddUserInfoActivityBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static ProfileAddUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater hand back the ConstraintLayout root itself. The
        // parent only shapes its layout params unless attachToParent triggers addView.
        View root = inflater.inflate(R.layout.profile_add_user_info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes each view as found by bind. Only tvSkip and tvSkipP may arrive null.
     */
    private ProfileAddUserInfoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etUserName, @NonNull ImageView ivAvatar, @NonNull ImageView ivBirthdayArrow, @NonNull ImageView ivSexArrow, @NonNull LinearLayoutCompat llBirthday, @NonNull LinearLayoutCompat llNikeName, @NonNull LinearLayoutCompat llSex, @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvSex, @Nullable ImageView tvSkip, @Nullable ImageView tvSkipP, @NonNull BLTextView tvSubmit, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.etUserName = etUserName;
        this.ivAvatar = ivAvatar;
        this.ivBirthdayArrow = ivBirthdayArrow;
        this.ivSexArrow = ivSexArrow;
        this.llBirthday = llBirthday;
        this.llNikeName = llNikeName;
        this.llSex = llSex;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvSex = tvSex;
        this.tvSkip = tvSkip;
        this.tvSkipP = tvSkipP;
        this.tvSubmit = tvSubmit;
        this.tvYear = tvYear;
    }

    @NonNull
    public static ProfileAddUserInfoActivityBinding bind(@NonNull View rootView) {
        // id names the required lookup in progress, so the throw reports the first missing
        // required view. For example, if ll_sex is absent, id is R.id.ll_sex and the remaining
        // views such as tv_day are not searched.
        int id;
        missingId:
        {
            id = R.id.et_user_name;
            AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBirthdayArrow;
            ImageView ivBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBirthdayArrow == null) {
                break missingId;
            }

            id = R.id.ivSexArrow;
            ImageView ivSexArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSexArrow == null) {
                break missingId;
            }

            id = R.id.ll_birthday;
            LinearLayoutCompat llBirthday = ViewBindings.findChildViewById(rootView, id);
            if (llBirthday == null) {
                break missingId;
            }

            id = R.id.ll_nike_name;
            LinearLayoutCompat llNikeName = ViewBindings.findChildViewById(rootView, id);
            if (llNikeName == null) {
                break missingId;
            }

            id = R.id.ll_sex;
            LinearLayoutCompat llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }

            // This optional lookup passes the id directly and never updates id, so a missing
            // tv_skip neither breaks out nor appears in an error message.
            ImageView tvSkip = ViewBindings.findChildViewById(rootView, R.id.tv_skip);

            // Handled like tv_skip: the result is stored even when null.
            ImageView tvSkipP = ViewBindings.findChildViewById(rootView, R.id.tvSkipP);

            // id is set again here, so if tv_submit is missing the message names tv_submit, not
            // either of the optional ids looked up before it.
            id = R.id.tv_submit;
            BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // Reached only when all thirteen required lookups succeeded. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ProfileAddUserInfoActivityBinding((ConstraintLayout) rootView, etUserName,
                    ivAvatar, ivBirthdayArrow, ivSexArrow, llBirthday, llNikeName, llSex, tvDay,
                    tvMonth, tvSex, tvSkip, tvSkipP, tvSubmit, tvYear);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
