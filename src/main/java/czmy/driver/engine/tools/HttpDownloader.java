/*
 * Fetches HTTP resources: downFile streams a URL into a file through FileTools and reports one of
 * the three status codes, download reads a text response into one string, getInputStreamFromURL
 * opens the raw response stream that downFile writes, and updateMediaLib asks the media scanner to
 * index a saved file. The network methods catch their own exceptions instead of throwing them.
 */
package czmy.driver.engine.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	// 文件存在
	public static final int STATUS_DOWNLOAD_FILE_ALREADY_EXIST = 1;
	// 下载成功
	public static final int STATUS_DOWNLOAD_SUCCESS = 0;
	// 下载失败
	public static final int STATUS_DOWNLOAD_FAILED = -1;

	/*
	 * 下载文件 不能下载具体的文本内容
	 * 
	 */
	public static int downFile(String urlStr, String path, String fileName) {

		GloHelper.logD("debug", "download2 urlStr: " + urlStr);

		int statusCode = STATUS_DOWNLOAD_FAILED;
		InputStream inputStream = null;
		try {

			// An existing file at path/fileName returns 1 before any network access; the finally
			// block still runs but has no stream to close.
			if (FileTools.isFileExist(path + "/" + fileName)) {
				statusCode = STATUS_DOWNLOAD_FILE_ALREADY_EXIST;
				return statusCode;// 已存在
			}

			inputStream = getInputStreamFromURL(urlStr);

			// A null file is the only failure signal from the write and gives -1, while any other
			// file gives 0; an exception thrown anywhere in the try leaves the initial -1.
			File file = FileTools.write2SDFromInput(path, fileName, inputStream);

			GloHelper.logD("debug", "download2 httpDownloader (resultFile == null): " + (file == null));

			if (file == null) {
				statusCode = STATUS_DOWNLOAD_FAILED;
				GloHelper.logD("debug", "download2 httpDownloader download failed, so return STATUS_DOWNLOAD_FAILED");
			} else {
				statusCode = STATUS_DOWNLOAD_SUCCESS;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return statusCode;
	}

	/*
	 * 返回下载的文件字符串（用来下载文本) 可以下载具体的文本内容
	 * 
	 */
	public static String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			URL url = new URL(urlStr);

			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));

			// readLine drops line terminators and they are not added back, so a body "a\nb" is
			// returned as "ab".
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			// On failure the text read so far is returned, which is an empty string if nothing
			// arrived.
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null when the URL is malformed or the request fails; a returned stream belongs to
	 * the caller, who must close it, as downFile does in its finally block.
	 */
	public static InputStream getInputStreamFromURL(String urlStr) {

		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(urlStr);

			urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;

	}

	/**
	 * 更新媒体库
	 * 
	 * @param filepath
	 * @param fileName
	 */
	public static void updateMediaLib(Context context, String filepath, String fileName) {

		if (context == null) {
			return;
		}

		String fileName2 = "file://" + filepath + File.separator + fileName;

		Uri fileUri = Uri.parse(fileName2);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
		context.sendBroadcast(intent);

		GloHelper.logD("debug", "download2 notify broadcast fileName: " + fileName2);
	}

}
