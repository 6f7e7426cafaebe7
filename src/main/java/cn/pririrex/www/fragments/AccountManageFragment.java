/*
 * Shows the signed-in user's account settings and handles avatar changes and logout. Each resume
 * reads the current LoginState from StateManager, closing the host activity when there is none. It
 * then rebuilds labels and click handlers, so changes made in the sub-screens swapped into
 * accountManagerLayout show up on return. An avatar change runs as a chain: popUpMenu starts a
 * cropped camera or gallery pick, takeSuccess decodes the compressed image, getTokenAndKeys
 * fetches an upload key and token, uploadAvatar sends the bytes with the Qiniu uploader, and
 * updateUserAvatar saves the key to the profile. The binding's cover view is shown from the token
 * request until success or uploadFailed hides it.
 */
package cn.pririrex.www.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.LogoutState;
import cn.pririrex.www.entities.StatusInfo;
import cn.pririrex.www.entities.UploadAvatarRequest;
import cn.pririrex.www.entities.UploadImageInfo;
import cn.pririrex.www.event.AvatarUploadSuccessEvent;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentAccountManageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 账号管理
 */
public class AccountManageFragment extends TakePhotoFragment {
    /**
     * Set in onCreateView and used by every view update, so any method that touches it assumes the
     * view has already been created.
     */
    private FragmentAccountManageBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_manage, container, false);
        // getLoginState may finish the activity and return null; the avatar is loaded only when a
        // state exists with a non-empty avatar URL, otherwise the icon keeps its layout default.
        LoginState loginState = getLoginState();
        if (loginState != null && !StringUtils.isEmpty(loginState.getAvatar())){
        	setHeadIcon(loginState.getAvatar());
        }
        return binding.getRoot();
    }

    /**
     * Fills every row from the given state and registers its click handlers; it runs on each
     * resume, so the handlers capture the state current at that resume.
     */
    private void initView(final LoginState loginState) {
        // A renamed user can't rename again, so the arrow hint is hidden with INVISIBLE, which
        // keeps its space in the row.
        if (loginState.isRenamed()){
            binding.settingNickName.ivArrow.setVisibility(View.INVISIBLE);
        }else {
            binding.settingNickName.ivArrow.setVisibility(View.VISIBLE);
        }


        binding.settingNickName.setTvEnd(loginState.getNickname());
        // The change-password row is shown only for accounts that have a password and removed with
        // GONE otherwise.
        if (!loginState.isHasPassword()){
            binding.settingModifyPassword.getRoot().setVisibility(View.GONE);
        }else{
            binding.settingModifyPassword.getRoot().setVisibility(View.VISIBLE);
        }
        String thirdPart = "未绑定";
        // A positive count of bound third-party accounts replaces the not-bound label with one
        // showing that count; zero keeps the not-bound label.
        if (loginState.getThird().getCnt()>0){
            thirdPart = "绑定"+loginState.getThird().getCnt()+"个";
        }
        binding.settingThirdPartyLogin.setTvEnd(thirdPart);
        String phoneNumber ;
        // Values rejected by Common.isMobileNum show the not-bound label.
        if (!Common.isMobileNum(loginState.getMobile())){
            phoneNumber = "未绑定";
        }else {
            // Keeps the first three and last four digits, e.g. 12345678901 becomes 123****8901.
            phoneNumber = loginState.getMobile().replaceAll( "(\\d{3})\\d{4}(\\d{4})" , "$1****$2" );
        }
        // Binding is offered only when no valid number is on file; otherwise a toast says the
        // number is already bound.
        Common.setRxClicks(binding.settingBindPhoneNum.getRoot(), new Action1() {
            @Override
            public void call(Object o) {
                if (!Common.isMobileNum(loginState.getMobile())){
                    Common.replaceFragment(getActivity().getSupportFragmentManager(),R.id.accountManagerLayout,new BindPhoneNumberFragment());
                }else {
                    ToastUtils.show(MyApplication.context,"手机号码已经绑定");
                }

            }
        });
        binding.settingBindPhoneNum.setTvEnd(phoneNumber);
        Common.setRxClicks(binding.settingThirdPartyLogin.getRoot(), new Action1() {
            @Override
            public void call(Object o) {
                Common.replaceFragment(getActivity().getSupportFragmentManager(),R.id.accountManagerLayout,new ThirdPartyLoginFragment());

            }
        });
        Common.setRxClicks(binding.settingModifyPassword.getRoot(), new Action1() {
            @Override
            public void call(Object o) {
                // The click checks isHasPassword again, in addition to the row being hidden when
                // it is false.
                if (loginState.isHasPassword()){
                    Common.replaceFragment(getActivity().getSupportFragmentManager(),R.id.accountManagerLayout,new ModifyPasswordFragment());
                }
            }
        });
        if (!loginState.isHasPassword()){
            binding.settingModifyPassword.getRoot().setVisibility(View.GONE);
        }else{
            binding.settingModifyPassword.getRoot().setVisibility(View.VISIBLE);
        }
        // Logout order: clear the local session, unregister this device from push, keep the saved
        // account only if it is a valid phone number and blank the saved password, then close the
        // activity.
        Common.setRxClicks(binding.btnLogout.btn, new Action1() {
            @Override
            public void call(Object o) {
                logout();

                bindPushLogout();
                // readPassword[0] is treated as the saved account; anything that isn't a mobile
                // number is replaced with an empty string before saving.
                String[] readPassword = PasswordHelp.readPassword(MyApplication.context);
                String phoneNumber = null;
                if (Common.isMobileNum(readPassword[0])){
                    phoneNumber = readPassword[0];
                }else {
                    phoneNumber = "";
                }
                PasswordHelp.savePassword(MyApplication.context,phoneNumber, "");
                getActivity().finish();

            }
        });

        Common.setRxClicks(binding.settingNickName.getRoot(), new Action1() {
            @Override
            public void call(Object o) {
                // The nickname can be changed only once; once isRenamed is true the click only
                // shows a toast.
                if (!loginState.isRenamed()){
                    Common.replaceFragment(getActivity().getSupportFragmentManager(),R.id.accountManagerLayout,new RenameFragment());
                }else {
                    ToastUtils.show(MyApplication.context,"昵称只能修改一次");
                }

            }
        });
        Common.setRxClicks(binding.settingIcon.getRoot(), new Action1() {
            @Override
            public void call(Object o) {
                popUpMenu();

            }
        });

    }
    /**
     * Loads the URL into the icon row through Common.imageLoader, with the default head icon as
     * the fallback drawable.
     */
    private void setHeadIcon(String url){
        Common.imageLoader(binding.settingIcon.ivEnd,
                url,
                MyApplication.context.getResources().getDrawable(R.drawable.default_head_icon));
    }

    /**
     * Static and independent of any view, so it can run without an instance: posts a LogoutState
     * so StateManager listeners switch to logged-out, then clears cookies and empties
     * MessageCenterManager.
     */
    public static void logout(){
        LogoutState loginState = new LogoutState();
        StateManager.getDefaultInstance().post(loginState);//退出登录 通知其它页面改变状态

        Common.removeAllCookies(MyApplication.context);

        MessageCenterManager.getInstance().clearAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionB().setTitle(getString(R.string.AccountManager));
        LoginState loginState = getLoginState();
        // Because this runs on every resume, labels are refreshed after returning from
        // sub-fragments such as rename or phone binding.
        if (loginState!=null){
            initView(loginState);
        }
    }


    /**
     * Returns the current state only when it is a LoginState; otherwise it finishes the host
     * activity if attached and returns null, so callers must check for null.
     */
    public LoginState getLoginState() {
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (!(curState instanceof LoginState)){
            finishActivity();
            return null;
        }
        return (LoginState)curState;
    }

    public void finishActivity() {
        if (getActivity()!=null)
            getActivity().finish();
    }

    /**
     * Casts the host to AppCompatActivity, so another host type throws ClassCastException; the
     * result is null when the activity has no support action bar.
     */
    protected ActionBar getActionB() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        return activity.getSupportActionBar();
    }
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        final String compressPath = result.getImage().getCompressPath();
        // Glide decodes the file off the main thread and delivers the bitmap here on the main
        // thread, where it is both previewed and re-encoded for upload.
        Glide.with(this).load(new File(compressPath)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                binding.settingIcon.ivEnd.setImageBitmap(resource);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes the decoded bitmap as JPEG at quality 100, so the uploaded bytes come
                // from this encoding rather than directly from the compressed file on disk.
                resource.compress(Bitmap.CompressFormat.JPEG,100,baos);
                final byte[] imgdata = baos.toByteArray();
                getTokenAndKeys(imgdata);
            }
        });
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }
    /**
     * Configures compression, then shows a bottom menu with camera, album and cancel entries while
     * the activity window is dimmed.
     */
    public  void popUpMenu(){
        // The max size 360*160 = 57600 is passed to TakePhoto's compressor together with the pixel
        // limit.
        CompressConfig compressConfig=new CompressConfig.Builder()
                .setMaxSize(360*160)
                .setMaxPixel(1000)//图片最大分辨率
                .create();
        // Compression has to be enabled before a pick starts, because takeSuccess reads
        // getCompressPath from the result.
        getTakePhoto().onEnableCompress(compressConfig,false);
        RelativeLayout menuView = (RelativeLayout) View.inflate(getActivity(), R.layout.view_pop_up_window, null);
        //创建PopWin实例 width,height
        final PopupWindow mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置可触摸，点击外部关闭
        mPopupWindow.setTouchable(true);
        // Together with the focusable flag given to the constructor and the background set below,
        // this lets a touch outside the menu close it.
        mPopupWindow.setOutsideTouchable(true);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xff000000);
        // Alpha 125 of 255 gives roughly half-transparent black behind the menu.
        dw.setAlpha(125);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Anchored at the bottom of the root view and lifted by the value
        // Common.getVirtualKeyHeight returns.
        mPopupWindow.showAtLocation(binding.AcountManagerRoot, Gravity.BOTTOM, 0, Common.getVirtualKeyHeight(getActivity()));

        //设置背景透明度
        WindowManager.LayoutParams lpAlpha = getActivity().getWindow().getAttributes();
        // The whole activity drops to 0.7 opacity while the menu is open; onDismiss sets it back
        // to 1.
        lpAlpha.alpha = 0.7f;
        lpAlpha.windowAnimations = R.style.alphaAnimation;
        getActivity().getWindow().setAttributes(lpAlpha);

        //PopWin关闭时恢复透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Calls getActivity() at dismiss time, so the fragment must still be attached when
                // the menu closes.
                WindowManager.LayoutParams lpAlpha = getActivity().getWindow().getAttributes();
                lpAlpha.alpha = 1f;
                lpAlpha.windowAnimations = R.style.alphaAnimation;
                getActivity().getWindow().setAttributes(lpAlpha);
            }
        });
        TextView camera = (TextView) menuView.findViewById(R.id.tvOne);
        TextView album = (TextView) menuView.findViewById(R.id.tvTwo);
        TextView cancel = (TextView) menuView.findViewById(R.id.tvThree);
        Common.setRxClicks(camera, new Action1() {
            @Override
            public void call(Object o) {
                // The menu is dismissed before the picker starts, so the dismiss listener restores
                // the window alpha first.
                mPopupWindow.dismiss();
                // Each pick gets a fresh temporary URI for its output and a square crop.
                getTakePhoto().onPickFromCaptureWithCrop(getTempUri(),getCropOptions());
            }
        });
        Common.setRxClicks(album, new Action1() {
            @Override
            public void call(Object o) {
                mPopupWindow.dismiss();
                getTakePhoto().onPickFromGalleryWithCrop(getTempUri(),getCropOptions());
            }
        });
        // One listener closes the menu for both the cancel entry and taps on the menu's own
        // background.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        };
        menuView.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    private Uri getTempUri() {
        // Named after the current time in milliseconds under the external storage temp folder, so
        // successive picks get different files unless made in the same millisecond.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use.
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }
    private CropOptions getCropOptions() {
        // Square 1:1 crop done on TakePhoto's own crop screen.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    /**
     * Sends the bytes to Qiniu storage under the server-issued key and token; on success the same
     * key, not a URL, goes to updateUserAvatar, and any failed response goes to uploadFailed.
     */
    public void uploadAvatar(final byte[] data, final String key, final String token) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                Log.i("qiniu", responseInfo.toString());
                if (responseInfo.isOK()){
                    updateUserAvatar(key);
                }else {
                    uploadFailed();
                }

            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // The only handler given in the upload options; it just logs the key and progress
            // value.
            @Override
            public void progress(String s, double v) {
                Log.i("qiniu", s + ": " + v);

            }
        }, null));
    }

    /**
     * Returns silently when not logged in, before the cover is shown; otherwise the cover blocks
     * the screen until the upload and profile update finish or fail.
     */
    public void getTokenAndKeys(final byte[] imgdata) {
        boolean login = StateManager.getDefaultInstance().isLogin();
        if (!login){
            return ;
        }
        binding.cover.setVisibility(View.VISIBLE);
        UploadAvatarRequest uploadImagesRequest = new UploadAvatarRequest();
        uploadImagesRequest.setCount(1);
        uploadImagesRequest.setUid(CircleCommonMethod.getUid());
        uploadImagesRequest.setUtk(CircleCommonMethod.getUtk());
        final Call<List<UploadImageInfo>> avatarUploadKey = VipcDataClient.getInstance().getCircleData().getAvatarUploadKey(uploadImagesRequest);
        // Both an unsuccessful HTTP response and a transport failure end in uploadFailed, each
        // after the base MyRetrofitCallback handling runs.
        avatarUploadKey.enqueue(new MyRetrofitCallback<List<UploadImageInfo>>() {
            @Override
            protected void responseFail(Response<List<UploadImageInfo>> response) {
                super.responseFail(response);
                uploadFailed();
            }

            @Override
            public void onFailure(Call<List<UploadImageInfo>> call, Throwable t) {
                super.onFailure(call, t);
                uploadFailed();
            }

            @Override
            protected void responseSuccessful(Response<List<UploadImageInfo>> response) {
                super.responseSuccessful(response);
                // Starts one upload per returned entry; with a count of 1 requested, a
                // single-entry list gives one upload.
                for (int i = 0; i < response.body().size(); i++) {
                    UploadImageInfo uploadImageInfo = response.body().get(i);
                    String token = uploadImageInfo.getToken();
                    String key = uploadImageInfo.getKey();
                    uploadAvatar(imgdata,key,token);
                }

            }
        });
    }

    /**
     * Shared end point for every failure in the chain: hides the cover so the screen is usable
     * again and shows a retry toast.
     */
    private void uploadFailed() {
        binding.cover.setVisibility(View.GONE);
        ToastUtils.show(getContext(),"上传失败，请重试");
    }

    private void updateUserAvatar(final String key) {
        // Login is checked again because the state can change while the upload runs.
        boolean login = StateManager.getDefaultInstance().isLogin();
        if (!login){
            return ;
        }
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (!(curState instanceof LoginState)){
            return ;
        }
        final LoginState loginState = (LoginState) curState;
        // The request carries the nutk token from the state and the uploaded key as the new
        // avatar.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nutk",loginState.getNutk());
        jsonObject.addProperty("avatar",key);

        // Results are observed on the main thread because onNext and onError touch views.
        VipcDataClient.getInstance().getAuth()
                .modifyUserInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<AuthInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uploadFailed();
                    }

                    @Override
                    public void onNext(AuthInfo info) {
                        // A non-null AuthInfo hides the cover, hands the info to
                        // LandFragment.loginFinish and posts the new avatar through EventBus for
                        // other screens.
                        if (info != null) {
                            binding.cover.setVisibility(View.GONE);
                            LandFragment.loginFinish(info);
                            AvatarUploadSuccessEvent avatarUploadSuccessEvent = new AvatarUploadSuccessEvent();
                            avatarUploadSuccessEvent.setAvatar(info.getAvatar());
                            EventBus.getDefault().post(avatarUploadSuccessEvent);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void bindPushLogout() {
        // The push service is told to unbind the identifier from Common.getIMEI; both callbacks
        // are empty, so logout continues whatever the result.
        String androidId = Common.getIMEI(MyApplication.context);
        VipcDataClient.getInstance().getPush().bindPushLogout(androidId).enqueue(new Callback<StatusInfo>() {
            @Override
            public void onResponse(Call<StatusInfo> call, Response<StatusInfo> response) {
            }

            @Override
            public void onFailure(Call<StatusInfo> call, Throwable t) {
            }
        });
    }

}
