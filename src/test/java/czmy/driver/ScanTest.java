/*
 * Drives the scan screen end to end under Robolectric. With camera permission granted and a back
 * camera registered, the test opens the scanner from home, does the preview setup that
 * Robolectric's renderer would otherwise do, and then pushes synthetic NV21 frames carrying QR
 * codes into the camera's preview callback. An unknown code must raise a toast, and a known one
 * must close the scanner and open that order's detail. A second test checks that, without
 * permission, a denied request raises its own toast.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraManager;

import czmy.driver.engine.manager.PermissionManager;
import czmy.driver.main.ui.activity.CodeScanActivity;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScanTest extends AppTestBase {

    @Test
    public void scannedCodeOpensItsOrderAndAnUnknownCodeToasts() throws Exception {
        // Without this grant the scanner asks for permission instead of opening the camera, as
        // deniedCameraToasts relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, so the scanner has a back camera to open.
        ShadowCamera.addCameraInfo(0, back);
        HomeActivity home = home();
        click(home, R.id.scan_iv);
        CodeScanActivity scan = next(CodeScanActivity.class);

        BarcodeView barcode = ((DecoratedBarcodeView) scan.findViewById(R.id.decorateview)).getBarcodeView();
        // A non-null framing rect shows the camera was opened and sized, so the preview view
        // exists as child 0 below.
        waitFor("camera configured", () -> barcode.getPreviewFramingRect() != null);
        // Robolectric draws no TextureView: the test hands the preview its texture as the renderer would.
        TextureView view = (TextureView) barcode.getChildAt(0);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // The listener is called by hand with the view's own size, because the texture only
        // becomes available this way.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        // The CameraManager is reached by reflection; its Camera is the object the frames are fed
        // through.
        CameraManager manager = ReflectionHelpers.callInstanceMethod(barcode.getCameraInstance(), "getCameraManager");
        // Frames are pushed only once previewing has started, since the scanner installs its
        // preview callback for a running preview.
        waitFor("preview running", () -> manager.getCamera() != null && shadowOf(manager.getCamera()).isPreviewing());

        Camera camera = manager.getCamera();
        // Clearing earlier toasts means any toast seen next came from this scan.
        ShadowToast.reset();
        byte[] unknown = frame(camera, "SD1899999999");
        // show always returns true, so each check of this condition feeds the frame again; the
        // condition passes only once a toast exists.
        waitFor("not-found toast", () -> show(camera, unknown) && toast() != null);
        assertEquals("未找到送货单...", toast());

        // The scanner reads again 1500 ms after a result.
        idle(1500);
        byte[] known = frame(camera, "SD1806031003");
        // The scanner finishing is the sign that the code was accepted and the order lookup went
        // ahead.
        waitFor("order lookup", () -> show(camera, known) && scan.isFinishing());
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The detail screen shows the company of the order that this code stands for on the test
        // server.
        assertEquals("北苑食堂", ((TextView) detail.findViewById(R.id.company_name_tv)).getText().toString());
    }

    @Test
    public void deniedCameraToasts() {
        // No camera grant is made here, so Robolectric reports the permission as not held and the
        // scanner must ask for it.
        click(home(), R.id.scan_iv);
        CodeScanActivity scan = next(CodeScanActivity.class);
        // The scanner's first requested permission must be the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        // The system's permission dialog answers with a denial.
        scan.onRequestPermissionsResult(PermissionManager.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the tasks already posted to the main looper, so the toast raised for the denial is
        // shown.
        idle(0);
        assertEquals("取消打开相机", toast());
    }

    /** A preview frame (NV21: the luminance plane first) with text as a QR code in its middle. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // Sizes come from the camera's preview size, so the buffer matches what the scanner
        // expects for one frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes half of the shorter side; for a 640 by 480 preview, side is 240.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luminance bytes plus half as many interleaved chroma bytes:
        // 640*480*3/2 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A 0xFF fill makes the whole luminance plane white, so only the code's dark modules stand
        // out.
        Arrays.fill(frame, (byte) 0xFF);
        // Centres the code: for 640 by 480 and side 240, left is 200 and top is 120.
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Dark modules go only into the luminance plane, indexed row by row, so (x, y)
                    // = (0, 0) lands at 120*640 + 200.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** The camera delivers the frame to the preview callback the scanner has asked for, if any. */
    private static boolean show(Camera camera, byte[] frame) {
        // With no preview callback installed, the frame is dropped.
        shadowOf(camera).invokePreviewCallback(frame);
        // Returning true lets this call sit inside a waitFor condition joined with &&.
        return true;
    }
}
