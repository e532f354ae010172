/*
 * Shows a payment QR code for one charge and polls the server until that charge is paid. init
 * creates two reusable requests, and initData builds the charge from the launching intent. Each
 * onStart sends the QR request, and its success callback stores the result and calls reload.
 * reload fills the screen and the poll parameters, then submits a shared polling loop to a thread
 * pool. The loop sends at most one result query at a time, using a flag that the callbacks clear.
 * On a paid result the fragment waits two seconds, sets RESULT_CODE on its activity and finishes
 * it.
 */
package czmy.driver.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.application.Applecation;
import czmy.driver.engine.fragment.PrepareFragment;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.manage.ThreadPoolManager;
import czmy.driver.main.model.common.ModelPaymentParam;
import czmy.driver.main.model.common.ModelPaymentQRCode;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelPaymentResult;
import czmy.driver.main.model.requestparam.ParamPaymentResult;
import czmy.driver.main.network.request.pay.PaymentQRCodeRequest;
import czmy.driver.main.network.request.pay.PaymentResultRequest;
import czmy.driver.main.ui.activity.PayActivity;

/**
 * 收款
 */
public class PayFragment extends PrepareFragment {

    /**
     * Filled by the generated PayFragment_ViewBinding from the ids below.
     */
    @BindView(R.id.pay_logo_iv)
    ImageView payLogoIv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.money_charge_tv)
    TextView moneyChargeTv;
    @BindView(R.id.pay_code_iv)
    SimpleDraweeView payCodeIv;
    @BindView(R.id.body_background_rl)
    RelativeLayout bodyBackgroundRl;

    /**
     * Latest QR data; the success callback replaces it, reload reads it, and the failure log reads
     * its flow number.
     */
    private ModelPaymentQRCode modelPaymentQRCode;
    /**
     * Charge request sent by every request() call; it comes from the intent or is a method-0
     * default.
     */
    private ModelPaymentParam paymentParam;
    /**
     * One reused parameter object for every poll; reload copies the current method and flow number
     * into it.
     */
    private ParamPaymentResult paramPaymentResult;

    /**
     * Each request is created once in init and its listener is attached in setListener, so later
     * calls reuse the same instance.
     */
    private PaymentQRCodeRequest paymentQRCodeRequest;
    private PaymentResultRequest paymentResultRequest;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_pay;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.icon_back);
        paymentQRCodeRequest = new PaymentQRCodeRequest();
        paymentResultRequest = new PaymentResultRequest();

        // initData prepares paymentParam, which request() sends when onStart runs.
        initData();
    }

    /**
     * Falls back to method 0 when the launching intent has no INTENT_KEY_PAY_PARAM extra, so the page
     * can still be built without that extra.
     */
    private void initData() {
        paymentParam = (ModelPaymentParam) getActivity().getIntent().getSerializableExtra(PayActivity.INTENT_KEY_PAY_PARAM);
        if (paymentParam == null) {
            paymentParam = new ModelPaymentParam();
            paymentParam.setMethod(0);
        }
        // An existing model is kept rather than replaced.
        if (modelPaymentQRCode == null) {
            modelPaymentQRCode = new ModelPaymentQRCode();
        }
        // Seeds the model with the requested method and amount; a successful QR response later
        // replaces the whole object.
        modelPaymentQRCode.setMethod(paymentParam.getMethod());
        modelPaymentQRCode.setPayAmount(paymentParam.getPayAmount());
        // Left empty until reload fills it, so polling only begins once a QR code has arrived.
        paramPaymentResult = new ParamPaymentResult();
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        paymentQRCodeRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPaymentQRCode>>() {
            @Override
            public void success(NetDataT<ModelPaymentQRCode> object) {
                // A response with no result becomes a blank model, so reload never reads a null
                // reference.
                modelPaymentQRCode = object.getResult();
                if (modelPaymentQRCode == null) {
                    modelPaymentQRCode = new ModelPaymentQRCode();
                }
                reload();
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                // A transport failure only shows a toast: no QR code is shown and polling does not
                // start.
                GloHelper.toast(getContext(), "付款信息未找到");
            }
        });
        paymentResultRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPaymentResult>>() {
            @Override
            public void success(NetDataT<ModelPaymentResult> object) {
                // Any response that is not a confirmed payment, including a null response or
                // result, falls through to clear the in-flight flag.
                if (object != null) {
                    ModelPaymentResult result = object.getResult();
                    if (result != null) {
                        if (result.isPaySuccess()) {
                            // Stopping the loop first means it sends no further query once this
                            // payment is confirmed.
                            stopPayThread();
                            isRequestPaymentResult = false;
                            GloHelper.toast(getContext(), "收款成功", R.drawable.icon_remain_complete, Gravity.CENTER, 0, 0);
                            if (getActivity() != null) {
                                // After a 2000 ms (2 s) delay the result is returned; this is
                                // skipped if the activity is already gone.
                                Applecation.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // RESULT_CODE tells the caller that payment was
                                        // received; a screen left during the pause is gone.
                                        if (getActivity() != null) {
                                            getActivity().setResult(PayActivity.RESULT_CODE);
                                            getActivity().finish();
                                        }
                                    }
                                }, 2000);
                            }
                            // Returning here skips the shared flag reset below, which was already
                            // done above.
                            return;
                        }
                    }
                }
                // Still unpaid: clearing the flag lets the loop send a new query on its next pass,
                // within about one second.
                isRequestPaymentResult = false;
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                // A server error also clears the flag, so polling retries; it is logged and no
                // toast is shown.
                isRequestPaymentResult = false;
                GloHelper.logE("收款结果", error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                isRequestPaymentResult = false;
                // The log includes the flow number being polled, or "?" when no model exists.
                GloHelper.logE("收款结果", "查询失败，单号：" + (modelPaymentQRCode == null ? "?" : modelPaymentQRCode.getFlowNo()));
            }
        });
    }

    /**
     * Left empty; the network work starts in onStart.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Requests the QR code on every start; onStop halts polling, so a code that arrives after it
     * starts none, and the next start fetches a fresh code and polls again.
     */
    @Override
    public void onStart() {
        super.onStart();

        isPayThreadContinue = true;
        request();
    }

    /**
     * The same paymentParam is sent on every call, so each start asks for a code for the same
     * charge.
     */
    private void request() {
        paymentQRCodeRequest.setParam(paymentParam);
        paymentQRCodeRequest.start();
    }

    /**
     * Method 0 changes only the background, 1 and 2 also set a logo, and any other value leaves
     * both unchanged.
     */
    private void reload() {
        switch (modelPaymentQRCode.getMethod()) {
            case 0:
                GloHelper.setBgColorRes(getContext(), R.color.default_layout_bg_color, bodyBackgroundRl);
                break;
            case 1:
                GloHelper.setBgColorRes(getContext(), R.color.color_02a9ed, bodyBackgroundRl);
                payLogoIv.setImageResource(R.drawable.pay_ali_120);
                break;
            case 2:
                GloHelper.setBgColorRes(getContext(), R.color.color_15b211, bodyBackgroundRl);
                payLogoIv.setImageResource(R.drawable.pay_wexin_120);
                break;
        }
        moneyChargeTv.setText(modelPaymentQRCode.getPayAmount());
        orderNoTv.setText(modelPaymentQRCode.getFlowNo());
        payCodeIv.setImageURI(modelPaymentQRCode.getQRCodeUrl());
        // Every later poll queries the method and flow number of the code now on screen.
        paramPaymentResult.setMethod(modelPaymentQRCode.getMethod());
        paramPaymentResult.setFlowNo(modelPaymentQRCode.getFlowNo());

        // Starts polling after the QR code is shown while the screen is started, so each reload
        // submits one more loop to the pool.
        startPayThread();
        GloHelper.toast(getContext(), "扫码进行付款...");
    }

    /**
     * Polling stops whenever the screen stops; a loop notices at its next flag check, after at
     * most one 1 s sleep.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPayThread();
    }

    // =============================== 查询支付结果 ============================
    private volatile boolean isPayThreadContinue = true;
    /**
     * Both flags are volatile because lifecycle methods and request callbacks write them while the
     * pool loop reads them. This one is true while a result query is in flight.
     */
    private volatile boolean isRequestPaymentResult = false;

    /**
     * Each call submits the same Runnable once more; the count in payRunnable trims extra copies.
     */
    private void startPayThread() {
        ThreadPoolManager.getExService().execute(payRunnable);
    }

    /**
     * Only clears the flag; a running loop is not interrupted and exits after its current sleep.
     */
    public void stopPayThread() {
        isPayThreadContinue = false;
    }

    /**
     * A single shared Runnable; count records how many submissions are running, so when a second
     * one starts, one loop decrements count and exits, leaving one poller. A loop submitted after
     * onStop exits at once.
     */
    private Runnable payRunnable = new Runnable() {
        // Guarded by synchronized on the Runnable itself, which all submissions share.
        private int count = 0;

        @Override
        public void run() {
            synchronized (this) {
                count++;
            }
            while (isPayThreadContinue) {
                // The flag is set right after the query starts, and a callback clears it, so at
                // most one query is outstanding.
                if (!isRequestPaymentResult) {
                    paymentResultRequest.setParam(paramPaymentResult);
                    paymentResultRequest.start();
                    isRequestPaymentResult = true;
                }
                try {
                    // Queries are spaced one second apart; an interrupt is only printed and the
                    // loop goes on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Unlocked fast path: a sole running loop with polling on keeps going. Otherwise
                // the check repeats under the lock. Example: with count 2, the first loop to get
                // here decrements count to 1 and returns, and the other loop then sees 1 and
                // continues.
                if (count <= 1 && isPayThreadContinue) {
                } else {
                    synchronized (this) {
                        if (count <= 1 && isPayThreadContinue) {
                            // The locked recheck keeps a loop that is still the only one running
                            // alive.
                            continue;
                        }
                        --count;
                    }
                    return;
                }
            }
            // A loop that ends at the while test has not decremented count yet.
            synchronized (this) {
                --count;
            }
        }
    };
}
