/*
 * Layout container that shows itself when setEmpty(true) is called and otherwise becomes GONE,
 * taking no layout space.
 */
package com.milera.colordetector.allcontent.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class EmptyView extends RelativeLayout {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmpty(boolean empty) {
        setVisibility(empty ? View.VISIBLE : View.GONE);
    }

}
