/*
 * Lets the user choose one feedback reason for a delivery order and submit it. init reads the
 * order from the serializable intent extra under Comments.KEY_INTENT_OBJECT and places the five
 * option views under a ViewStateSelector. Each click on an option sets content to that option's
 * reason text, or to empty when the clicked view ends up unselected. The commit button sends the
 * order id and content through RequestFeedbackStockDeliver, and a successful response finishes the
 * host activity.
 */
package czmy.driver.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.constanse.Comments;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ViewStateSelector;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.network.request.RequestFeedbackStockDeliver;

import java.io.Serializable;

public class FeedbackOrderFragment extends PermissionFragment {

    @BindView(R.id.afternoon_tv)
    TextView afternoonTv;
    @BindView(R.id.tomorror_tv)
    TextView tomorrorTv;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.no_contact_tv)
    TextView noContactTv;
    @BindView(R.id.other_tv)
    TextView otherTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    private ViewStateSelector viewStateSelector;
    private RequestFeedbackStockDeliver requestFeedbackStockDeliver;

    /**
     * Stays null when the intent has no extra of this type. In that case commit only shows a
     * toast.
     */
    private ModelStockDeliverItems modelStockDeliverItems;

    /**
     * An empty string means no reason is chosen, and commit will not send a request while it is
     * empty.
     */
    private String content = "";

    @Override
    protected int createView() {
        return R.layout.fragment_layout_feedback_order;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.icon_back);

        viewStateSelector = new ViewStateSelector(ViewStateSelector.StateTag.TAG_SELECT);
        viewStateSelector.manage(afternoonTv,tomorrorTv,refuseTv,noContactTv,otherTv);

        requestFeedbackStockDeliver = new RequestFeedbackStockDeliver();

        initData();
    }

    @Override
    protected void loadData() {

    }

    private void initData(){
        Serializable extra = getActivity().getIntent().getSerializableExtra(Comments.KEY_INTENT_OBJECT);
        // An extra of any other type is ignored and leaves modelStockDeliverItems null.
        if(extra != null && extra instanceof ModelStockDeliverItems){
            modelStockDeliverItems = (ModelStockDeliverItems)extra;
        }
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        viewStateSelector.setOnClickViewListener(new ViewStateSelector.OnClickViewListener() {
            @Override
            public void click(int position, View v) {
                // Deselecting any option clears content, so a stale reason is never submitted. A
                // position outside 0 to 4 leaves content unchanged.
                if(!v.isSelected()){
                    content = "";
                }else{
                    switch (position){
                        case 0:
                            content = "下午送";
                            break;
                        case 1:
                            content = "明天送";
                            break;
                        case 2:
                            content = "客户拒收";
                            break;
                        case 3:
                            content = "联系不到客户";
                            break;
                        case 4:
                            content = "其他";
                            break;
                    }
                }
            }
        });

        requestFeedbackStockDeliver.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                GloHelper.toast(getContext(),"提交成功");
                // The response can arrive after the user has left the screen, so the activity is
                // finished only if it still exists and is not already finishing.
                if(getActivity() != null && !getActivity().isFinishing()){
                    getActivity().finish();
                }
            }

            @Override
            public void error(Error error) {
                // On error the server's message is shown and the screen stays open, so the same
                // choice can be submitted again.
                String message = error.getMessage();
                GloHelper.toast(getContext(),message);
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(),"failed");
            }
        });

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked before the order, so with nothing selected the user is
                // asked to choose a reason even when no order was passed.
                if(TextUtils.isEmpty(content)){
                    GloHelper.toast(getContext(),"请选择反馈信息");
                }else{
                    if(modelStockDeliverItems != null){
                        requestFeedbackStockDeliver.setParamFeedbackStockDeliver(modelStockDeliverItems.getId(),content);
                        requestFeedbackStockDeliver.start();
                    }else{
                        GloHelper.toast(getContext(),"未找到送货单");
                    }
                }
            }
        });
    }
}
