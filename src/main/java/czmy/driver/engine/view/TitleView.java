/*
 * Builds a reusable title bar: it inflates fram_titleview_layout into itself, takes the title text
 * and colour from XML attributes, and offers setters for a left text view, the title, the
 * background and a row of right-side menu items. Menu items are made from either drawable ids or
 * strings, and a tap on any of them reports its zero-based index to one shared
 * OnMenuClickListener. On Lollipop and later the view gets a fixed transition name so
 * shared-element transitions can match it by name.
 */
package czmy.driver.engine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import czmy.driver.R;
import czmy.driver.engine.tools.GloHelper;

/**
 * 自定义通用标题布局 fram_titleview_layout
 *
 */
public class TitleView extends FrameLayout {

    private Context mContext;

    /**
     * 文本显示区域
     */
    private String titleText;
    /**
     * Holds the colour from the titleTextColor attribute, or black when that attribute is absent.
     */
    private int titleTextColor;
    private TextView titleTvName;

    private TextView titleTvleft;
    private LinearLayout titleRightLl;
    private RelativeLayout titleFuView;

    /**
     * A single instance created in initView and reused by every setTitleTvleftMargin call, so each
     * call replaces the margins set before.
     */
    private RelativeLayout.LayoutParams leftLayoutParams;
    /**
     * Maps each menu index to its view; every setMenu call clears and refills it, so it holds only
     * the latest set.
     */
    private SparseArray<View> menuList = new SparseArray<>();
    private OnMenuClickListener onMenuClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initArray must run first, because initView applies titleText and titleTextColor to the
        // title view.
        initArray(context, attrs, defStyleAttr);
        initView();
        initTranstionTag(context);
    }

    private void initTranstionTag(Context context) {
        // setTransitionName exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransitionName(context.getResources().getString(R.string.transtion_titleview));
        }
    }

    private void initArray(Context context, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray must be recycled after reading; a missing titleText gives null, which
        // TextView shows as empty text.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleText = typeArray.getString(R.styleable.TitleView_titleText);
        titleTextColor = typeArray.getColor(R.styleable.TitleView_titleTextColor, Color.BLACK);
        typeArray.recycle();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fram_titleview_layout, null);
        this.addView(view);
        // These lookups search the child inflated above, so they only find anything after addView.
        titleTvleft = findViewById(R.id.title_back_iv);
        titleRightLl = findViewById(R.id.title_right_Ll);
        titleTvName = findViewById(R.id.title_name_tv);
        titleFuView = findViewById(R.id.fram_layout_title_view);
        titleTvName.setText(titleText);
        titleTvName.setTextColor(titleTextColor);
        leftLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    public void setBgColor(int color) {
        if (titleFuView != null) {
            titleFuView.setBackgroundColor(color);
        }
    }

    public void setTitleTvleftBg(int resid) {
        if (titleTvleft != null) {
            titleTvleft.setBackgroundResource(resid);
        }
    }

    public void setTitleTvleftVisible(int visibility) {
        if (titleTvleft != null) {
            // Skips setVisibility when the view already has the requested state, for example
            // VISIBLE to VISIBLE.
            if (titleTvleft.getVisibility() != visibility) {
                titleTvleft.setVisibility(visibility);
            }
        }
    }

    public void setTitleTvleftColor(int color) {
        if (titleTvleft != null) {
            titleTvleft.setTextColor(color);
        }
    }
    
    public void setTitleTvleftText(String txt) {
        if (titleTvleft != null) {
            titleTvleft.setText(txt);
        }
    }

    public void setTitleTvleftTextSize(int size) {
        if (titleTvleft != null) {
            titleTvleft.setTextSize(size);
        }
    }

    public void setTitleTvleftMargin(int left, int top, int right, int bot) {
        if (titleTvleft != null) {
            // Margins are in pixels; the shared params object is handed back to the view so the
            // new margins take effect.
            leftLayoutParams.setMargins(left, top, right, bot);
            titleTvleft.setLayoutParams(leftLayoutParams);
        }
    }

    public void setTitleTvNameTxt(String txt) {
        if (titleTvName != null) {
            titleTvName.setText(txt);
        }
    }

    public void setTitleTvNameVisible(int visibility) {
        if (titleTvName != null) {
            if (titleTvName.getVisibility() != visibility) {
                titleTvName.setVisibility(visibility);
            }
        }
    }


    public void setTitleTvNameColor(int color) {
        if (titleTvName != null) {
            titleTvName.setTextColor(color);
        }
    }

    /**
     * The size is in sp, TextView's default unit, unlike the menu text below, which is set in
     * pixels.
     */
    public void setTitleTvNameSize(float size) {
        if (titleTvName != null) {
            titleTvName.setTextSize(size);
        }
    }

    /**
     * 设置右侧菜单
     * 
     * @param arrays 图标资源
     */
    public void setMenu(@DrawableRes int... arrays) {
        // Old items and their index mapping are removed first, so each call replaces the whole
        // menu, and a call with no ids leaves the right side empty.
        titleRightLl.removeAllViews();
        menuList.clear();
        for (int i = 0; i < arrays.length; i++) {
            // A final copy of i is captured so each click reports its own position; the second
            // icon reports 1.
            final int finalI = i;
            ImageView imageView = new ImageView(getContext());
            // The drawable is the background, so it fills the whole view, including the 10dp
            // padding on each side.
            imageView.setBackgroundResource(arrays[i]);
            int padding = GloHelper.dp2px(getContext(), 10);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setMenu still receives
                    // clicks.
                    if (onMenuClickListener != null) {
                        onMenuClickListener.click(finalI);
                    }
                }
            });
            menuList.put(i, imageView);
            titleRightLl.addView(imageView);
        }
    }

    /**
     * Same flow as the drawable version, with one TextView for each string.
     */
    public void setMenu(String... arrays) {
        titleRightLl.removeAllViews();
        menuList.clear();
        for (int i = 0; i < arrays.length; i++) {
            final int finalI = i;
            TextView textView = new TextView(getContext());
            textView.setText(arrays[i]);
            // 18sp converted to pixels, so it is set as a pixel size.
            int fontSize = GloHelper.sp2px(getContext(), 18);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            int padding = GloHelper.dp2px(getContext(), 10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.click(finalI);
                    }
                }
            });
            menuList.put(i, textView);
            titleRightLl.addView(textView);
        }
    }

    public void setTitleTvLeftClickListener(View.OnClickListener onClickListener) {
        if (titleTvleft != null) {
            titleTvleft.setOnClickListener(onClickListener);
        }
    }

    /**
     * 菜单项的点击事件
     */
    public void setMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void click(int index);
    }
}
