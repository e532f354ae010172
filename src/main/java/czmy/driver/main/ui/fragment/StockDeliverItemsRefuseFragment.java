package czmy.driver.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.dialog.BaseAlertDialogPresent;
import czmy.driver.engine.dialog.RejectStockDeliverDialog;
import czmy.driver.engine.fragment.PrepareFragment;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.constance.IntentKey;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.order.ModelDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverProductItems;
import czmy.driver.main.network.request.RejectStockDeliverRequest;
import czmy.driver.main.ui.adapter.RecyclerAdapterSDItemsRefuse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 送货单
 */
public class StockDeliverItemsRefuseFragment extends PrepareFragment implements View.OnClickListener {


    /**
     * 成功标识
     */

    public static final int RESULT_CODE_SUCCESS = 100;

    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;
    @BindView(R.id.back_iv)
    ImageView backIv;

    private RecyclerAdapterSDItemsRefuse recyclerAdapterSDItemsRefuse;

    private List<ModelStockDeliverProductItems> productItemses;
    private RejectStockDeliverDialog rejectStockDeliver;

    private RejectStockDeliverRequest rejectStockDeliverRequest;
    private String deliverId;

    @BindView(R.id.commit_tv)
    TextView commitTv;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_stock_deliver_items_refuse;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);

        // setListener attaches listeners to this request and dialog, so both must already exist by
        // the time it runs.
        rejectStockDeliverRequest = new RejectStockDeliverRequest();
        rejectStockDeliver = new RejectStockDeliverDialog(getContext());
        initData();
        initRecycler();

    }

    private void initRecycler() {
        recyclerAdapterSDItemsRefuse = new RecyclerAdapterSDItemsRefuse(getContext());
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        trmRecyclerview.setAdapter(recyclerAdapterSDItemsRefuse);
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // The extra is cast unchecked to a product list; a missing extra yields null, which is
        // replaced below.
        productItemses = (List<ModelStockDeliverProductItems>) intent.getSerializableExtra(IntentKey.COMMON_MODEL);
        deliverId = intent.getStringExtra(IntentKey.COMMON_STRING);

        // An empty list keeps loadData from handing null to the adapter; the screen just shows no
        // rows.
        if (productItemses == null) {
            productItemses = new ArrayList<>();
        }

        // An empty string keeps setParam from ever receiving a null deliver id.
        if (deliverId == null) {
            deliverId = "";
        }
    }

    @Override
    protected void setListener() {
        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);


        rejectStockDeliverRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                GloHelper.toast(getContext(), "提交成功");
                // The response can arrive after the activity is gone, so the result code, finish
                // and event only happen while it still exists.
                if (getActivity() != null) {
                    getActivity().setResult(RESULT_CODE_SUCCESS);
                    getActivity().finish();
                    // Error and failure post another string, so subscribers act on this one only
                    // after a rejection went through.
                    EventBus.getDefault().post("拒收已提交");
                }


            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                GloHelper.toast(getContext(), error.getMessage());
                EventBus.getDefault().post("拒收提交失败");
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(), "提交失败");
                EventBus.getDefault().post("拒收提交失败");
            }
        });


        rejectStockDeliver.setOnDialogConfirmListener(new BaseAlertDialogPresent.OnDialogConfirmListener() {
            @Override
            public void confirm() {

                List<ModelDeliverItems> paramList = recyclerAdapterSDItemsRefuse.getParamList();
                // Nothing selected for rejection means no request is sent; the dialog's reason and
                // remark are ignored.
                if (paramList == null || paramList.size() == 0) {

                    GloHelper.toast(getContext(), "未拒收任何商品");
                    return;
                }

                rejectStockDeliverRequest.setParam(deliverId, rejectStockDeliver.getRefuseReason(), rejectStockDeliver.getRemark(), paramList);
                rejectStockDeliverRequest.start();
            }
        });

    }

    @Override
    protected void loadData() {
        recyclerAdapterSDItemsRefuse.setList(productItemses);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:

                // The commit button only opens the dialog; the request starts from the dialog's
                // confirm callback.
                rejectStockDeliver.show();

                break;

            case R.id.back_iv:

                if (getActivity() != null) {
                    getActivity().finish();
                }

                break;

        }
    }
}
