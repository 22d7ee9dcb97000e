/*
 * Static int constants; MainActivity redraws on REFRESH_MAIN_VIEW_STATE EventBus events.
 */
package com.mirator.inkanet;

public class Setting {

    public static int REFRESH_MAIN_VIEW_STATE = 1;
    
    public static int GOOGLE_MAP_TRANSFORMATION = 1000000;
}
