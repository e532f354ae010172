package czmy.driver.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.constanse.Comments;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.DefaultDialogPresenter;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.CacuTools;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.tools.PhoneTools;
import czmy.driver.main.constance.RequestCode;
import czmy.driver.main.dialog.PaymentDialog;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataListT;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.order.ModelTakeMoneyItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverProductItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.network.request.RequestArriveStockDeliver;
import czmy.driver.main.network.request.RequestDeliverStockDeliver;
import czmy.driver.main.network.request.RequestSearchStockDeliverList;
import czmy.driver.main.network.request.StockDeliverItemsRequest;
import czmy.driver.main.ui.activity.FeedbackOrderActivity;
import czmy.driver.main.ui.activity.PayActivity;
import czmy.driver.main.ui.activity.StockDeliverItemsRefuseActivity;
import czmy.driver.main.ui.adapter.order.RecyclerAdapterDiliverOrderTakeMoneyRecorde;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one delivery order and drives its two state steps: loading ("deliver") and arrival
 * ("arrive"). Both go through a shared confirm dialog, and the step is chosen by STATE when the
 * dialog opens.
 */
public class OrderDetailFragment extends PermissionFragment implements View.OnClickListener {

  @BindView(R.id.body_scrollview)
  ScrollView bodyScrollview;
  @BindView(R.id.orderno_tv)
  TextView orderNoTv;
  @BindView(R.id.pay_type_tv)
  TextView payTypeTv;
  @BindView(R.id.package_count_tv)
  TextView packageCountTv;
  @BindView(R.id.goback_money_tv)
  TextView gobackMoneyTv;
  @BindView(R.id.company_name_tv)
  TextView companyNameTv;
  @BindView(R.id.contact_problem_iv)
  ImageView contactProblemIv;
  @BindView(R.id.receive_peopeo_tv)
  TextView receivePeopeoTv;
  @BindView(R.id.receive_address_tv)
  TextView receiveAddressTv;
  @BindView(R.id.source_people_tv)
  TextView sourcePeopleTv;
  @BindView(R.id.contact_send_iv)
  ImageView contactSendIv;
  @BindView(R.id.this_money_et)
  EditText thisMoneyEt;
  @BindView(R.id.details_info_tv)
  TextView detailsInfoTv;
  @BindView(R.id.details_info_et)
  EditText detailsInfoEt;
  @BindView(R.id.details_remark_tv)
  TextView orderRemarkTv;
  @BindView(R.id.refuse_rec_tv)
  TextView refuseRecTv;
  @BindView(R.id.complete_tv)
  TextView completeTv;
  @BindView(R.id.take_money_tv)
  TextView takeMoneyTv;
  @BindView(R.id.image_tag)
  ImageView imageDeliverd;
  @BindView(R.id.bottom_containll)
  LinearLayout bottomContainll;
  @BindView(R.id.bottom_containrl)
  RelativeLayout bottomContainRl;
  @BindView(R.id.take_money_recorde_rv)
  RecyclerView takeMoneyRecordeRv;

  private ModelStockDeliverItems modelStockDeliverItems;
  private PaymentDialog paymentDialog;
  private RequestArriveStockDeliver requestArriveStockDeliver;
  private RequestDeliverStockDeliver requestDeliverStockDeliver;
  private RequestSearchStockDeliverList requestSearchStockDeliverList;
  private StockDeliverItemsRequest stockDeliverItemsRequest;
  private RecyclerAdapterDiliverOrderTakeMoneyRecorde recyclerAdapterDiliverOrderTakeMoneyRecorde;
  private String deliverId;
  private DefaultDialogPresenter defaultDialogPresenter;

  private final String STATE_DELIVER = "deliver", STATE_ARRIVE = "arrive";
  /**
   * Holds which request the confirm dialog's OK button sends. It is set only in setpGotoRequest,
   * just before the dialog is shown. An empty value means OK sends nothing and only dismisses.
   */
  private String STATE = "";

