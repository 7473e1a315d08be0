/*
 * Read-only data about a click: down and up coordinates and timestamps, view size, click type and
 * count, and touch size.
 */
package com.evveza.sea.api.nativeAd;

public interface TouchInfo {
     float getUpX() ;

     float getUpY();

     int getWidth();

     int getHeight() ;

     int getClickType();

     long getDownTimestamp();

     long getUpTimestamp() ;

     int getClickCount();

     float getTouchSize() ;

     float getSizeRatio();

     float getDownX() ;

     float getDownY();
}
