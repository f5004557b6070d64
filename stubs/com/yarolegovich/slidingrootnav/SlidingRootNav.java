// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served): the side menu
// under the activity's content, shown by moving the content aside. Only the members the app calls.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
