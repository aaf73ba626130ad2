/*
 * Holds integer angle constants in one nested interface per item count from 1 to 5; MENU_ITEM_n
 * has, for each of TOP, RIGHT, BOTTOM and LEFT, one value per item position X1Y1 up to XnYn, so 4n
 * constants in all. Nothing here reads them.
 */
package tv.galterio.ui.features.floatingMenu.library.utils;

public interface MenuAngle {

    /**
     * One item per side only, so each side has a single X1Y1 value; TOP is -270 here but 270 in
     * MENU_ITEM_3 and MENU_ITEM_5.
     */
    public interface MENU_ITEM_1{
        int TOP_ANGLE_FOR_X1Y1 = -270;
        int RIGHT_ANGLE_FOR_X1Y1 = 180;
        int BOTTOM_ANGLE_FOR_X1Y1 = 90;
        int LEFT_ANGLE_FOR_X1Y1 = 0;
    }

    /**
     * With two items the TOP values 300 and 240 sit 30 either side of 270, and BOTTOM's 60 and 120
     * sit 30 either side of 90.
     */
    public interface MENU_ITEM_2{
        int TOP_ANGLE_FOR_X1Y1 = 300;
        int TOP_ANGLE_FOR_X2Y2 = 240;
        int RIGHT_ANGLE_FOR_X1Y1 = 150;
        int RIGHT_ANGLE_FOR_X2Y2 = -150;
        int BOTTOM_ANGLE_FOR_X1Y1 = 60;
        int BOTTOM_ANGLE_FOR_X2Y2 = 120;
        int LEFT_ANGLE_FOR_X1Y1 = 30;
        int LEFT_ANGLE_FOR_X2Y2 = -30;
    }
    /**
     * X1Y1 takes the middle value on each side and the other two lie 45 either side of it, as with
     * TOP 270, 315 and 225.
     */
    public interface MENU_ITEM_3{
        int TOP_ANGLE_FOR_X1Y1 = 270;
        int TOP_ANGLE_FOR_X2Y2 = 315;
        int TOP_ANGLE_FOR_X3Y3 = 225;
        int RIGHT_ANGLE_FOR_X1Y1 = 180;
        int RIGHT_ANGLE_FOR_X2Y2 = 135;
        int RIGHT_ANGLE_FOR_X3Y3 = -135;
        int BOTTOM_ANGLE_FOR_X1Y1 = 90;
        int BOTTOM_ANGLE_FOR_X2Y2 = 45;
        int BOTTOM_ANGLE_FOR_X3Y3 = 135;
        int LEFT_ANGLE_FOR_X1Y1 = 0;
        int LEFT_ANGLE_FOR_X2Y2 = 45;
        int LEFT_ANGLE_FOR_X3Y3 = -45;
    }

    /**
     * No item takes the middle value: on TOP, 290 and 250 lie 20 either side of 270, and 330 and
     * 210 lie 60 either side.
     */
    public interface MENU_ITEM_4{
        int TOP_ANGLE_FOR_X1Y1 = 330;
        int TOP_ANGLE_FOR_X2Y2 = 290;
        int TOP_ANGLE_FOR_X3Y3 = 210;
        int TOP_ANGLE_FOR_X4Y4 = 250;
        int RIGHT_ANGLE_FOR_X1Y1 = 160;
        int RIGHT_ANGLE_FOR_X2Y2 = 125;
        int RIGHT_ANGLE_FOR_X3Y3 = -160;
        int RIGHT_ANGLE_FOR_X4Y4 = -125;
        int BOTTOM_ANGLE_FOR_X1Y1 = 30;
        int BOTTOM_ANGLE_FOR_X2Y2 = 70;
        int BOTTOM_ANGLE_FOR_X3Y3 = 110;
        int BOTTOM_ANGLE_FOR_X4Y4 = 150;
        int LEFT_ANGLE_FOR_X1Y1 = 20;
        int LEFT_ANGLE_FOR_X2Y2 = 60;
        int LEFT_ANGLE_FOR_X3Y3 = -20;
        int LEFT_ANGLE_FOR_X4Y4 = -60;
    }

    /**
     * X1Y1 is the middle; on TOP, X2Y2 and X3Y3 (310, 230) lie 40 either side of 270, and X4Y4 and
     * X5Y5 (190, 350) lie 80 either side.
     */
    public interface MENU_ITEM_5{
        int TOP_ANGLE_FOR_X1Y1 = 270;
        int TOP_ANGLE_FOR_X2Y2 = 310;
        int TOP_ANGLE_FOR_X3Y3 = 230;
        int TOP_ANGLE_FOR_X4Y4 = 190;
        int TOP_ANGLE_FOR_X5Y5 = 350;
        int RIGHT_ANGLE_FOR_X1Y1 = 180;
        int RIGHT_ANGLE_FOR_X2Y2 = 140;
        int RIGHT_ANGLE_FOR_X3Y3 = -140;
        int RIGHT_ANGLE_FOR_X4Y4 = -100;
        int RIGHT_ANGLE_FOR_X5Y5 = 100;
        int BOTTOM_ANGLE_FOR_X1Y1 = 90;
        int BOTTOM_ANGLE_FOR_X2Y2 = 50;
        int BOTTOM_ANGLE_FOR_X3Y3 = 130;
        int BOTTOM_ANGLE_FOR_X4Y4 = 170;
        int BOTTOM_ANGLE_FOR_X5Y5 = 10;
        int LEFT_ANGLE_FOR_X1Y1 = 0;
        int LEFT_ANGLE_FOR_X2Y2 = 40;
        int LEFT_ANGLE_FOR_X3Y3 = -40;
        int LEFT_ANGLE_FOR_X4Y4 = 80;
        int LEFT_ANGLE_FOR_X5Y5 = -80;
    }
}
