/*
 * Feeds a spinner from a caller-owned list of tenants, showing each tenant's name in a single text
 * row.
 */
package czmy.driver.main.ui.adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import czmy.driver.main.model.receivedata.login.ModelTenantAccount;

import java.util.List;

/**
 * Shows each tenant's name; the list is held by reference, so callers change it and then call
 * notifyDataSetChanged.
 */
public class LoginSpinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ModelTenantAccount> list;

    public LoginSpinnerAdapter(Context context, List<ModelTenantAccount> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its current size is read on each call, so changes show after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public ModelTenantAccount getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    /**
     * BaseAdapter's drop-down view defaults to this method, so the closed spinner and its open
     * list share this row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's drop-down item layout has a TextView as its root, which makes the
            // cast below valid; recycled rows skip inflating.
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
