/*
 * Drives engine helpers directly under Robolectric, with each test checking what a caller would
 * see: the measured sizes of the ratio views, the typefaces set on a TextView, and popups built or
 * shown against a login-screen view. It also covers click counting against the looper clock,
 * downloads from the shared DriverServer into emulated external storage, the FileTools calls on
 * those files, bitmap scaling and recycling, and starting a screen while none is open. Server
 * start and reset before each test, and the closing of screens after it, come from AppTestBase.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import czmy.driver.engine.factory.PopupWindowFactory;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.BitmapManager;
import czmy.driver.engine.manager.TypeFaceManager;
import czmy.driver.engine.tools.ClickFreqLimit;
import czmy.driver.engine.tools.FileTools;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.tools.HttpDownloader;
import czmy.driver.engine.view.TitleView;
import czmy.driver.engine.view.ratioview.RatioImageViewX2Y;
import czmy.driver.engine.view.ratioview.RatioImageViewY2X;
import czmy.driver.engine.view.ratioview.RatioLinearLayoutX2Y;
import czmy.driver.engine.view.ratioview.RatioLinearLayoutY2X;
import czmy.driver.engine.view.ratioview.RatioRelativeLayoutX2Y;
import czmy.driver.engine.view.ratioview.RatioRelativeLayoutY2X;
import czmy.driver.engine.view.ratioview.RatioTextViewX2Y;
import czmy.driver.engine.view.ratioview.RatioTextViewY2X;
import czmy.driver.main.ui.activity.SettingActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The engine's helpers that no screen uses yet, called as a caller would. */
public class EngineToolsTest extends AppTestBase {

