/*
 * Helpers for files under the external storage root and for full paths: creating directories and
 * files, deleting, sizing, checking existence, saving a bitmap as PNG, copying streams, files and
 * directory trees, and classifying a file by its extension. Methods whose names lack "FullPath"
 * take paths relative to SDPATH, which already ends with a slash, so callers pass names like
 * "images/a.jpg".
 */
package czmy.driver.engine.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * 该类主要负责SD卡的文件的操作处理。
 * */

public class FileTools {
	private static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/";
	
	/**
	 * 4 KB buffer size used by write2SDFromInput.
	 */
	private static final int FILESIZE = 4 * 1024;

	public FileTools() {
	}

	/**
	 * 在SD卡上创建目录
	 */
	public static File createSDdir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// Directories are created only when external storage is mounted; the File is returned
		// either way, so the result does not show whether the directory exists.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir.mkdirs();
		}
		return dir;
	}

    public static File createSDdirByFullPath(String path) {
        File dir = new File(path);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir.mkdirs();
        }
        return dir;
    }

	/**
	 * 在SD卡上创建文件
	 */
	public static File createFile(String fileName) {
		File file = new File(SDPATH + fileName);
		try {
			// createNewFile leaves an existing file untouched; an IOException is only logged, and
			// the File is still returned.
			file.createNewFile();
		} catch (IOException e) {
			Log.d("debug", "createSDFile IOException!");
			
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 删除SD卡上的目录以及目录里面的全部文件
	 */
	public static void deleteAllSDcardDir() {
		// Recursively deletes everything under the external storage root, then the root itself.
		deleteDir(new File(SDPATH));
	}

	private static void deleteDir(File dir) {
		if(dir == null || !dir.exists() || !dir.isDirectory()){
			return;
		}
		// Files are deleted before their directory, because File.delete fails on a non-empty
		// directory.
		for (File file : dir.listFiles()){
			if(file.isFile()){
				file.delete();
			}else if(file.isDirectory()){
				deleteDir(file);
			}
		}
		dir.delete();
	}
	
	/**
	 * 删除SD卡上的指定文件
	 * @param fileName eg. images/cour02.jpg
	 */
	public static void delSDcardFile(String fileName) {
		File file = new File( SDPATH + fileName );
		
			if (file.exists() && file.isFile()){ 
				file.delete(); 
			}
		
		// Logs whether the file still exists after the delete attempt; a missing path or a
		// directory is left alone.
		Log.d("debug", "download2 delete file result file.exists(): " + file.exists());
	}
	
	public static void delFileByFullPath(String fullPath) {
		File file = new File( fullPath );
		
			if (file.exists() && file.isFile()){ 
				file.delete(); 
			}
		
		Log.d("debug", "download2 delete file result file.exists(): " + file.exists());
	}

    /**
     * 取得文件大小
     * @param f
     * @return
     */
    public static long getFileSizesByFullPath(File f){
        long size = 0;
        if(f != null){
            if (f.isFile()) {
                if (f.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(f);
                        // The size comes from available() on a freshly opened stream; null,
                        // missing, directory or unreadable files give 0.
                        size = fis.available();
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
		return size;
    }

    /**
	 * 取得文件大小
	 * @param path
	 * @return
	 */
	public static long getFileSizesByFullPath(String path){
		File file = new File(path);
		long size = 0;
		// Only existing regular files are sized; the File overload repeats these checks.
		if(file != null && file.exists() && file.isFile()){
			size = getFileSizesByFullPath(file);
		}
		return size;
	}
	
	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean isFileExist(String fileName) {
		boolean result = false;
		if (fileName != null) {
			// Resolved relative to SDPATH; returns true for directories as well as files.
			File file = new File(SDPATH + fileName);
			if (file != null && file.exists()) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 判断完整路径文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isFileExistByFullPath(String path) {
		boolean result = false;
		if (path != null) {
			File file = new File(path);
			if (file != null && file.exists()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 将一个Bitmap保存为指定文件名的png图片
	 * 
	 * @param bitmap
	 * @param fileName
	 *            文件名
	 * 
	 * 
	 *            返回 是否保存成功
	 */
	public static boolean saveBitmap2Img(Context context, Bitmap bitmap, String path, String fileName) {

		// Returns false for a null bitmap, a failure to open the file or an IOException while
		// writing, and true otherwise.
		boolean result = false;

		if (bitmap != null) {
			File saveDir = new File(path);
			// Creates the target directory first, so opening the output stream does not fail for a
			// missing folder.
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(path + "/" + fileName);
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
				if(context != null){
					Log.e(context.getClass().getSimpleName(), "shot_picture_error");
				}else{
					Log.e("saveBitmap2Img", "shot_picture_error");
				}
				return false;
			}

			if (out != null) {
				try (OutputStream closing = out) {
					// PNG is lossless, so the quality value 100 has no effect; try-with-resources
					// closes the stream.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				} catch (IOException e) {
					if(context != null){
						Log.e(context.getClass().getSimpleName(), "shot_picture_error");
					}else{
						Log.e("saveBitmap2Img", "shot_picture_error");
					}

					return false;
				}
			}

			result = true;
		}
		
		return result;
	}

	public static File write2SDFromInput(String dirpath, String fileName,
			InputStream input) {
		File file = null;
		GloHelper.logD("debug", "download2 dir: " + dirpath + " fileName: "
				+ fileName);
		OutputStream output = null;
		try {
			// dirpath is relative to SDPATH, because createSDdir and createFile both prepend it.
			createSDdir(dirpath);
			file = createFile(dirpath + "/" + fileName);
			output = new FileOutputStream(file);
			byte[] buffer = new byte[FILESIZE];
			int temp;
			// Copies in FILESIZE chunks until read returns no more bytes; the input stream is not
			// closed here, so the caller keeps ownership of it.
			while ((temp = input.read(buffer)) > 0) {
				output.write(buffer, 0, temp);
			}
			output.flush();
			GloHelper.logD("debug", "download2 load2 File success");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gives null; the finally block still closes the output stream.
			file = null;
			GloHelper.logD("debug", "download2 load2 File failed");
			return file;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		GloHelper.logD("debug", "download2 load2 image done, so return (file == null): " + (file == null));
		return file;
	}
	
   public static int copyDoc2Doc(String soDoc, String deDoc){

        // Both paths are treated as directory prefixes ending in "/": with deDoc "/b/", a child
        // file "x" is copied to "/b/x" and a child directory "d" is copied recursively to "/b/d/".
        String fullDirPath = soDoc;
        File  f = new File(fullDirPath);
        if(!f.exists()){
            return -1;
        }
        File[]  referFiles = f.listFiles();
        
        File targetFolder = new File(deDoc);
        if(!targetFolder.exists()){
            targetFolder.mkdirs();
        }
        for(int i=0;i<referFiles.length;i++){
            if(referFiles[i].isDirectory()){
            	copyDoc2Doc(referFiles[i].getPath()+ "/", deDoc+referFiles[i].getName()+"/");
            }
            else{
            	copySdcardFile(referFiles[i].getPath(), deDoc+referFiles[i].getName());
            }
        }
        
        // Returns -1 only when the source is missing; failed copies of individual files do not
        // change the result.
        return 0;
    }

	
	public static int copySdcardFile(String fromFile, String toFile){
        // The parent directory is rebuilt by dropping the last segment: "/b/c/x.txt" splits into
        // "", "b", "c", "x.txt" and yields "/b/c/".
        String[] dirs = toFile.split("/");
        StringBuilder  sb = new StringBuilder();
        for(int i=0;i<dirs.length;i++){
        	if(i<dirs.length-1){
        		sb.append(dirs[i]+"/");
        	}
        }
        File targetFolder = new File(sb.toString());
        if(!targetFolder.exists()){
        	targetFolder.mkdirs();
        }
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {              
                fosto.write(bt, 0, c); 
            }
        }
        catch (Exception ex)     {
            // Any exception, including a missing source, returns -1; 0 means the copy finished.
            return -1;
        }
        return 0;
    }
	
	/**
	 * 根据文件路径 获取文件名称
	 * @param path
	 * @return
     */
	public static String getFileNameByPath(String path){
		String name = "";
		// Returns the last non-empty segment: "a/b/c.png" gives "c.png", and "a/b/" gives "b"
		// because split drops trailing empty strings.
		String[] split = path.split("/");
		if(split.length > 0){
			name = split[split.length - 1];
		}
		return name;
	}

	/**
	 * 根据文件名称 获取文件类型
	 * @param fullFileName
	 * @return
     */
	public static String getFileTypeByFileName(String fullFileName){
		String type = "";
		// Takes the text after the last dot: "x.tar.gz" gives "gz", and a name without a dot gives
		// "".
		int r = fullFileName.lastIndexOf(".");
		if(r != -1){
			type = fullFileName.substring(r+1);
		}
		return type;
	}

	/**
	 * 根据文件路径 获取文件类型
	 * @param fileName
	 * @return
	 */
	public static String getFileType(String fileName){
		String type = "";
		String name = getFileNameByPath(fileName);
		if(!TextUtils.isEmpty(name)){
			type = getFileTypeByFileName(name);
		}
		return type;
	}

	public static boolean isImage(String fileType){
		// Exact, case-sensitive match, so "PNG" does not count as an image; isVoice and isVideo
		// ignore case.
		boolean is = fileType.equals("png") || fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("bmp") || fileType.equals("gif");
		return is;
	}

	public static boolean isGif(String fileType){
		boolean is = fileType.equals("gif");
		return is;
	}

	public static boolean isVoice(String fileType){
		boolean is = fileType.equalsIgnoreCase("mp3") ||
				fileType.equalsIgnoreCase("WMA") ||
				fileType.equalsIgnoreCase("WAV") ||
				fileType.equalsIgnoreCase("ASF") ||
				fileType.equalsIgnoreCase("FLAC") ||
				fileType.equalsIgnoreCase("APE");
		return is;
	}

	public static boolean isVideo(String fileType){
		// Compared against the whole extension, so entries containing a dash match only when the
		// extension is exactly that text, as in a name ending ".MPEG-4".
		boolean is = fileType.equalsIgnoreCase("mp4") ||
				fileType.equalsIgnoreCase("MPEG-1") ||
				fileType.equalsIgnoreCase("MPEG-2") ||
				fileType.equalsIgnoreCase("MPEG-4") ||
				fileType.equalsIgnoreCase("AVI") ||
				fileType.equalsIgnoreCase("MOV") ||
				fileType.equalsIgnoreCase("ASF") ||
				fileType.equalsIgnoreCase("WMV") ||
				fileType.equalsIgnoreCase("NAVI") ||
				fileType.equalsIgnoreCase("3GP") ||
				fileType.equalsIgnoreCase("MKV") ||
				fileType.equalsIgnoreCase("FLV") ||
				fileType.equalsIgnoreCase("RMVB") ||
				fileType.equalsIgnoreCase("WebM");
		return is;
	}
}
