/*
 * Makes a floating action button that can be dragged within its parent and still treated as a tap.
 * On touch down it stores the raw touch point and the offset between the view position and the
 * finger. On each move it places the view at finger plus offset, clamped inside the parent minus
 * the layout margins. On release it treats a movement under 10 pixels on both axes as a click, and
 * its onClick starts ShopActivity.
 */
package com.bravalia.hindicalender.shop;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener,View.OnClickListener {

    private float offsetX;
    private float offsetY;
    private float downRawX;
    private float downRawY;
    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    private void setupTouchListener()  {
        setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(),ShopActivity.class));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams)
                view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // With view x 300 and touch raw x 340 the offset is -40; a later raw x of 500 puts
                // the view at 460, keeping the finger on the same point of the button.
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                int viewWidth =view.getWidth();
                int viewHeight =view.getHeight();

                View viewParent =(View)view.getParent();
                int parentWidth =viewParent.getWidth();
                int parentHeight= viewParent.getHeight();

                float newX =event.getRawX()+offsetX;
                newX =Math.max(parms.leftMargin,newX);
                // Clamp example: parent width 1080, view width 150, right margin 16 gives a
                // maximum x of 914; the left margin of 16 is the minimum.
                newX =Math.min(parentWidth -viewWidth-parms.rightMargin,newX);

                float newY =event.getRawY()+ offsetY;
                newY =Math.max(parms.topMargin,newY);
                newY =Math.min(parentHeight -viewHeight-parms.bottomMargin,newY);

                view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();
                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // A short movement counts as a click
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                    // performClick dispatches to whatever click listener is registered on this
                    // view and returns its result.
                    return performClick();
                } else {
                    return true;
                }

            default:
                return super.onTouchEvent(event);
        }
    }
}
