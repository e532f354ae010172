/*
 * Shows a list of strings as a full-width, focusable drop-down popup. The adapter reads the
 * caller's list by reference, so after the caller changes that list it must call
 * notifyDataSetChanged for the rows to update. A tap records the row index, dismisses the popup
 * and then passes the tapped view and index to the registered listener, if there is one.
 */
package czmy.driver.engine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import czmy.driver.R;

import java.util.List;

/**
 * 自定义下拉菜单
 *
 */
public class CustomSpinner extends PopupWindow {

	private List<String> mDataList;
	private ListView mListView;
	private MyAdapter mAdapter;
	/**
	 * Reads 0 until a row is tapped, so it cannot tell "first row chosen" from "nothing chosen
	 * yet".
	 */
	private int selectedPosition = 0;
	private OnItemClickListener mOnItemClickListener;
	private LayoutInflater inflater;

	public CustomSpinner(Context context, List<String> dataList) {
		super(context);

		inflater = LayoutInflater.from(context);
		mDataList = dataList;

		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		View rootView = inflater.inflate(R.layout.layout_custom_spinner, null);
		setContentView(rootView);
		// 找控件
		mListView = rootView.findViewById(R.id.lv_menu);
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 获取焦点
		setFocusable(true);

		// 设置透明背景
		ColorDrawable colorDrawable = new ColorDrawable(00000000);// 透明色
		setBackgroundDrawable(colorDrawable);

		// 监听item的点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is stored before dismiss and the callback, so anything reading
				// getSelectedPosition from then on sees the new value.
				selectedPosition = position;
				// 让menu隐藏
				dismiss();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, position);
				}
			}
		});
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows no rows instead of failing.
			return mDataList != null ? mDataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered; a recycled row reuses the
			// TextView cached in its tag, which is why every new row must get its tag set.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.item_lv_menu2, null);
				holder.tvName = convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName.setText(getItem(position).toString());
			return convertView;
		}

	}

	private class ViewHolder {
		TextView tvName;
	}

	public void notifyDataSetChanged() {
		mAdapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * 菜单的设置监听器
	 */
	public interface OnItemClickListener {

		/**
		 * 点击条目的回调事件
		 * 
		 * @param position
		 */
		void onItemClick(View view, int position);
	}
}
