/*
 * Tests the app update. Opening home makes the app start UpdateService with the APK address from
 * the test server, whose version is newer. The tests build that service from the started intent
 * and press a button in its dialog. Update downloads the package and starts the installer through
 * a FileProvider uri; the progress notification then shows it as done and the service stops
 * itself. Close stops the service with no install and no notification.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import czmy.driver.engine.service.UpdateService;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the home screen, waits for the update service it starts (the stand-in has 1.1, the app 1.0) and runs it. */
    private UpdateService startUpdate() {
        home();
        Intent[] started = new Intent[1];
        // One-element arrays let the lambda hand the found intent out, since captured locals must
        // be effectively final.
        waitFor("update service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(UpdateService.class.getName(), started[0].getComponent().getClassName());
        // The URL is the server's base address plus the download path for version 1.1.
        assertEquals(server.baseUrl() + "download/driver-1.1.apk", started[0].getStringExtra("UPDATEAPKURL"));
        // Creates the service and delivers the captured intent through onStartCommand with no
        // flags and start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, started[0]).create().startCommand(0, 1).get();
        // Runs what the service posted, so its dialog is shown before the tests look it up.
        idle(0);
        return service;
    }

    @Test
    public void updateDownloadsTheApkWithProgressAndStartsItsInstall() throws Exception {
        UpdateService service = startUpdate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.update).performClick();
        Intent[] install = new Intent[1];
        waitFor("install intent", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install uri must come from the app's FileProvider authority, or the resolver below
        // could not open it.
        assertEquals("com.czmy.driver.fileprovider", install[0].getData().getAuthority());
        // The read grant lets the installer open the content uri.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer reads the stand-in's package through the provider's uri.
        try (ZipInputStream zip = new ZipInputStream(app.getContentResolver().openInputStream(install[0].getData()))) {
            // An APK is a zip file; its first entry here is the manifest, which names the version.
            assertEquals("META-INF/MANIFEST.MF", zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("Version-Name: 1.1"));
        }
        assertEquals("你可以在通知栏查看下载进度", toast());
        // Id 102 is the service's progress notification.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(102);
        // The notification's RemoteViews are inflated into a real view so its texts and visibility
        // can be read.
        View shown = progress.contentView.apply(app, new FrameLayout(app));
        assertEquals("已完成", ((TextView) shown.findViewById(R.id.tv_custom_progress_status)).getText().toString());
        // On completion the progress bar is hidden and only the status text remains.
        assertEquals(View.GONE, shown.findViewById(R.id.custom_progressbar).getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closeStopsTheServiceWithoutDownload() {
        UpdateService service = startUpdate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.close).performClick();
        // Gives the service a second of looper time in which any download would have begun.
        idle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        // No notification was ever posted.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
