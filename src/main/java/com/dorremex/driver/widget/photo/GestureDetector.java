/*
 * Consumes touch events, reports ongoing scaling, and forwards gestures to a listener.
 */
package com.dorremex.driver.widget.photo;

import android.view.MotionEvent;

public interface GestureDetector
{

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
