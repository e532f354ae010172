/*
 * Caches the text, layout and image views of a home list row, found by id once when the holder is
 * built, so a RecyclerView adapter can bind each row by setting these public fields without
 * searching the view tree again.
 */
package czmy.driver.main.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import czmy.driver.R;

/**
 * 公共实体类
 */
public class HomeCommonViewHolder extends RecyclerView.ViewHolder {
    public TextView clientnameTv;
    public TextView ordernoTv;
    public TextView contactPersonTv;
    public TextView contactNumbTv;
    public TextView locationTv;
    public RelativeLayout container;
    public ImageView imageTag;

    /**
     * Each lookup yields null if the item layout lacks that id.
     */
    public HomeCommonViewHolder(View itemView) {
        super(itemView);
        clientnameTv = itemView.findViewById(R.id.clientname_tv);
        ordernoTv = itemView.findViewById(R.id.orderno_tv);
        contactPersonTv = itemView.findViewById(R.id.contact_person_tv);
        contactNumbTv = itemView.findViewById(R.id.contact_numb_tv);
        locationTv = itemView.findViewById(R.id.location_tv);
        container = itemView.findViewById(R.id.container);
        imageTag = itemView.findViewById(R.id.image_tag);

    }
}
