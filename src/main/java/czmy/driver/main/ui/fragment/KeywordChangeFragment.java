/*
 * Walks the user through a password change on one screen: one text field and a button move through
 * old password, new password, and new password again. Each press reads the field, stores it under
 * the current step and advances with checkState, which rewrites the prompt and clears the field.
 * After the two new entries match, a PasswordChangeRequest is sent, and its success moves to the
 * finished step, which opens the login screen.
 */
package czmy.driver.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.network.request.PasswordChangeRequest;
import czmy.driver.main.ui.activity.LoginActivity;

public class KeywordChangeFragment extends PermissionFragment {

    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    private PasswordChangeRequest passwordChangeRequest;
    private String oldPassword = "";// 原密码
    private String firstInput = "";// 第一次输入的密码
    private final int STATE_OLD_PWD = 1;// 原密码
    private final int STATE_FIRST_INPUT = 2;// 第一次确认密码
    private final int STATE_SECOND_INPUT = 3;// 第二次确认密码
    private final int STATE_FINISHED = 4;// 完成密码修改
    /**
     * Current step of the flow; it starts at the old-password step and is changed only through
     * checkState.
     */
    private int STATE = STATE_OLD_PWD;// 密码修改页面初始状态为STATE_OLD_PWD

    @Override
    protected int createView() {
        return R.layout.fragment_layout_keyword_change;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.icon_back);
        mTitleView.setTitleTvNameTxt("修改密码");
        passwordChangeRequest = new PasswordChangeRequest();
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputPassword = passwordEt.getText().toString();
                // The field is read as typed and may be empty; nothing checks length or content
                // before storing it. Once the flow reaches STATE_FINISHED, no case matches and
                // presses do nothing.
                switch (STATE) {
                    case STATE_OLD_PWD:
                        oldPassword = inputPassword;
                        checkState(STATE_FIRST_INPUT);
                        break;
                    case STATE_FIRST_INPUT:
                        firstInput = inputPassword;
                        checkState(STATE_SECOND_INPUT);
                        break;
                    case STATE_SECOND_INPUT:
                        // On a mismatch the step stays at the second input and the text is not
                        // cleared, so the user edits it and presses again; firstInput is kept for
                        // the next comparison.
                        if (firstInput.equals(inputPassword)) {
                            // The request carries the old password and the confirmed new one; a
                            // request error leaves the step at the second input, so the same pair
                            // can be resent.
                            passwordChangeRequest.setKeywordChangeParam(oldPassword, firstInput);
                            passwordChangeRequest.start();
                        } else {
                            GloHelper.toast(getContext(), "两次密码输入不一致");
                        }
                        break;
                }
            }
        });

        // Needs passwordChangeRequest to have been created in init before this runs, or this line
        // throws.
        passwordChangeRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                // 跳转登录刷新
                checkState(STATE_FINISHED);
                GloHelper.toast(getContext(), "修改成功");
            }

            @Override
            public void error(Error error) {
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(), "访问失败，请稍后重试");
            }
        });
    }

    /**
     * 密码修改页面的状态检查，确认输入结果，判断下一步的操作，改变提示文本操作
     *
     * @param state 密码修改页面的状态
     */
    public void checkState(int state) {
        // The state is stored before the UI changes, so the next button press is handled under the
        // new step even for STATE_FINISHED.
        STATE = state;
        switch (state) {
            case STATE_OLD_PWD:
                descTv.setText("请输入登录账户的原密码");
                break;
            case STATE_FIRST_INPUT:
                descTv.setText("请输入新密码");
                passwordEt.setText("");
                break;
            case STATE_SECOND_INPUT:
                descTv.setText("请再次输入");
                passwordEt.setText("");
                break;
            case STATE_FINISHED:
                // This only starts the login activity; this screen is not finished here.
                ActivityManager.getInstance().startActivity(LoginActivity.class);
                break;
        }

    }

    @Override
    protected void loadData() {

    }
}