  @Override
  protected int createView() {
    return R.layout.fragment_layout_detail_send_order;
  }

  @Override
  protected void init(@Nullable Bundle savedInstanceState) {
    StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
    initData();
    paymentDialog = new PaymentDialog(getContext());
    requestArriveStockDeliver = new RequestArriveStockDeliver();
    requestDeliverStockDeliver = new RequestDeliverStockDeliver();
    requestSearchStockDeliverList = new RequestSearchStockDeliverList();
    stockDeliverItemsRequest = new StockDeliverItemsRequest();
    mTitleView.setTitleTvleftBg(R.mipmap.icon_back);
    initDialog();
    initRecycler();
  }

  private void initDialog() {
    defaultDialogPresenter = new DefaultDialogPresenter(getContext())
        .describe("确定已经完成收货？", Color.parseColor("#333333"))
        .pressTv("取消", "确定")
        .cancelable(true)
        .pressTvDrawableRes(R.drawable.default_dialog_cancel_bg, R.drawable.default_dialog_sure_bg)
        .pressTvColor(R.color.color_999, R.color.color_f23939);
    defaultDialogPresenter.buildAfterConstruct();
  }

  private void initRecycler() {
    takeMoneyRecordeRv.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerAdapterDiliverOrderTakeMoneyRecorde = new RecyclerAdapterDiliverOrderTakeMoneyRecorde(getContext());
    takeMoneyRecordeRv.setAdapter(recyclerAdapterDiliverOrderTakeMoneyRecorde);
  }

  /**
   * Reads the order from the host activity's intent. An order object there wins over the plain id
   * extra. deliverId is never left null, so later TextUtils.isEmpty checks and request params see
   * "" instead.
   */
  private void initData() {
    Intent intent = getActivity().getIntent();
    Serializable obj = intent.getSerializableExtra(Comments.KEY_INTENT_OBJECT);
    deliverId = intent.getStringExtra(Comments.KEY_INTENT_STRING);
    // The instanceof test already rejects null, and any other Serializable type is ignored.
    if (obj != null && obj instanceof ModelStockDeliverItems) {
      modelStockDeliverItems = (ModelStockDeliverItems) obj;
    }
    if (modelStockDeliverItems != null) {
      deliverId = modelStockDeliverItems.getId();
    }
    if (deliverId == null) {
      deliverId = "";
    }
  }

