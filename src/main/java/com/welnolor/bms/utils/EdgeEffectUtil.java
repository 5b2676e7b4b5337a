/*
 * Tints the overscroll glow of lists and scroll views with one theme colour read from resources. A
 * RecyclerView gets a factory that creates EdgeEffects already tinted with that colour. A
 * ScrollView uses its own setter on Android 10 and later, and before that the colour is set
 * through reflection on the private glow fields.
 */
package com.welnolor.bms.utils;

import android.os.Build;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;

import java.lang.reflect.Field;

/**
 * 滑动到顶部/底部时的回弹光晕颜色，统一为主题蓝
 */
public class EdgeEffectUtil {

    private static int glowColor() {
        return ResourcesUtils.getColor(R.color.c5c7fff);
    }

    /**
     * The lists call this on every scroll event, so the factory is set only once per view.
     */
    public static void setRecyclerViewGlowColor(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getEdgeEffectFactory() instanceof ColorEdgeEffectFactory) {
            return;
        }
        // Setting a factory makes RecyclerView discard its current glows and request new ones,
        // which is why the check above skips views that already have this factory.
        recyclerView.setEdgeEffectFactory(new ColorEdgeEffectFactory(glowColor()));
    }

    public static void setScrollViewGlowColor(ScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        int color = glowColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            scrollView.setEdgeEffectColor(color);
            return;
        }
        // Before Android 10 ScrollView has no setter; its two EdgeEffect fields are private.
        for (String name : new String[]{"mEdgeGlowTop", "mEdgeGlowBottom"}) {
            try {
                Field field = ScrollView.class.getDeclaredField(name);
                field.setAccessible(true);
                Object edgeEffect = field.get(scrollView);
                // A null field or one of another type is left untouched.
                if (edgeEffect instanceof EdgeEffect) {
                    ((EdgeEffect) edgeEffect).setColor(color);
                }
            } catch (Exception e) {
                // A missing field or refused access is only logged; because the catch sits inside
                // the loop, the other field is still tried.
                LogUtils.logError("EdgeEffectUtil", e.getMessage());
            }
        }
    }

    /**
     * Each createEdgeEffect call returns a new EdgeEffect tinted with the colour captured when the
     * factory was built, so a later change to the resource colour needs a new factory.
     */
    private static class ColorEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
        private final int color;

        ColorEdgeEffectFactory(int color) {
            this.color = color;
        }

        @NonNull
        @Override
        protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
            edgeEffect.setColor(color);
            return edgeEffect;
        }
    }
}
