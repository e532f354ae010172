/*
 * Builds one PopupWindow through a fluent Builder. init creates the builder, and each setter
 * configures that same window and returns the builder for chaining. build or one of the show
 * overloads ends the chain by returning the window, and the show overloads display it first. The
 * context given to init is kept only to inflate the content layout.
 */
package czmy.driver.engine.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowFactory {
    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private PopupWindow popupWindow;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
            popupWindow = new PopupWindow();
        }

        public Builder setAnimStyle(int style_id) {
            popupWindow.setAnimationStyle(style_id);
            return this;
        }

        public Builder setLayout(int layout_id) {
            // Inflated with no parent, so layout params declared on the layout's root element are
            // dropped and the popup's size is governed by setSize instead.
            View view = LayoutInflater.from(mContext).inflate(layout_id, null);
            popupWindow.setContentView(view);
            return this;
        }

        public Builder setSize(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        /**
         * @return only return a popwindow
         */
        public PopupWindow build() {
            return popupWindow;
        }

        /**
         * @return show popwindow   popupWindow.showAsDropDown(view);
         */
        public PopupWindow show(View view) {
            popupWindow.showAsDropDown(view);
            return popupWindow;
        }


        /**
         * @return like the last one   popupWindow.showAsDropDown(view,int,int);
         * @function add layout param
         */
        public PopupWindow show(View view, int offsetx, int offsety) {
            popupWindow.showAsDropDown(view, offsetx, offsety);
            return  popupWindow;
        }

        /**
         * @function  popupWindow.showAtLocation(View parent, int gravity, int x, int y)
         */
        public PopupWindow show(View view,int gravity,int offsite_x,int offsite_y) {
            // Unlike the other show overloads, this places the window by gravity plus offsets
            // within the window of the given view, instead of anchoring it below the view.
            popupWindow.showAtLocation(view,gravity,offsite_x,offsite_y);
            return  popupWindow;
        }
    }
}
