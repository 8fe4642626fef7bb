/*
 * Opens authentication screens by starting UdbAuthActivity with the wanted Fragment class in the
 * "extra_fragment_class" extra, and builds Fragment instances from a class. The four start methods
 * share one path: the forms without args delegate with null args, a null Activity returns false
 * without starting anything, and extra args are merged into the same Intent. finishAllActivities
 * and getContainerActivity delegate to static methods of UdbAuthActivity. createFragment maps
 * eight known classes to new instances and returns null for any other class.
 */
package com.yy.udbauth.ui.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.udbauth.ui.activity.UdbAuthActivity;
import com.yy.udbauth.ui.fragment.CountrySelectFragment;
import com.yy.udbauth.ui.fragment.FindMyPasswordFragment;
import com.yy.udbauth.ui.fragment.LoginFragment;
import com.yy.udbauth.ui.fragment.ModifyPasswordFragment;
import com.yy.udbauth.ui.fragment.RegisterFragment;
import com.yy.udbauth.ui.fragment.SmsLoginFragment;
import com.yy.udbauth.ui.fragment.VerifyFragment;
import com.yy.udbauth.ui.fragment.WebViewFragment;

/**
 * 负责 Fragment 类型与容器 Activity、参数打包之间的统一映射，
 * 对外提供启动容器页面与创建 Fragment 的方法。
 */
public class FragmentNavigator {

    /**
     * 以 UdbAuthActivity 为容器启动指定 Fragment 的页面。
     *
     * @param context        发起方 Activity，为空时不启动
     * @param fragmentType   目标 Fragment 的类型
     * @return 是否已启动
     */
    public static boolean startFragment(Activity context, Class<? extends Fragment> fragmentType) {
       return startFragmentWithArgs(context,fragmentType,null);
    }

    /**
     * putExtras runs after putExtra and overwrites existing keys, so an args Bundle that uses
     * "extra_fragment_class" replaces the fragment class.
     */
    public static boolean startFragmentWithArgs(Activity context, Class<? extends Fragment> fragmentType, Bundle args){
        if(context == null) return false;

        Intent intent = new Intent(context, UdbAuthActivity.class);
        // Class is Serializable, so putExtra stores it as a Serializable extra.
        intent.putExtra("extra_fragment_class", fragmentType);
        if (args != null) {
            intent.putExtras(args);
        }
        // A plain start sends no result back to the caller; the ForResult variants are needed when
        // onActivityResult should fire.
        context.startActivity(intent);
        return true;
    }

    public static boolean startFragmentForResult(Activity context, Class<? extends Fragment> fragmentType,int requestCode) {
        return startFragmentForResultWithArgs(context,fragmentType,requestCode,null);
    }

    public static boolean startFragmentForResultWithArgs(Activity context, Class<? extends Fragment> fragmentType,int requestCode, Bundle args) {
        if(context == null) return false;

        Intent intent = new Intent(context, UdbAuthActivity.class);
        intent.putExtra("extra_fragment_class", fragmentType);
        if (args != null) {
            intent.putExtras(args);
        }
        // requestCode comes back in the caller's onActivityResult; a negative code asks for no
        // result under Activity.startActivityForResult.
        context.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * 结束所有 UdbAuthActivity 容器页面，异常时忽略。
     */
    public static void finishAllActivities() {
        try {
            // Any exception from finishAll is swallowed, so callers get no signal that activities
            // stayed open.
            UdbAuthActivity.finishAll();
        }catch (Exception e){
            // 忽略
        }
    }

    public static UdbAuthActivity getContainerActivity(Class<? extends Fragment> fragmentType){
        // Delegates only, so the returned value, null included, is decided by
        // UdbAuthActivity.getContainActivity.
        return UdbAuthActivity.getContainActivity(fragmentType);
    }

    /**
     * 根据 Fragment 类型实例化目标对象。
     *
     * @param fragmentType 目标 Fragment 类型
     * @param args         可选参数，将直接设置到 Fragment 上
     * @return 创建完成的 Fragment 实例，如未匹配则返回 null
     */
    public static Fragment createFragment(Class<? extends Fragment> fragmentType, Bundle args) {
        Fragment fragment = null;
        // Class objects are compared by identity, so a subclass of these fragments matches no
        // branch and yields null.
        if (fragmentType == LoginFragment.class) {
            fragment = new LoginFragment();
        } else if (fragmentType == SmsLoginFragment.class) {
            fragment = new SmsLoginFragment();
        } else if (fragmentType == FindMyPasswordFragment.class) {
            fragment = new FindMyPasswordFragment();
        } else if (fragmentType == ModifyPasswordFragment.class) {
            fragment = new ModifyPasswordFragment();
        } else if (fragmentType == RegisterFragment.class) {
            fragment = new RegisterFragment();
        } else if (fragmentType == VerifyFragment.class) {
            fragment = new VerifyFragment();
        } else if (fragmentType == WebViewFragment.class) {
            fragment = new WebViewFragment();
        }else if(fragmentType==CountrySelectFragment.class){
            fragment=new CountrySelectFragment();
        }
        // Arguments are set only on a created fragment; with null args the fragment is left with
        // no arguments Bundle.
        if (fragment != null && args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
