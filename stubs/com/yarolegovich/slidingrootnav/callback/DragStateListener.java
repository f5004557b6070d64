// Stand-in for SlidingRootNav's DragStateListener (see SlidingRootNav.java).
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
