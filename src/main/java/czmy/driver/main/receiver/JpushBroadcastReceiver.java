/*
 * Turns JPush broadcast intents into Handler messages and passes each one to the registered
 * JpushListener callbacks. onReceive sorts intents by action, puts the payload into a Bundle under
 * one of three typed keys, and posts it with a 500 ms delay. Before posting, it cancels any
 * pending message of the same kind, so a burst collapses to its last event. An opened notification
 * also starts an activity at once, chosen by login state and by the command found in the push's
 * nested JSON. The listener list is static, so every receiver instance delivers to the same
 * listeners.
 */
package czmy.driver.main.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;

import czmy.driver.engine.constanse.Comments;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.jpush.ModelExtraExtra;
import czmy.driver.main.model.jpush.ModelUserData;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.tool.UserTools;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.LoginActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:  极光推送广播监听类
 */
public class JpushBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";
    /**
     * Created lazily by getInstance; the listeners live in a static list, so they are not tied to
     * this object.
     */
    private static JpushBroadcastReceiver INSTANCE;//单例类

    /**
     * Keys that carry the payload inside Message data; handleMessage reads all three with
     * defaults, whichever one was set.
     */
    private final String KEY_BUNDLE_STRING = "key_bundle_string";
    private final String KEY_BUNDLE_INT = "key_bundle_int";
    private final String KEY_BUNDLE_BOOLEAN = "key_bundle_boolean";

    /**
     * Used as Message.what and as the key for removeMessages, so each event kind is debounced
     * separately.
     */
    private final int REGISTRATION_ID = 1;
    private final int MESSAGE_RECEIVED = 2;
    private final int NOTIFICATION_RECEIVED = 3;
    private final int NOTIFICATION_OPENED = 4;
    private final int RICHPUSH_CALLBACK = 5;
    private final int CONNECTION_CHANGE = 6;

    //监听极光推送的接口集合
    private static List<JpushListener> jpushListenerList = new ArrayList<>();


    /**
     * 单例
     */
    public static JpushBroadcastReceiver getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from creating two instances.
        if (INSTANCE == null) {
            synchronized (JpushBroadcastReceiver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JpushBroadcastReceiver();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 注册监听
     *
     * @param listener 极光推送的接口
     */
    public void addJpushListener(JpushListener listener) {
        // No duplicate check, so a listener added twice gets every callback twice; List.remove
        // drops only the first matching entry.
        jpushListenerList.add(listener);
    }

    /**
     * 取消监听极光推送
     */
    public void removeJpushListener(JpushListener listener) {
        jpushListenerList.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, bundle is null and printBundle throws; the catch below
            // absorbs it and no message is posted.
            Bundle bundle = intent.getExtras();
            GloHelper.logD(TAG, "打印极光推送广播监听数据：" + "[JpushBroadcastReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            GloHelper.logD(getClass(), intent.getStringExtra("UserData"));
            // One Message is obtained up front, but only the matching branch fills and posts it.
            Message message = Message.obtain();
            Bundle msgBundle = new Bundle();

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                GloHelper.logD(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                // Removing first debounces: custom messages arriving at 0 ms and 200 ms leave only
                // the second, delivered at about 700 ms.
                receiveHandler.removeMessages(REGISTRATION_ID);
                message.what = REGISTRATION_ID;
                msgBundle.putString(KEY_BUNDLE_STRING, regId);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extra);

                receiveHandler.removeMessages(MESSAGE_RECEIVED);
                message.what = MESSAGE_RECEIVED;
                msgBundle.putString(KEY_BUNDLE_STRING, extra);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                receiveHandler.removeMessages(NOTIFICATION_RECEIVED);
                message.what = NOTIFICATION_RECEIVED;
                msgBundle.putInt(KEY_BUNDLE_INT, notifactionId);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                GloHelper.logD(TAG, "[MyReceiver] 用户点击打开了通知");

                // Navigation happens right away rather than after the delay, and any exception it
                // throws skips posting the message below.
                notificationOpened(context, bundle);

                receiveHandler.removeMessages(NOTIFICATION_OPENED);
                message.what = NOTIFICATION_OPENED;
                // Posts the JPush bundle itself rather than msgBundle, so listeners receive every
                // push extra; the typed keys are absent and fall back to their defaults.
                message.setData(bundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                GloHelper.logD(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extra);

                receiveHandler.removeMessages(RICHPUSH_CALLBACK);
                message.what = RICHPUSH_CALLBACK;
                msgBundle.putString(KEY_BUNDLE_STRING, extra);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent with a default of false, so a missing extra counts as
                // disconnected.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                GloHelper.logD(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

                receiveHandler.removeMessages(CONNECTION_CHANGE);
                message.what = CONNECTION_CHANGE;
                msgBundle.putBoolean(KEY_BUNDLE_BOOLEAN, connected);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);
            } else {
                GloHelper.logD(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Every failure in a branch is logged here and swallowed, so the broadcast never
            // crashes the app.
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string with one "\nkey:..., value:..." line per extra.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Reads each known key with its real type, because Bundle.getString returns null for
            // int or boolean values.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing EXTRA_EXTRA adds nothing to the output and only logs a
                // notice.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the JSON one level: {"a":1,"b":"x"} produces two lines tagged with
                    // the outer key, "[a - 1]" and "[b - x]". If the JSON is malformed, it logs an
                    // error and adds no lines.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * 判断用户是否登录并进行页面的跳转
     * 用户是登录状态：新派单跳转到 OrderDetailActivity，其他跳转到 HomeActivity
     * 用户未登录状态:  LoginActivity
     *
     * @param context 上下文信息
     */
    private void notificationOpened(Context context, Bundle bundle) {
        // 判断用户是否登录
        ModelLogin userLoginInfo = UserTools.getUserLoginInfo(context);

        // 步骤一：初始化操作跳转的Intent和Extras
        Intent intent = new Intent();
        // Copies every push extra onto the navigation intent, so the target activity can read them
        // as well.
        intent.putExtras(bundle);

        // 步骤二：先解析两层JSON数据，第一层是Extra，第二层是UserData
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // EXTRA_EXTRA holds JSON whose UserData field is itself a JSON string, so it needs a
        // second parse; if the outer parse yields null, the inner one is skipped.
        ModelExtraExtra modelExtraExtra = GloHelper.parseJson2Bean(extra, ModelExtraExtra.class);
        ModelUserData modelUserData = null;
        if (modelExtraExtra != null) {
            String userData = modelExtraExtra.getUserData();
            modelUserData = GloHelper.parseJson2Bean(userData, ModelUserData.class);
        }

        // 步骤三：获取命令参数
        String command = "";
        List<String> argument = new ArrayList<>();
        if (modelUserData != null) {
            command = modelUserData.getCommand();
            argument.addAll(modelUserData.getArgument());
        }
        GloHelper.logD(getClass(), "推送extra键值对信息：" + extra);

        // A logged-in user is routed by command; otherwise the login screen opens, whatever the
        // command was.
        if (userLoginInfo.isLogined()) {
            // 用户已经登录
            switch (command) {
                case ModelUserData.NEW_ORDER:// 新派单
                    // NEW_TASK is needed because this context is not an Activity; CLEAR_TOP
                    // removes any activities above an existing instance of the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, OrderDetailActivity.class);
                    // The order key is passed only when exactly one argument arrived; with zero or
                    // several, OrderDetailActivity gets no KEY_INTENT_STRING.
                    if (argument.size() == 1) {
                        intent.putExtra(Comments.KEY_INTENT_STRING, argument.get(0));
                    }
                    context.startActivity(intent);
                    break;

                default:
                    GloHelper.logD(getClass(), "通知点击操作：默认跳转");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, HomeActivity.class);
                    context.startActivity(intent);
                    break;
            }
        } else {
            // 当用户未登录的时候需要跳转到登录页面
            intent.setClass(context, LoginActivity.class);
            // Same flags as the logged-in branches; only the target class differs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }

    //广播接收者，获取极光Jpush返回的相关信息的消息
    // 处理消息的Hanlder类
    @SuppressLint("HandlerLeak")
    private Handler receiveHandler = new Handler() {
        // Runs on the Looper of the thread that built the receiver, since the Handler is created
        // with no Looper argument. Each case calls the same callback on every non-null listener,
        // in the order they were registered.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String strData = "";
            int intData = 0;
            boolean bolData = false;
            if (data != null) {
                // Defaults make sure each case gets a value even when its key was never set, for
                // example intData is 0 for a string event.
                strData = data.getString(KEY_BUNDLE_STRING, "");
                intData = data.getInt(KEY_BUNDLE_INT, 0);
                bolData = data.getBoolean(KEY_BUNDLE_BOOLEAN, false);
            }
            switch (msg.what) {
                case REGISTRATION_ID:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            jpushListener.registrationId(strData);
                        }
                    }
                    break;
                case MESSAGE_RECEIVED:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            jpushListener.messageReceived(strData);
                        }
                    }
                    break;
                case NOTIFICATION_RECEIVED:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            jpushListener.notificationReceived(intData);
                        }
                    }
                    break;
                case NOTIFICATION_OPENED:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            // Receives the full JPush bundle posted by onReceive, not one of the
                            // typed fields.
                            jpushListener.notificationOpened(data);
                        }
                    }
                    break;
                case RICHPUSH_CALLBACK:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            jpushListener.richpushCallback(strData);
                        }
                    }
                    break;
                case CONNECTION_CHANGE:
                    for (int i = 0; i < jpushListenerList.size(); i++) {
                        JpushListener jpushListener = jpushListenerList.get(i);
                        if (jpushListener != null) {
                            jpushListener.connectionChange(bolData);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * One callback per event kind, called after the 500 ms debounce on the handler's thread;
     * notificationOpened fires after navigation has already started.
     */
    public interface JpushListener {
        void registrationId(String data);

        void messageReceived(String data);

        void notificationReceived(int data);

        void notificationOpened(Bundle data);

        void richpushCallback(String data);

        void connectionChange(boolean data);
    }
}
