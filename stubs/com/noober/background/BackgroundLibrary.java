// Stand-in for BackgroundLibrary's BackgroundLibrary (com.noober.background): a layout-inflater factory that applies bl_* attributes to any inflated view.
package com.noober.background;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Installs a layout-inflater factory so inflated views get a background from this stub's
 * BackgroundFactory, which, unlike the library's, honours only the solid, corner, stroke and
 * two-colour gradient attributes, so state selectors and ripple are never applied.
 */
public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = context instanceof Activity
                ? ((Activity) context).getLayoutInflater() : LayoutInflater.from(context);
        LayoutInflater.Factory2 existing = inflater.getFactory2();
        if (existing instanceof Factory) return inflater;
        if (existing == null && inflater.getFactory() == null) {
            inflater.setFactory2(new Factory(context, null));
        } else {
            // A factory (AppCompat's) is already set: wrap it, as the library does, through the fields.
            try {
                Factory wrapper = new Factory(context, existing);
                java.lang.reflect.Field f2 = LayoutInflater.class.getDeclaredField("mFactory2");
                f2.setAccessible(true);
                f2.set(inflater, wrapper);
                java.lang.reflect.Field f1 = LayoutInflater.class.getDeclaredField("mFactory");
                f1.setAccessible(true);
                f1.set(inflater, wrapper);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // BL* views still apply their own attributes.
            }
        }
        return inflater;
    }

    static final class Factory implements LayoutInflater.Factory2 {
        private final Context context;
        private final LayoutInflater.Factory2 inner;

        Factory(Context context, LayoutInflater.Factory2 inner) {
            this.context = context;
            this.inner = inner;
        }

        @Override
        public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
            if (inner != null) {
                View view = inner.onCreateView(parent, name, ctx, attrs);
                if (view != null) {
                    BackgroundFactory.setViewBackground(ctx, attrs, view);
                    return view;
                }
            }
            return onCreateView(name, ctx, attrs);
        }

        @Override
        public View onCreateView(String name, Context ctx, AttributeSet attrs) {
            if (name.indexOf('.') >= 0) return null;
            String prefix = "View".equals(name) || "ViewStub".equals(name) ? "android.view." : "android.widget.";
            try {
                View view = LayoutInflater.from(ctx).createView(name, prefix, attrs);
                BackgroundFactory.setViewBackground(ctx, attrs, view);
                return view;
            } catch (ClassNotFoundException | RuntimeException e) {
                return null;
            }
        }
    }
}
