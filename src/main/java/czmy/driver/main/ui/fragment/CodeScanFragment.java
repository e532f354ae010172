/*
 * Reads a barcode with the camera and opens the delivery order it matches. When camera permission
 * is granted, init builds the CaptureManager and posts a message to mDecodeHandler, which arms one
 * single-shot decode. barcodeCallback sends the decoded text to RequestSearchStockDeliverList. The
 * listener set in setListener then opens OrderDetailActivity for the first returned item and
 * finishes the host activity; otherwise it shows a toast and re-arms the decode after 1500 ms. The
 * lifecycle overrides forward save, pause, resume and destroy to the CaptureManager once it
 * exists.
 */
package czmy.driver.main.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.PermissionManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.network.request.RequestSearchStockDeliverList;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import java.util.List;

public class CodeScanFragment extends PermissionFragment {

    @BindView(R.id.decorateview)
    DecoratedBarcodeView decoratedBarcodeView;
    @BindView(R.id.statusbar)
    View statusbarView;

    /**
     * Stays null until camera permission is granted, so every lifecycle forward checks it first.
     */
    private CaptureManager captureManager;
    /**
     * Created in init. setListener dereferences it without a check, so init must run before
     * setListener.
     */
    private RequestSearchStockDeliverList requestSearchStockDeliverList;

    /**
     * Each message arms exactly one decode; a new one is queued only after a lookup that opens no
     * order or once camera permission is granted, so scanning does not repeat while the view is gone.
     */
    private Handler mDecodeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets decoratedBarcodeView to null, so a message that arrives after that does
            // nothing.
            if(decoratedBarcodeView != null) {
                decoratedBarcodeView.decodeSingle(barcodeCallback);
            }
        }
    };

    /**
     * Handles the one result of a decodeSingle call. The decoded text becomes the second of four
     * search parameters, and the other three are empty strings. Nothing here arms the next decode;
     * only the request listener does that.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if(requestSearchStockDeliverList != null){
                requestSearchStockDeliverList.setParamStockDeliverList("",result.getText(),"","");
                requestSearchStockDeliverList.start();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) { }
    };

    @Override
    protected int createView() {
        return R.layout.fragment_layout_code_scan;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        requestSearchStockDeliverList = new RequestSearchStockDeliverList();

        mTitleView.setTitleTvleftBg(R.mipmap.icon_scan_back);
        mTitleView.setTitleTvleftMargin(20,25,0,25);
        mTitleView.setTitleTvNameSize(18);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = GloHelper.getStatusbarHeight(getContext());
        statusbarView.setLayoutParams(layoutParams);

        ViewfinderView viewFinder = decoratedBarcodeView.getViewFinder();
        viewFinder.drawResultBitmap(bitmapManager.getBitmap(R.mipmap.scan_border));
        // On grant, the CaptureManager is built from the activity intent and the saved state, and
        // the first decode is armed at once. On cancel, only a toast is shown and no decode is
        // ever armed, so the screen stays idle.
        mPermissionManager.getDynamicPermission(Manifest.permission.CAMERA, PermissionManager.REQUEST_CAMERA, new PermissionManager.OnPermissionRequestListener() {
            @Override
            public void result() {
                captureManager = new CaptureManager(getActivity(),decoratedBarcodeView);
                captureManager.initializeFromIntent(getActivity().getIntent(),savedInstanceState);
                mDecodeHandler.sendEmptyMessage(0);
            }

            @Override
            public void cancel() {
                GloHelper.toast(getContext(),"取消打开相机");
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        requestSearchStockDeliverList.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelStockDeliverResult>>() {
            @Override
            public void success(NetDataT<ModelStockDeliverResult> object) {
                ModelStockDeliverResult result = object.getResult();
                // If several orders match, only the first item is opened.
                if(result != null && result.getItems() != null && result.getItems().size() >= 1){
                    ModelStockDeliverItems itemsBean = result.getItems().get(0);
                    ActivityManager.getInstance().startActivity(OrderDetailActivity.class,itemsBean); // 跳转到订单(送货单)详情

                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }else{
                    // The suffix tells the failure cases apart: "." means the result is null, ".."
                    // means the item list is null, and "..." means the list is empty.
                    String des = "";
                    if(result == null){
                        des +=".";
                    }else{
                        if(result.getItems() == null){
                            des +="..";
                        }else{
                            if(result.getItems().size() == 0){
                                des +="...";
                            }
                        }
                    }
                    GloHelper.toast(getContext(),"未找到送货单"+des);
                    // Re-arms scanning 1500 ms after a lookup that opened no order, so a code is
                    // not read again while its lookup is still running.
                    mDecodeHandler.sendEmptyMessageDelayed(0,1500);
                }
            }

            @Override
            public void error(Error error) {
                String message = error.getMessage();
                GloHelper.toast(getContext(),message);
                // Errors and failures also re-arm scanning after the same 1500 ms, so the screen
                // keeps scanning after any unsuccessful lookup.
                mDecodeHandler.sendEmptyMessageDelayed(0,1500);
            }

            @Override
            public void failed(Exception e) {
                // The exception's own message is not shown; the toast is fixed text.
                GloHelper.toast(getContext(),"failed");
                mDecodeHandler.sendEmptyMessageDelayed(0,1500);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(captureManager != null){
            // The scanner state is saved only once permission has created the CaptureManager.
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(captureManager != null){
            captureManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(captureManager != null){
            captureManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending arm message (0 is the only message code used) so that no decode is
        // started on a destroyed view.
        mDecodeHandler.removeMessages(0);
        if(captureManager != null){
            captureManager.onDestroy();
        }
    }
}
