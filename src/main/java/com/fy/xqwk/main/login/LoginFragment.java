/*
 * Runs the phone-number login screen. Tapping the sign-in button stores the trimmed phone text,
 * checks that it is not empty and calls the presenter's checkRegister, and the presenter can read
 * the name back through getUserName. showLoginDialog asks for a password and passes it to login;
 * showRegisterDialog asks for a password and a confirmation and passes the password to register.
 * afterCommit saves the returned user in shared preferences, then changeFragment leaves the screen
 * in a way that depends on where it was opened from.
 */
package com.fy.xqwk.main.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.MainActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.MsgUserInfo;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.SPUtils;

public class LoginFragment extends BaseFragment implements LoginContract.View{

    /**
     * Assigned only in setPresenter; every button handler below calls through it.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Read from the "from" argument; it is null when the fragment has no arguments, so
     * changeFragment skips its first branch.
     */
    private String from;
    // UI references.
    @Bind(R.id.phone)
    AutoCompleteTextView phone;
    @Bind(R.id.phone_sign_in_button)
    Button phoneSignInButton;
    /**
     * Holds the last trimmed phone value; it is null until the button is first tapped.
     */
    private String user_name;
    /**
     * Shared by both dialogs. Each show call replaces it, and the button listeners dismiss
     * whichever dialog is current.
     */
    private Dialog dialog;

    /**
     * Fragment 初始化 创建Presenter 并绑定View（this）
     */
    public LoginFragment(){
        // The presenter is built with this view, but no reference to it is kept here; mPresenter
        // is only filled by setPresenter.
        new LoginPresenter(this);
    }


