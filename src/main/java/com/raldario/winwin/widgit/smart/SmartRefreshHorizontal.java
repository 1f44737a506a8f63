package com.raldario.winwin.widgit.smart;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

/**
 * SmartRefreshLayout for horizontal lists: it keeps its own default header, footer and
 * initializer (the app sets the horizontal refresh views here), used instead of the vertical
 * defaults while it is built and attached.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    private static DefaultRefreshHeaderCreator sHorizontalHeaderCreator;
    private static DefaultRefreshFooterCreator sHorizontalFooterCreator;
    private static DefaultRefreshInitializer sHorizontalInitializer;

    private static DefaultRefreshHeaderCreator sSavedHeaderCreator;
    private static DefaultRefreshFooterCreator sSavedFooterCreator;
    private static DefaultRefreshInitializer sSavedInitializer;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHorizontalHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sHorizontalFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sHorizontalInitializer = initializer;
    }

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, useHorizontalDefaults(attrs));
        restoreDefaults();
    }

    @Override
    protected void onAttachedToWindow() {
        useHorizontalDefaults(null);
        try {
            super.onAttachedToWindow();
        } finally {
            restoreDefaults();
        }
    }

    /** Puts the horizontal defaults in the layout's static slots; returns attrs unchanged. */
    private static AttributeSet useHorizontalDefaults(AttributeSet attrs) {
        sSavedHeaderCreator = sHeaderCreator;
        sSavedFooterCreator = sFooterCreator;
        sSavedInitializer = sRefreshInitializer;
        if (sHorizontalHeaderCreator != null) sHeaderCreator = sHorizontalHeaderCreator;
        if (sHorizontalFooterCreator != null) sFooterCreator = sHorizontalFooterCreator;
        if (sHorizontalInitializer != null) sRefreshInitializer = sHorizontalInitializer;
        return attrs;
    }

    private static void restoreDefaults() {
        sHeaderCreator = sSavedHeaderCreator;
        sFooterCreator = sSavedFooterCreator;
        sRefreshInitializer = sSavedInitializer;
    }
}