  @Override
  protected void setListener() {
    contactSendIv.setOnClickListener(this);
    contactProblemIv.setOnClickListener(this);
    completeTv.setOnClickListener(this);
    refuseRecTv.setOnClickListener(this);
    takeMoneyTv.setOnClickListener(this);

    mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivity().finish();
      }
    });

    // A search by id is expected to return the order as the first item, and that item replaces the
    // current one. The toast suffix of one, two or three dots tells apart a null result, null
    // items and an empty list.
    requestSearchStockDeliverList.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelStockDeliverResult>>() {
      @Override public void success(NetDataT<ModelStockDeliverResult> object) {
        ModelStockDeliverResult result = object.getResult();
        if (result == null || result.getItems() == null || result.getItems().size() < 1) {
          String e = "";
          if (result == null) {
            e += ".";
          } else if (result.getItems() == null) {
            e += "..";
          } else if (result.getItems().size() == 0) {
            e += "...";
          }
          GloHelper.toast(getContext(), "未找到送货单" + e);
        } else {
          modelStockDeliverItems = result.getItems().get(0);
          reload();
        }
      }

      @Override public void error(Error error) {
        GloHelper.toast(getContext(), error.getMessage());
      }

      @Override public void failed(Exception e) {
        GloHelper.toast(getContext(), "failed");
      }
    });

    requestArriveStockDeliver.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
      @Override public void success(NetDataObjT object) {
        GloHelper.toast(getContext(), "送货完成");
        // After arrival the order is fetched again, so the stamp, buttons and amounts reflect the
        // server's new state.
        refresh();
      }

      @Override public void error(Error error) {
        GloHelper.toast(getContext(), error.getMessage());
      }

      @Override public void failed(Exception e) {
        GloHelper.toast(getContext(), "failed");
      }
    });

    requestDeliverStockDeliver.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
      @Override public void success(NetDataObjT object) {
        GloHelper.toast(getContext(), "提交成功");
        // The toast is shown first, but the event post and finish are skipped if the activity is
        // already gone. Otherwise getActivity() could be null here.
        if (getActivity() == null || getActivity().isFinishing()) return;
        EventBus.getDefault().post("成功");
        getActivity().finish();
      }

      @Override public void error(Error error) {
        GloHelper.toast(getContext(), error.getMessage());
      }

      @Override public void failed(Exception e) {
        GloHelper.toast(getContext(), "failed");
      }
    });

    // Index 0 is the cancel button and index 1 is the confirm button, matching the pressTv order
    // given in initDialog.
    defaultDialogPresenter.setOnClickTabListener(new DefaultDialogPresenter.OnClickTabListener() {
      @Override
      public void click(int index, View v) {
        switch (index) {
          case 0: {
            GloHelper.toast(getContext(), "取消");
            defaultDialogPresenter.getDialog().dismiss();
          }
          break;
          case 1: {
            if (modelStockDeliverItems != null) {
              // Arrival sends the remark typed in detailsInfoEt, while loading sends only the id.
              if (STATE.equals(STATE_ARRIVE)) {
                requestArriveStockDeliver.setParamArriveStockDeliver(modelStockDeliverItems.getId(),
                    detailsInfoEt.getText().toString());
                requestArriveStockDeliver.start();
              } else if (STATE.equals(STATE_DELIVER)) {
                requestDeliverStockDeliver.setParamDeliverStockDeliver(modelStockDeliverItems.getId());
                requestDeliverStockDeliver.start();
              }
            } else {
              GloHelper.toast(getContext(), "未找到送货单");
            }
            // The dialog is dismissed whether or not a request was sent.
            defaultDialogPresenter.getDialog().dismiss();
          }
          break;
        }
      }
    });

    stockDeliverItemsRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataListT<ModelStockDeliverProductItems>>() {
      @Override public void success(NetDataListT<ModelStockDeliverProductItems> object) {
        List<ModelStockDeliverProductItems> result = object.getResult();
        // The request code is matched in onActivityResult, where the refuse screen's success
        // result closes this screen.
        StockDeliverItemsRefuseActivity
            .open(getActivity(), deliverId, result, RequestCode.STOCK_DELIVER_ITEMS_REFUSE);
      }

      @Override public void error(Error error) {
        GloHelper.toast(getContext(), error.getMessage());
      }

      @Override public void failed(Exception e) {
        GloHelper.toast(getContext(), "查询明细失败");
      }
    });

  }

  /**
   * These three controls are hidden until reload decides their visibility from the order's flags.
   * That way a slow search never shows actions for an unknown state.
   */
  @Override
  protected void loadData() {
    refuseRecTv.setVisibility(View.INVISIBLE);
    completeTv.setVisibility(View.INVISIBLE);
    contactProblemIv.setVisibility(View.INVISIBLE);
    if (modelStockDeliverItems == null) {
      GloHelper.logD(getClass(), "通过单号请求服务器查找..");
      refresh();
    } else {
      GloHelper.logD(getClass(), "接收到详情对象，加载详情对象");
      reload();
    }
  }

  /**
   * Prefers deliverId, falling back to the loaded order's id. initData already makes deliverId
   * follow the order when one was passed in.
   */
  private void refresh() {
    if (!TextUtils.isEmpty(deliverId)) {
      requestSearchStockDeliverList.setParamStockDeliverList(deliverId);
      requestSearchStockDeliverList.start();
    } else if (modelStockDeliverItems != null) {
      requestSearchStockDeliverList.setParamStockDeliverList(modelStockDeliverItems.getId());
      requestSearchStockDeliverList.start();
    } else {
      GloHelper.toast(getContext(), "未找到单号");
    }
  }

  /**
   * Fills every view from modelStockDeliverItems and does nothing when it is null. It is called
   * both for an order passed in and after each search.
   */
  private void reload() {
    if (modelStockDeliverItems != null) {
      orderNoTv.setText(CacuTools.fixAutoLine(modelStockDeliverItems.getNo()));
      payTypeTv.setText(modelStockDeliverItems.getPayTypeDisplay());
      packageCountTv.setText(modelStockDeliverItems.getTotalPackageCount());
      String takeMoney = modelStockDeliverItems.getTakeMoney();
      // The amount strings are formatted to 2 decimals before display, as in "¥ 12.50".
      String money = CacuTools.getDoubleFromStr(takeMoney, 2);
      gobackMoneyTv.setText("¥ " + money);
      companyNameTv.setText(modelStockDeliverItems.getClientName());
      receivePeopeoTv.setText(modelStockDeliverItems.getContactPerson() + "   " + modelStockDeliverItems.getContactMobile());
      receiveAddressTv.setText(modelStockDeliverItems.getAddress());
      sourcePeopleTv.setText(modelStockDeliverItems.getSourceUserName() + "   " + modelStockDeliverItems.getSourceUserMobile());
      String hasTakeAmount = modelStockDeliverItems.getHasTakeAmount();
      String amount = CacuTools.getDoubleFromStr(hasTakeAmount, 2);
      thisMoneyEt.setText("¥ " + amount);
      // The collected amount is shown in an EditText but made non-editable, so it is read-only.
      thisMoneyEt.setFocusable(false);
      thisMoneyEt.setFocusableInTouchMode(false);
      detailsInfoEt.setText(modelStockDeliverItems.getArriveRemark());
      if (modelStockDeliverItems.getSourceRemark() != null) {
        orderRemarkTv.setText("订单备注：" + modelStockDeliverItems.getSourceRemark());
      } else {
        orderRemarkTv.setText("订单备注：");
      }

      // The bottom bar is hidden only when none of the three actions apply.
      if (!canDeliver() && !canArrive() && !canTakeMoney()) {
        bottomContainRl.setVisibility(View.GONE);
      } else {
        bottomContainRl.setVisibility(View.VISIBLE);
      }

      // The remark is editable only while a loading or arrival step is still possible.
      if (!canDeliver() && !canArrive()) {
        detailsInfoEt.setFocusableInTouchMode(false);
        detailsInfoEt.setFocusable(false);
      } else {
        detailsInfoEt.setFocusableInTouchMode(true);
        detailsInfoEt.setFocusable(true);
      }

      bottomContainll.setVisibility(canDeliver() || canArrive() ? View.VISIBLE : View.GONE );
      takeMoneyTv.setVisibility(canTakeMoney() ? View.VISIBLE : View.GONE);
      // During the loading step the remark field and its label are INVISIBLE, not GONE, so the
      // layout keeps its space.
      detailsInfoEt.setVisibility(canDeliver() ? View.INVISIBLE : View.VISIBLE);
      detailsInfoTv.setVisibility(canDeliver() ? View.INVISIBLE : View.VISIBLE);
      contactProblemIv.setVisibility(canArrive() ? View.VISIBLE : View.INVISIBLE);
      refuseRecTv.setVisibility(canArrive() ? View.VISIBLE : View.INVISIBLE);
      completeTv.setVisibility(canArrive() || canDeliver() ? View.VISIBLE : View.INVISIBLE);
      // Arrival is checked before loading, in the same order as setpGotoRequest. The button label
      // therefore matches the request the dialog will send.
      if (canArrive()) {
        completeTv.setText("完成送货");
      } else if (canDeliver()) {
        completeTv.setText("完成装车");
      } else {
        completeTv.setText("不能完成");
      }
      imageDeliverd.setVisibility(isDeliverd() ? View.VISIBLE : View.GONE);
      // The stamp image follows the order's deliver type. UNKNOWN hides it even when isDeliverd()
      // made it visible just above.
      switch (modelStockDeliverItems.getDeliverType()) {
        case UNSEND:
          imageDeliverd.setBackgroundResource(R.drawable.stamp_diliverd);
          break;
        case UN_RECEIPT:
          imageDeliverd.setBackgroundResource(R.drawable.stamp_daihuidan);
          break;
        case COMPLETE:
          imageDeliverd.setBackgroundResource(R.drawable.stamp_yiwancheng);//已完成
          break;
        case UNKNOWN:
          imageDeliverd.setVisibility(View.GONE);//未知类型
          break;
      }

      List<ModelTakeMoneyItems> takeMoneyItems = modelStockDeliverItems.getTakeMoneyItems();
      recyclerAdapterDiliverOrderTakeMoneyRecorde.setList(takeMoneyItems);

    }
  }

  private boolean canDeliver() {
    return modelStockDeliverItems == null ? false : modelStockDeliverItems.isCanDeliver();
  }

  private boolean isDeliverd() {
    return modelStockDeliverItems == null ? false : modelStockDeliverItems.isHasDelivered();
  }

  private boolean canTakeMoney() {
    // The null check guards only isCanShouKuan. With no order loaded, the && short-circuits, so
    // isQRCodePayEnabled is reached only when an order exists.
    return (modelStockDeliverItems == null ? false : modelStockDeliverItems.isCanShouKuan()) && modelStockDeliverItems.isQRCodePayEnabled();
  }

  private boolean canArrive() {
    return modelStockDeliverItems == null ? false : modelStockDeliverItems.isCanArrive();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.contact_send_iv: {
        if (modelStockDeliverItems != null) {
          PhoneTools.phoneCallFace(getActivity(), modelStockDeliverItems.getContactMobile());
        } else {
          GloHelper.toast(getContext(), "未找到号码");
        }
      }
      break;
      case R.id.contact_problem_iv: {
        // The current order is passed as is and may still be null if no order has loaded yet.
        ActivityManager.getInstance().startActivity(FeedbackOrderActivity.class, modelStockDeliverItems);
      }
      break;
      case R.id.refuse_rec_tv: {
        // Refusal detail is looked up by deliverId, which is never null after initData.
        stockDeliverItemsRequest.setParam(deliverId);
        stockDeliverItemsRequest.start();
      }
      break;
      case R.id.complete_tv: {
        setpGotoRequest();
      }
      break;
      case R.id.take_money_tv: {
        // With no order loaded, the payment dialog receives empty strings for the id and the
        // amount.
        paymentDialog.setParam(1,
            modelStockDeliverItems == null ? "" : modelStockDeliverItems.getId(),
            modelStockDeliverItems == null ? "" : modelStockDeliverItems.getNeedTakeMoneyDisplay());
        paymentDialog.show();
      }
      break;
    }
  }

  /**
   * Chooses the step for the confirm dialog and updates its text. The dialog is shown even when
   * neither step applies, and then confirming only dismisses it.
   */
  private void setpGotoRequest() {
    if (canArrive()) {//送货
      STATE = STATE_ARRIVE;
      defaultDialogPresenter.describe("确认已经送达？");
    } else if (canDeliver()) {//装车
      STATE = STATE_DELIVER;
      defaultDialogPresenter.describe("确认已经完成装车？");
    } else {
      STATE = "";
    }
    defaultDialogPresenter.show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // A payment's result triggers a fresh search for the order. Nothing in this fragment starts
      // the pay screen itself.
      case PayActivity.REQUEST_CODE: {
        if (resultCode == PayActivity.RESULT_CODE) {
          refresh();
        }
      }
      break;
      case RequestCode.STOCK_DELIVER_ITEMS_REFUSE: {//拒收返回
        // A successful refusal closes this detail screen as well.
        if (resultCode == StockDeliverItemsRefuseFragment.RESULT_CODE_SUCCESS) {
          if (getActivity() != null) {
            getActivity().finish();
          }
        }
      }
      break;
    }
  }
}
