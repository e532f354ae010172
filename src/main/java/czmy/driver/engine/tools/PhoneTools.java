/*
 * Starts phone calls from an Activity: phoneCall places the call directly but only when CALL_PHONE
 * is already granted, and otherwise does nothing without asking for it, while phoneCallFace opens
 * the dialer prefilled with the number, which needs no permission.
 */
package czmy.driver.engine.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

public class PhoneTools {

	/**
	 * 直接拨打电话
	 * 
	 * @param numb
	 */
	public static void phoneCall(Activity mActivity,String numb) {

		String number = "tel:" + numb;
		Intent intent =new  Intent(Intent.ACTION_CALL, Uri.parse(number));
		
		// 需要动态获取权限，使intent生效
		if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			mActivity.startActivity(intent);
		}
	}
	
	
	/**
	 * 跳转至拨号界面
	 * 
	 * @param numb
	 */
	public static void phoneCallFace(Activity mActivity,String numb) {

		String number = "tel:" + numb;
		// ACTION_DIAL only fills in the number; the user still presses call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 在新任务中打开
		mActivity.startActivity(intent);
	}
	

}
