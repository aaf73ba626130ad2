/*
 * Runs as an Android service that draws a floating menu over the screen through the WindowManager
 * and handles that menu's events itself. onCreate fetches the WindowManager, and onStartCommand
 * hands it to a new MainFloatingMenu holding four corner items; a repeated start while that menu
 * is visible builds nothing. Configuration changes pass the new orientation to whichever menu is
 * visible, and onDestroy closes a visible main menu. As the menu's listener, the service swaps a
 * clicked item's icon and only logs position changes.
 */
package tv.galterio.ui.features.floatingMenu;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import tv.galterio.R;
import tv.galterio.ui.features.floatingMenu.library.menu.MainFloatingMenu;
import tv.galterio.ui.features.floatingMenu.library.menu.SideFloatingMenu;
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType;

public class WidgetService extends Service implements MainFloatingMenu.MainMenuListener {
    private SideFloatingMenu sideFloatingMenu;
    private MainFloatingMenu mainFloatingMenu;
    /**
     * Set in onCreate, which Android runs before any onStartCommand, so it is ready when the menu
     * is built.
     */
    private WindowManager windowManager;

    public WidgetService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be used by starting it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is read before the menu is built; a start without an intent logs 0.
        Log.i("Service"," :::: "+(intent != null ? intent.getIntExtra("extra",0) : 0));
        // A menu already on screen means this is a repeated start, so it returns early instead of
        // stacking a second overlay.
        if (mainFloatingMenu != null && mainFloatingMenu.isVisible())
            return super.onStartCommand(intent, flags, startId);

        mainFloatingMenu = new MainFloatingMenu(this, windowManager);
        mainFloatingMenu.setImageResource(R.mipmap.gs_floating, 45, 45);
        // i runs from 1 to 4, giving each item the tag "1" to "4" and one corner: 1 top right, 2
        // top left, 3 bottom right, 4 bottom left.
        for (int i = 1; i <= 4; i++) {
            MainFloatingMenu.MenuItem menuItem = new MainFloatingMenu.MenuItem();
            menuItem.setTag(String.valueOf(i));
            switch (i) {
                case 1:
                    menuItem.setType(MenuType.MainMenuType.TOP_RIGHT);
                    menuItem.setIcon(R.mipmap.ic_facecam_on);
                    break;

                case 2:
                    menuItem.setType(MenuType.MainMenuType.TOP_LEFT);
                    menuItem.setIcon(R.mipmap.ic_floating_mute);
                    break;
                case 3:
                    menuItem.setType(MenuType.MainMenuType.BOTTOM_RIGHT);
                    menuItem.setIcon(R.mipmap.ic_floating_livestream_stop);
                    break;
                case 4:
                    menuItem.setType(MenuType.MainMenuType.BOTTOM_LEFT);
                    menuItem.setIcon(R.mipmap.ic_floating_pause);
                    break;

            }
            mainFloatingMenu.addMenuItem(menuItem);
        }

        // Items and the click listener are all attached before build is called.
        mainFloatingMenu.addMenuItemClickListener(this);
        mainFloatingMenu.build();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only visible menus are told about the new orientation; a null or hidden one is skipped.
        if (mainFloatingMenu != null && mainFloatingMenu.isVisible())
            mainFloatingMenu.onOrientationChanged(newConfig.orientation);
        if (sideFloatingMenu != null && sideFloatingMenu.isVisible())
            sideFloatingMenu.onOrientationChanges(newConfig.orientation);
    }

    @Override
    public void onDestroy() {
        if (mainFloatingMenu != null && mainFloatingMenu.isVisible())
            mainFloatingMenu.closeMainMenu();
        super.onDestroy();
    }


    @Override
    public void onMenuItemClick(int position, MainFloatingMenu.MenuItem menuItem) {
        // The position is shifted down by one to index the item list, so position 3 gives index 2;
        // positions 0 and below change nothing.
        int index = position - 1;
        if(index >= 0){
            mainFloatingMenu.getMenuItems().get(index).setIcon(R.mipmap.ic_floating_play);
            // Called with the same index so the menu shows the icon just set on that item.
            mainFloatingMenu.updateMenuItem(index);
        }
    }

    @Override
    public void onMenuPositionChanged(Point point) {
        Log.i("SideViewClicked"," :::: "+point.x + "  "+point.y);
    }

    @Override
    public void onMenuDeleted() {

    }

}