    /**
     * 初始化Root View 并绑定source
     * @param inflater 布局转VIew
     * @param container 参数
     * @param savedInstanceState 参数
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.login_frag, container, false);
        try{
            //butterknifer找到ID并绑定
            ButterKnife.bind(this, view);
            Bundle data = getArguments();//获得参数包
            if (data != null) {
                from = data.getString("from");//根据标识获得值
            }
            // Because the instance is retained, fields such as from, user_name and mPresenter
            // survive a configuration change instead of being rebuilt.
            setRetainInstance(true);
            initTitle(view);
            // initAction uses phoneSignInButton, so it must follow ButterKnife.bind.
            initAction();
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
        return view;
    }
    public void initTitle(View v)throws Exception{
        TextView title=(TextView)v.findViewById(R.id.title);
        title.setText("登陆");
    }

    /**
     * 展现密码设置对话框
     */
    @Override
    public void showRegisterDialog() {
        try{
            dialog=new Dialog(getActivity(), R.style.MyDialogStyleTheme);
            dialog.setContentView(R.layout.prompt_register);
            TextView prompt_title=(TextView)dialog.findViewById(R.id.prompt_title);
            prompt_title.setText("首次登陆，请设置密码");
            if(dialog!=null){
                dialog.show();
            }
            // The width is set after show() and stretches the dialog window to the full display
            // width.
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            dialog.getWindow().setAttributes(lp);
            final Window window=dialog.getWindow();
            Button cancel=(Button)window.findViewById(R.id.cancel);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button confirm=(Button)window.findViewById(R.id.confirm);
            confirm.setText("确认");
            final EditText login_et_password=(EditText)window.findViewById(R.id.login_et_password);
            // The second field holds the confirmation that must match the first.
            final EditText login_et_password2=(EditText)window.findViewById(R.id.login_et_password2);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in order: empty password, empty confirmation, then mismatch.
                    // For example, "abc" and "abd" pass the first two checks and stop at the
                    // mismatch toast, while "abc" twice dismisses the dialog and registers with
                    // "abc".
                    if("".equals(login_et_password.getText().toString())){
                        Toast.makeText(getActivity(), "输入密码。", Toast.LENGTH_SHORT).show();
                    }else if("".equals(login_et_password2.getText().toString())){
                        Toast.makeText(getActivity(), "请输入确认密码。", Toast.LENGTH_SHORT).show();
                    }else if(!(login_et_password2.getText().toString()).equals(login_et_password.getText().toString())){
                        Toast.makeText(getActivity(), "输入的两次密码不一致。", Toast.LENGTH_SHORT).show();
                    }else{
                        dialog.dismiss();
                        // The password is sent untrimmed, so leading or trailing spaces count.
                        mPresenter.register(login_et_password.getText().toString());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 展现密码输入对话框
     */
    @Override
    public void showLoginDialog() {
        try {
            dialog = new Dialog(getActivity(), R.style.MyDialogStyleTheme);
            dialog.setContentView(R.layout.prompt_login);
            TextView prompt_title = (TextView) dialog.findViewById(R.id.prompt_title);
            prompt_title.setText("请输入账户密码");
            if (dialog != null) {
                dialog.show();
            }
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            dialog.getWindow().setAttributes(lp);
            final Window window = dialog.getWindow();
            Button cancel = (Button) window.findViewById(R.id.cancel);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button confirm = (Button) window.findViewById(R.id.confirm);
            confirm.setText("确认");
            final EditText login_et_password = (EditText) window.findViewById(R.id.login_et_password);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only emptiness is checked; any non-empty text, even spaces, is sent to
                    // login.
                    if ("".equals(login_et_password.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入密码。", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        mPresenter.login(login_et_password.getText().toString());
                    }
                }
            });
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }

    /**
     * 获得对于输入值，用于接口请求。
     * @return String
     */
    @Override
    public String getUserName(){
            // Returns null if called before the sign-in button has been tapped.
            return user_name;
    }

    /**
     * 执行登陆切换
     * @param message
     */
    @Override
    public void afterCommit(Message<MsgUserInfo> message){
        try {
            MsgUserInfo user_info = message.getBody();
            // Marks the user as logged in and stores the user info as JSON under "user", before
            // the host activity refreshes its login state.
            SPUtils.put(getActivity(), "is_login", true);
            SPUtils.put(getActivity(), "user", GSONUtils.toJson(user_info));
            ((BaseAppCompatActivity) getActivity()).isLogin();
            changeFragment();
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }


    @Override
    public void setPresenter(LoginContract.Presenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //让Butterknife去掉对相关View的引用
        ButterKnife.unbind(this);
    }
    /**
     * 设置登录按钮点击事件
     */
    public void initAction()throws  Exception{
        phoneSignInButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Trimming means an input of only spaces becomes "", which verification
                    // rejects with the empty-account toast.
                    user_name = phone.getText().toString().trim();  //获取账号输入框的值
                    if (verification()) {
                        mPresenter.checkRegister();
                    }
                }catch (Exception e){
                    L.e(TAG,e.toString());
                }
            }
        });

    }
    public boolean verification()throws Exception {
        boolean valid = false;

        // A null or empty name returns false and shows a toast; any other text is accepted, with
        // no format check.
        if (user_name != null && !"".equals(user_name)) {
            valid = true;
        } else {
            Toast.makeText(getActivity(), "账号不能为空", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
    public static LoginFragment newInstance(){
        return new LoginFragment();
    }


    /**
    * 登陆后transaction切换内容
     */
    @Override
    public void changeFragment(){
        try {
            // Outside MainActivity the login screen closes; with nothing under it, MainActivity opens.
            if ("PersoninfoFragment".equals(from)) {
                getActivity().finish();
            } else if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                // The host swaps in whichever fragment its getFragment returns, and this activity
                // stays open.
                activity.replaceFragment(activity.getFragment());
            } else {
                if (getActivity().isTaskRoot()) {
                    IntentUtils.startActivity(getActivity(), MainActivity.class);
                }
                getActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 异常反馈
     * @param errorCode
     * @param msg
     */
    @Override
    public void showError(String errorCode, String msg) {
        // Server and request errors are handed to ExceptionHandle with the host activity as
        // context.
        ExceptionHandle.handleError(getActivity(),errorCode,msg);
    }
}
