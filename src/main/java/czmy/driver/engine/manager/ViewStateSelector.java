/*
 * Keeps a group of views in a one-at-a-time pressed or selected state, depending on the StateTag
 * given at construction. manage() replaces the group and installs a click listener on each view.
 * That listener updates every view's state, then notifies OnClickViewListener with the clicked
 * view's index. getSelected() reads the state back from the views themselves rather than from a
 * stored index.
 */
package czmy.driver.engine.manager;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewStateSelector {
    //选择元素之间的状态改变有
    //1、当一个元素被按下时，其余元素不被按下
    //2、当一个元素被选择后，其余元素不被选择，其余元素又可以再被选择
    private List<View> viewList = new ArrayList<>();
    public enum StateTag{
        NULL,TAG_PRESS,TAG_SELECT
    }
    /**
     * With NULL, changeViewState changes nothing and getSelected always returns -1.
     */
    private StateTag TAG_THIS = StateTag.NULL;
    private int selected = -1;
    private OnClickViewListener onClickViewListener;

    public ViewStateSelector(@NonNull StateTag TAG) {
        this.TAG_THIS = TAG;
    }

    /**
     * Clears the list but not the listeners set by an earlier call, so views from a previous group
     * still react to clicks. Null entries are skipped, which shifts later indices: manage(a, null,
     * b) gives b index 1.
     */
    public void manage(View... views){
        viewList.clear();
        if (null != views){
            int i = 0;
            for (i = 0; i < views.length; i++) {
                final View view = views[i];
                if (view != null){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            changeView(view);
                            if (onClickViewListener!=null){
                                // Index in the current list, or -1 if a later manage() call
                                // dropped this view.
                                int position = viewList.indexOf(view);
                                onClickViewListener.click(position,view);
                            }
                        }
                    });
                    //加入到管理队列
                    viewList.add(view);
                }
            }
        }
    }
    //改变view状态，做到唯一选中
    public void changeView(View view){
        if (view != null) {
            for (int i = 0; i < viewList.size(); i++) {
                View temp = viewList.get(i);
                if (temp != null) {
                    // Views are matched by getId(), so views that share an id, including views
                    // with no id set, all receive true together.
                    changeViewState(temp, view.getId() == temp.getId());
                }
            }
        }
    }
    //改变view状态
    public void changeViewState(View view, boolean state) {
        switch (TAG_THIS) {
            case TAG_PRESS:
                //state 用来解决：被选项，可以再被选择一次
                view.setPressed(!view.isPressed() ? state : false);
                break;
            case TAG_SELECT:
                //state 用来解决：被选项，可以再被选择一次
                view.setSelected(!view.isSelected() ? state : false);
                break;
        }
    }

    /**
     * Returns the first index whose view is in the state, or -1 when none is. The selected field
     * is overwritten on every call.
     */
    public int getSelected() {
        selected = -1;
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (view != null) {
                switch (TAG_THIS) {
                    case TAG_PRESS:
                        if (view.isPressed()) {
                            selected = i;
                            return selected;
                        }
                        break;
                    case TAG_SELECT:
                        if (view.isSelected()) {
                            selected = i;
                            return selected;
                        }
                        break;
                }
            }
        }
        return selected;
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    public interface OnClickViewListener {
        void click(int position,View view);
    }
}
