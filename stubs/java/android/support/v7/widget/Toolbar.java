package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the support library's Toolbar: a plain bar that holds the views its layout puts in it. */
public class Toolbar extends FrameLayout {
    /**
     * No title, navigation icon or menu in this stub, unlike the support Toolbar.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
