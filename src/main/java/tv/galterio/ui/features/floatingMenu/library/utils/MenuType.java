/*
 * Groups three enums: the corners and edges a main-menu item can take, and the status values of
 * the main and side menus.
 */
package tv.galterio.ui.features.floatingMenu.library.utils;

public class MenuType {

    public enum MainMenuType{
        TOP, BOTTOM, TOP_RIGHT, BOTTOM_RIGHT, TOP_LEFT, BOTTOM_LEFT,
    }

    public enum MainMenuStatus{
        CLOSED, EXPANDED, FULLY_CLOSED, DRAGGING, DRAGGED, TOUCH_DOWN
    }

    /**
     * Has the same six constants as MainMenuStatus but with the first two swapped, so their
     * ordinals differ.
     */
    public enum SideMenuType{
        EXPANDED, CLOSED, FULLY_CLOSED, DRAGGING, DRAGGED, TOUCH_DOWN
    }
}
