package czmy.driver.engine.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AbsFileTools {

    /**
     * The app's download folder on external storage, or its internal files folder when there is
     * none; created if missing.
     */
    public static String getFileDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; then the
            // internal files folder is used.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
