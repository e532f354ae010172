package czmy.driver.engine.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list: horizontalSpace px on the left and right of each row and
 * verticalSpace px below each row.
 */
public class VerticalRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public VerticalRecyclerItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the same offsets, so the last row also has verticalSpace below it, and
        // rows are verticalSpace apart, not twice that.
        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
    }
}
