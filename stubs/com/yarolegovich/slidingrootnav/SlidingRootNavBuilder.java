// Stand-in for SlidingRootNav's builder (see SlidingRootNav.java): inject() puts the menu layout
// under the activity's content view; opening the menu scales the content and moves it right by the
// drag distance (dp) so the menu shows, closing puts it back. Drag listeners hear each change.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private int dragDistance = 180;
    private float rootViewScale = 0.65f;
    private int rootViewElevation;
    private int rootViewYTranslation;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistance = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        this.rootViewElevation = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        this.rootViewYTranslation = dp;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    /**
     * No swipe or tap handling is attached, so only openMenu and closeMenu move the content,
     * unlike the library's layout, which follows drags.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View rootView = contentParent.getChildAt(0);
        contentParent.removeView(rootView);
        FrameLayout layout = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        menu.setVisibility(View.INVISIBLE);
        layout.addView(menu);
        layout.addView(rootView);
        contentParent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = activity.getResources().getDisplayMetrics().density;
        return new SlidingRootNav() {
            private boolean opened;

            @Override
            public boolean isMenuOpened() {
                return opened;
            }

            @Override
            public void openMenu() {
                move(true);
            }

            @Override
            public void closeMenu() {
                move(false);
            }

            // Jumps straight to the end state with no animation; the library animates the content
            // between states.
            private void move(boolean open) {
                for (DragStateListener l : dragStateListeners) l.onDragStart();
                opened = open;
                rootView.setPivotX(0);
                rootView.setPivotY(rootView.getHeight() / 2f);
                rootView.setScaleX(open ? rootViewScale : 1f);
                rootView.setScaleY(open ? rootViewScale : 1f);
                rootView.setTranslationX(open ? dragDistance * density : 0f);
                rootView.setTranslationY(open ? rootViewYTranslation * density : 0f);
                rootView.setElevation(open ? rootViewElevation * density : 0f);
                menu.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
                for (DragStateListener l : dragStateListeners) l.onDragEnd(open);
            }
        };
    }
}
