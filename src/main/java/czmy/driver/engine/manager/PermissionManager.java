/*
 * Requests single Android runtime permissions from an activity and reports each outcome through a
 * callback keyed by request code. getDynamicPermission stores the listener under its tag. It then
 * reports success at once if the permission is already held, or asks the system through
 * ActivityCompat. Stored callbacks fire only through handleResult, and the caller must invoke it
 * with the arguments of the activity's permission-result callback. Each listener is removed after
 * it fires once. Below API 23, and for an empty permission name, the check counts as granted.
 */
package czmy.driver.engine.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {

	/**
	 * Codes for use as the tag argument. The tag serves both as the listener map key and as the
	 * request code sent to the system.
	 */
	public static final int REQUEST_READ_CALENDAR = 100;
	public static final int REQUEST_WRITE_CALENDAR = 101;
	public static final int REQUEST_CAMERA = 102;
	public static final int REQUEST_READ_CONTACTS = 103;
	public static final int REQUEST_WRITE_CONTACTS = 104;
	public static final int REQUEST_GET_ACCOUNTS = 105;
	public static final int REQUEST_ACCESS_FINE_LOCATION = 106;
	public static final int REQUEST_ACCESS_COARSE_LOCATION = 107;
	public static final int REQUEST_RECORD_AUDIO = 108;
	public static final int REQUEST_READ_PHONE_STATE = 109;
	public static final int REQUEST_CALL_PHONE = 110;
	public static final int REQUEST_READ_CALL_LOG = 111;
	public static final int REQUEST_WRITE_CALL_LOG = 112;
	public static final int REQUEST_ADD_VOICEMAIL = 113;
	public static final int REQUEST_USE_SIP = 114;
	public static final int REQUEST_PROCESS_OUTGOING_CALLS = 115;
	public static final int REQUEST_BODY_SENSORS = 116;
	public static final int REQUEST_SEND_SMS = 117;
	public static final int REQUEST_RECEIVE_SMS = 118;
	public static final int REQUEST_READ_SMS = 119;
	public static final int REQUEST_RECEIVE_WAP_PUSH = 120;
	public static final int REQUEST_RECEIVE_MMS = 121;
	public static final int REQUEST_READ_EXTERNAL_STORAGE = 122;
	public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 123;
	
	public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
	public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
	public static final String CAMERA = "android.permission.CAMERA";
	public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
	public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
	public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
	public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
	public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
	public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
	public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	public static final String CALL_PHONE = "android.permission.CALL_PHONE";
	public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
	public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
	public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
	public static final String USE_SIP = "android.permission.USE_SIP";
	public static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
	public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
	public static final String SEND_SMS = "android.permission.SEND_SMS";
	public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
	public static final String READ_SMS = "android.permission.READ_SMS";
	public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
	public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
	public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
	public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	private static PermissionManager INSTANCE;
	//运行权限的回调集合
	private Map<Integer, OnPermissionRequestListener> requestListenerMap = new HashMap<Integer, OnPermissionRequestListener>();
	private Activity activity;
	/**
	 * Cached result of the API level check. isFirstCheckVersion stays true until the first check
	 * fills it in.
	 */
	private boolean isSdkVersionOutOf23 = false;
	private boolean isFirstCheckVersion = true;

	private PermissionManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a fresh manager for the given activity and overwrites INSTANCE. Listeners
	 * stay in the map of the manager that registered them, so handleResult must be called on that
	 * same object.
	 */
	public static PermissionManager getInstance(Activity activity) {
		INSTANCE = new PermissionManager(activity);
		return INSTANCE;
	}

	public void getDynamicPermission(String permiss,
									 final int tag,
									 final OnPermissionRequestListener onPermissionRequestListener) {

		// Registering must come before the check, because the already-granted path calls
		// handleResult synchronously and needs the listener in the map. If the tag is already
		// taken, the earlier listener is kept and is the one notified.
		addOnPermissionRequestListener(tag, onPermissionRequestListener);

		if (checkPermission(permiss)) {

			// Synthetic grant result. handleResult never reads the permissions array, so null is
			// passed.
			handleResult(tag, null, new int[]{PackageManager.PERMISSION_GRANTED});

		} else {

			// Because the tag is the request code, the system's answer reaches the activity's
			// onRequestPermissionsResult under this same code.
			ActivityCompat.requestPermissions(activity, new String[]{permiss}, tag);
		}
	}

	/**
	 * 检查运行权限
	 *
	 * @return
	 */
	private boolean checkPermission(String permiss) {

		// Starts as granted. An empty name only logs. Below API 23 permissions are granted at
		// install, so no runtime check is made.
		boolean result = true;

		if (TextUtils.isEmpty(permiss)) {

			Log.e(getClass().getSimpleName(), "param permiss is Empty!!!");

		} else if (checkSdkVersionOutOf23()) {

			int permission = ActivityCompat.checkSelfPermission(activity, permiss);
			result = permission == PackageManager.PERMISSION_GRANTED;
		}

		return  result;
	}

	/**
	 * Reads Build.VERSION.SDK_INT on the first call and returns the stored answer on later calls.
	 */
	private boolean checkSdkVersionOutOf23() {
		if (!isFirstCheckVersion){

			return isSdkVersionOutOf23;

		}else{
			//如果系统版本大于等于23，则使用运行权限检查
			//低于23无法动态申请权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

				isSdkVersionOutOf23 = true;

			}else{

				isSdkVersionOutOf23 = false;
			}

			isFirstCheckVersion = false;

			return isSdkVersionOutOf23;
		}
	}

	/**
	 * 处理运行权限具体处理
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public void handleResult(final int requestCode, String[] permissions, int[] grantResults) {
		//取得回调
		OnPermissionRequestListener onPermissionRequestListener = requestListenerMap.get(requestCode);

		// Null when no listener was registered for this code, or when it already fired and was
		// removed. The result is then only logged.
		if (null == onPermissionRequestListener){
			Log.e(getClass().getSimpleName(), "onPermissionRequestListener == null");

		}else{
			// Only the first entry is read, which matches the single-permission requests made
			// here. An empty array, as delivered when a request is interrupted, counts as a
			// refusal.
			if ( grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				//权限申请成功的回调
				onPermissionRequestListener.result();

			}
			else{
				Log.e(getClass().getSimpleName(),"onPermissionRequestListener==null:"+(onPermissionRequestListener==null)+
						" grantResults.length>0:"+(grantResults.length>0)+" grantResults[0] == PackageManager.PERMISSION_GRANTED:"+(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED));

				onPermissionRequestListener.cancel();
			}

			// Removing the entry frees the tag, so the same code can be registered again for a
			// later request.
			requestListenerMap.remove(requestCode);
		}

	}


	private void addOnPermissionRequestListener(int tag, OnPermissionRequestListener onRequestListener) {

		// A null listener is not stored, so handleResult later finds nothing for that tag and only
		// logs.
		if (onRequestListener != null ){

			// Locks the map so the containsKey check and the put happen together.
			synchronized (requestListenerMap){
				//已有该tag的映射时保留原有映射
				if (requestListenerMap.containsKey(tag)){

					Log.e(getClass().getSimpleName(), "map containsKey: "+tag+"!!!");

				}else{

					requestListenerMap.put(tag, onRequestListener);
					Log.d(getClass().getSimpleName(), "addOnPermissionRequestListener success!!!");
				}

			}
		}
	}

	//运行权限结果回调接口
	public interface OnPermissionRequestListener {

		/** 匹配权限成功的回调 */
		void result();

		/** 取消匹配后的处理 */
		void cancel();//没有权限
	}
}