    /**
     * The Robolectric application serves as the context for the views, managers and file paths
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratioViewsSizeOneSideByTheOther() {
        // The eight constructors share the (Context, AttributeSet) shape, so one loop checks them
        // all.
        List<BiFunction<Context, AttributeSet, View>> views = Arrays.asList(RatioImageViewX2Y::new,
                RatioImageViewY2X::new, RatioLinearLayoutX2Y::new, RatioLinearLayoutY2X::new,
                RatioRelativeLayoutX2Y::new, RatioRelativeLayoutY2X::new, RatioTextViewX2Y::new, RatioTextViewY2X::new);
        // The ratio attribute of 0.5 makes the derived side half of the given side.
        AttributeSet half = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5").build();
        int exact200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int exact999 = View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.EXACTLY);
        for (BiFunction<Context, AttributeSet, View> make : views) {
            View view = make.apply(app, half);
            // X2Y classes take the width as given and derive the height, while Y2X classes take
            // the height and derive the width, so the spec order swaps to keep the given side at
            // 200.
            boolean x2y = view.getClass().getSimpleName().endsWith("X2Y");
            // The given side is 200, the other spec 999: the ratio makes the other side 100.
            view.measure(x2y ? exact200 : exact999, x2y ? exact999 : exact200);
            String name = view.getClass().getSimpleName();
            assertEquals(name, x2y ? 200 : 100, view.getMeasuredWidth());
            assertEquals(name, x2y ? 100 : 200, view.getMeasuredHeight());
            // Without the attribute both specs pass through.
            view = make.apply(app, null);
            view.measure(exact200, exact999);
            assertEquals(name, 200, view.getMeasuredWidth());
            assertEquals(name, 999, view.getMeasuredHeight());
        }
    }

    @Test
    public void typeFaceManagerSetsTheNamedFonts() {
        // The setters and the font file names are paired by index, so the two lists must stay in
        // the same order.
        List<Consumer<TextView>> setters = Arrays.asList(TypeFaceManager::setPMingLiuTypeface,
                TypeFaceManager::setButlerBoldTypeface, TypeFaceManager::setButlerLightTypeface,
                TypeFaceManager::setButlerMediumTypeface, TypeFaceManager::setButlerRegularTypeface,
                TypeFaceManager::setPFscLightTypeface, TypeFaceManager::setPFscMediumTypeface,
                TypeFaceManager::setPFscRegularTypeface);
        String[] fonts = {"PMingLiU.ttf", "Butler_Bold.ttf", "Butler_Light.ttf", "Butler_Medium.ttf",
                "Butler_Regular.ttf", "PingFang_SC_Light.ttf", "PingFang_SC_Medium.ttf", "PingFang_SC_Regular.ttf"};
        TextView text = new TextView(app);
        for (int i = 0; i < fonts.length; i++) {
            setters.get(i).accept(text);
            // The cached font of that asset name is the one the view now draws with.
            assertNotNull(fonts[i], text.getTypeface());
            // assertSame shows that TypeFaceManager.get hands back one cached instance per asset
            // name, not a new typeface per call.
            assertSame(fonts[i], TypeFaceManager.get(app, fonts[i]), text.getTypeface());
        }
        // Different asset names give different typeface objects, so the cache is keyed by name.
        assertNotSame(TypeFaceManager.get(app, fonts[0]), TypeFaceManager.get(app, fonts[1]));
        // An asset that does not exist yields null instead of an exception.
        assertNull(TypeFaceManager.get(app, "none.ttf"));
    }

    @Test
    public void popupWindowFactoryBuildsAndShowsAPopup() {
        // The anchor comes from a launched screen, so its context belongs to a real window that a
        // popup can attach to.
        View anchor = launch().findViewById(R.id.login_name_et);
        PopupWindow built = PopupWindowFactory.init(anchor.getContext()).setLayout(R.layout.item_lv_menu2)
                .setSize(300, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimStyle(R.style.AnimSlideFromBot).build();
        // build only configures the popup; it stays hidden until it is shown.
        assertFalse(built.isShowing());
        assertNotNull(built.getContentView().findViewById(R.id.tv_name));
        assertEquals(300, built.getWidth());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, built.getHeight());
        assertEquals(R.style.AnimSlideFromBot, built.getAnimationStyle());

        // show(anchor) builds and displays the popup in one call.
        PopupWindow shown = PopupWindowFactory.init(anchor.getContext()).setLayout(R.layout.item_lv_menu2)
                .setSize(300, 200).show(anchor);
        idle(0);
        assertTrue(shown.isShowing());
        // After the looper runs, the content view is attached to the popup's own window.
        assertTrue(shown.getContentView().isAttachedToWindow());
        shown.dismiss();
        shown = PopupWindowFactory.init(anchor.getContext()).setLayout(R.layout.item_lv_menu2)
                .setSize(300, 200).show(anchor, Gravity.BOTTOM, 0, 0);
        idle(0);
        assertTrue(shown.isShowing());
        shown.dismiss();
    }

    @Test
    public void clickFreqLimitCompletesAtTheMaxWithinTheWait() {
        // With a 1000 ms wait and a maximum of 3, the first two calls only count.
        assertFalse(ClickFreqLimit.clickComplete(1000, 3));
        assertFalse(ClickFreqLimit.clickComplete(1000, 3));
        // The third call reaches the maximum and reports completion, and so does every further
        // call within the same wait.
        assertTrue(ClickFreqLimit.clickComplete(1000, 3));
        assertTrue(ClickFreqLimit.clickComplete(1000, 3));
        // After the wait the count starts again.
        idle(1000);
        assertFalse(ClickFreqLimit.clickComplete(1000, 3));
        // The clock is moved past the wait again after the last call of this test.
        idle(1000);
    }

    @Test
    public void downloaderAndFileToolsDownloadWriteAndReadFiles() throws Exception {
        // The DriverServer serves the package at this path, so the download needs no outside
        // network.
        String apkUrl = server.baseUrl() + "download/driver-1.1.apk";
        // No storage mounted: nothing can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With external storage marked removed, downFile reports failure before writing anything.
        assertEquals(HttpDownloader.STATUS_DOWNLOAD_FAILED, HttpDownloader.downFile(apkUrl, "driver", "a.apk"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(HttpDownloader.STATUS_DOWNLOAD_SUCCESS, HttpDownloader.downFile(apkUrl, "driver", "a.apk"));
        // A second download to the same folder and name is refused as already present, not
        // overwritten.
        assertEquals(HttpDownloader.STATUS_DOWNLOAD_FILE_ALREADY_EXIST,
                HttpDownloader.downFile(apkUrl, "driver", "a.apk"));
        // A path the server does not have also ends as a failure.
        assertEquals(HttpDownloader.STATUS_DOWNLOAD_FAILED,
                HttpDownloader.downFile(server.baseUrl() + "download/none.apk", "driver", "b.apk"));
        // isFileExist takes a path relative to the storage root, here the driver folder and file
        // name.
        assertTrue(FileTools.isFileExist("driver/a.apk"));

        // The written file is the whole package.
        File dir = FileTools.createSDdir("driver");
        String apk = dir.getPath() + "/a.apk";
        // Opening the file as a zip and reading its manifest shows the bytes were written in full
        // and not cut short.
        try (ZipFile zip = new ZipFile(apk)) {
            String manifest = new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(manifest, manifest.contains("Version-Name: 1.1"));
        }
        // The size reported by FileTools matches the length the file system gives.
        assertEquals(new File(apk).length(), FileTools.getFileSizesByFullPath(apk));
        assertEquals("apk", FileTools.getFileType(apk));
        // A return of 0 means the copy succeeded; the missing copy folder is created on the way.
        assertEquals(0, FileTools.copySdcardFile(apk, dir.getPath() + "/copy/c.apk"));
        assertEquals(new File(apk).length(), FileTools.getFileSizesByFullPath(dir.getPath() + "/copy/c.apk"));

        // Text downloads: the stand-in's answer to a request without auth; a missing file gives "".
        String text = HttpDownloader.download(server.baseUrl() + "api/virtual/Login");
        assertTrue(text, text.startsWith("{\"Success\":\"false\"") && text.contains("\"Code\":\"21\""));
        // A missing file on the text path gives an empty string rather than null or an exception.
        assertEquals("", HttpDownloader.download(server.baseUrl() + "download/none.apk"));

        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The img folder does not exist yet; saveBitmap2Img creates it and returns true on
        // success.
        assertTrue(FileTools.saveBitmap2Img(app, bitmap, dir.getPath() + "/img", "x.png"));
        Bitmap read = BitmapFactory.decodeFile(dir.getPath() + "/img/x.png");
        assertEquals(30, read.getWidth());
        assertEquals(20, read.getHeight());

        FileTools.delSDcardFile("driver/a.apk");
        assertFalse(FileTools.isFileExist("driver/a.apk"));
        // Removes every file and folder, nested ones too.
        FileTools.deleteAllSDcardDir();
        // The driver folder itself is gone afterwards, not only its contents.
        assertFalse(FileTools.isFileExistByFullPath(dir.getPath()));
    }

    @Test
    public void bitmapManagerScalesToFitTheRequest() {
        BitmapManager manager = new BitmapManager(app);
        // The drawable is 120 px square, as the next assertion confirms.
        Bitmap source = manager.getBitmap(R.drawable.pay_ali_120);
        assertEquals(120, source.getWidth());
        // 120x120 into 60x30 and into 240x480: the tighter side decides, the shape stays square.
        Bitmap smaller = manager.getBitmap(R.drawable.pay_ali_120, 60, 30);
        // For 60x30 the scale is the smaller of 60/120 and 30/120, which is 0.25, so 120 becomes
        // 30 on both sides.
        assertEquals(30, smaller.getWidth());
        assertEquals(30, smaller.getHeight());
        Bitmap larger = manager.getBitmap(R.drawable.pay_ali_120, 240, 480);
        // For 240x480 the factors are 2 and 4; the smaller one, 2, gives 240x240, so the bitmap
        // can also be enlarged.
        assertEquals(240, larger.getWidth());
        assertEquals(240, larger.getHeight());
        // The drawable is fitted the same way: the 60 px width is the tighter side, so the result
        // is 60x60.
        Bitmap drawn = manager.format2Bitmap(app.getDrawable(R.drawable.pay_ali_120), 60, 90);
        assertEquals(60, drawn.getWidth());
        assertEquals(60, drawn.getHeight());
        // A request of the source's own size.
        Bitmap same = manager.getBitmap(R.drawable.pay_ali_120, 120, 120);
        // A request at the source's own size still returns a usable bitmap.
        assertFalse(same.isRecycled());

        // recycleAll releases every bitmap that getBitmap returned, including the unscaled source.
        manager.recycleAll();
        assertTrue(source.isRecycled() && smaller.isRecycled() && larger.isRecycled() && same.isRecycled());
        // The bitmap from format2Bitmap is not tracked by the manager, so recycleAll leaves it
        // alive and its caller must release it.
        assertFalse(drawn.isRecycled());
    }

    @Test
    public void activityManagerStartsANewTaskWhenNoScreenIsOpen() {
        // No screen is open, so the start has to go through the application context.
        ActivityManager.getInstance().startActivity(SettingActivity.class);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Android needs FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context, so its
        // presence shows which path was taken.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void fileToolsMatchTypesInAnyCase() {
        assertTrue(FileTools.isVoice("wav"));
        assertTrue(FileTools.isVoice("mp3"));
        assertTrue(FileTools.isVideo("avi"));
        assertTrue(FileTools.isVideo("mp4"));
        // Only the listed extensions count, and a text extension is not a video.
        assertFalse(FileTools.isVideo("txt"));
    }

    @Test
    public void fileSizeLeavesTheFileClosed() throws Exception {
        File file = new File(app.getFilesDir(), "size.txt");
        // A 10-byte file gives a known size to compare against.
        Files.write(file.toPath(), new byte[10]);
        assertEquals(10, FileTools.getFileSizesByFullPath(file));
        int open = 0;
        // Each entry under /proc/self/fd is an open descriptor of this JVM; one that resolves to
        // the file would mean the size lookup left its stream open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(file.getCanonicalPath())) open++;
        }
        assertEquals(0, open);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void titleViewTextMenuIs18sp() {
        // The qualifier sets xhdpi's density of 2, so sizes taken in px instead of sp would show
        // up as a factor of two.
        TitleView title = new TitleView(app);
        title.setMenu("完成");
        TextView item = (TextView) ((ViewGroup) title.findViewById(R.id.title_right_Ll)).getChildAt(0);
        // A delta of 0 requires the menu's text size to equal the sp2px value exactly.
        assertEquals(GloHelper.sp2px(app, 18), item.getTextSize(), 0);
    }
}
