/*
 * Shows and hides status screens (loading, reload, no data, network error) for a BaseActivity or
 * BaseFragment, plus page-level loading and error rows. Full-screen states are fragments put into
 * the view with id status_layout by replace under the single STATUS_TAG. Each new state therefore
 * swaps out the previous one, and the hide methods find and remove it by that tag. Activities use
 * their support fragment manager and fragments their child fragment manager. Page states are drawn
 * by the StatusLayout that is the parent of the loading_more view. Before touching views, the show
 * methods call checkActivityValid or checkFragmentValid.
 */
package com.yy.mobile.ui.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment2;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager;

public class StatusUiHelper {
    /**
     * The one tag that each status fragment is added under; hideActivityStatus and
     * hideFragmentStatus look it up to remove the current one.
     */
    private final static String STATUS_TAG = "STATUS_TAG";

    /**
     * Shorthand overloads pass 0 for both the drawable and message ids, and the fragment factories
     * receive these zeros unchanged.
     */
    public static void showActivityLoading(BaseActivity activity) {
        showActivityLoading(activity, 0, 0);
    }

    public static void showActivityLoading(BaseActivity activity, View decorView) {
        showActivityLoading(activity, decorView, 0, 0);
    }

    public static void showActivityReload(BaseActivity activity) {
        showActivityReload(activity, 0, 0);
    }

    public static void showActivityNoData(BaseActivity activity) {
        showActivityNoData(activity, 0, 0);
    }

    /**
     * Looks up status_layout in the activity's content. When it is found with a positive id, a
     * LoadingFragment replaces whatever fragment sits in that container; otherwise an error is
     * logged and nothing changes.
     */
    public static void showActivityLoading(BaseActivity activity,	int drawableResId, int msgResId) {
        if (checkActivityValid(activity)) {
            View statusLayout = activity.findViewById(R.id.status_layout);
            if (statusLayout != null && statusLayout.getId() > 0) {
                LoadingFragment loading =LoadingFragment.newInstance(drawableResId, msgResId);
                // commitAllowingStateLoss lets the change go through after the activity has saved
                // its state instead of throwing IllegalStateException; the change may then be
                // missing if the activity is restored.
                activity.getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), loading,STATUS_TAG).commitAllowingStateLoss();
            } else {
                LogFacade.error(activity.toString(), "devlog, had not set layout id ");
            }
        }
    }

    public static void showActivityLoading(BaseActivity activity,View decorView, int drawableResId, int msgResId) {
    }

    public static void showActivityReload(BaseActivity activity, int drawableResId, int msgResId) {
        if (checkActivityValid(activity)) {
            View statusLayout = activity.findViewById(R.id.status_layout);
            if (statusLayout != null && statusLayout.getId() > 0) {
                ReloadFragment reload =ReloadFragment.newInstance(drawableResId, msgResId);
                // The activity's load listener is attached so that a tap on the reload screen
                // calls back into the activity.
                reload.setClickListener(activity.getLoadListener()); 
                activity.getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), reload,STATUS_TAG).commitAllowingStateLoss();
            } else {
                LogFacade.error(activity.toString(), "devlog, had not set layout id ");
            }
        }
    }

    public static void showActivityReload(BaseActivity activity,View decorView, int drawableResId, int msgResId) {
    }

    public static void showActivityNoData(BaseActivity activity,int drawableResId, int msgResId) {
        if (checkActivityValid(activity)) {
            View statusLayout = activity.findViewById(R.id.status_layout);
            if (statusLayout != null && statusLayout.getId() > 0) {
            	// This factory takes the message as text, so the id is first resolved to a string
            	// through CoreManager's context.
            	NoDataFragment2 noData= NoDataFragment2.newInstance(drawableResId, CoreManager.getContext().getString(msgResId));
            	noData.setClickListener(activity.getLoadListener()); 
                activity.getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), noData,STATUS_TAG).commitAllowingStateLoss();
            } else {
                LogFacade.error(activity.toString(), "devlog, had not set layout id ");
            }
        }
    }

    public static void showActivityNoData(BaseActivity activity,View decorView,int drawableResId, int msgResId) {
    }

    public static void showActivityNetworkErr(BaseActivity activity) {
        if (checkActivityValid(activity)) {
            View statusLayout = activity.findViewById(R.id.status_layout);
            if (statusLayout != null && statusLayout.getId() > 0) {
            	// The network error screen takes no drawable or message; only the activity's load
            	// listener is attached.
            	NetworkErrorFragment networkErr= NetworkErrorFragment.newInstance();
            	networkErr.setClickListener(activity.getLoadListener()); 
                activity.getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), networkErr,STATUS_TAG).commitAllowingStateLoss();
            } else {
                LogFacade.error(activity.toString(), "devlog, had not set layout id ");
            }
        }
    }

    /**
     * Removes whatever status fragment is current, found by STATUS_TAG, and does nothing when none
     * is shown.
     */
    public static void hideActivityStatus(BaseActivity activity) {
        Fragment loading = activity.getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (loading != null){
            activity.getSupportFragmentManager().beginTransaction().remove(loading).commitAllowingStateLoss();
        }
    }

    public static void showActivityPageError(BaseActivity activity,int msgResId) {
        if (checkActivityValid(activity)) {
            // The page error row is shown by the StatusLayout that contains loading_more. The cast
            // needs that parent to be a StatusLayout, and the activity's load-more listener is
            // handed to it.
            View infoMore = activity.findViewById(R.id.loading_more);
            if(infoMore == null) {
                LogFacade.error(activity.toString(), "devlog, showReload more is NULL");
                return;
            }

            StatusLayout sl  = (StatusLayout) infoMore.getParent();
            sl.showPageError(msgResId, activity.getLoadMoreListener());
        }
    }
    
    public static void showActivityPageError(BaseActivity activity, View decorView, int msgResId) {
    }

    /**
     * Same lookup as the page error case, but switches the StatusLayout to its page loading state.
     */
    public static void showActivityPageLoading(BaseActivity activity) {
        if (checkActivityValid(activity)) {
            View infoMore =activity.findViewById(R.id.loading_more);
            if(infoMore == null) {
                LogFacade.error(activity.toString(), "devlog, showReload more is NULL");
                return;
            }
            StatusLayout sl  = (StatusLayout) infoMore.getParent();
            sl.showPageLoading();
        }
    }

    /**
     * Valid means non-null and not finishing. isDestroyed exists only from API 17
     * (JELLY_BEAN_MR1), so the version test short-circuits before it on older devices, where only
     * isFinishing is checked.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean checkActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }

    public static void showFragmentLoading(BaseFragment fragment) {
        showFragmentLoading(fragment,0, 0);
    }

    public static void showFragmentLoading(BaseFragment fragment,	View view) {
        showFragmentLoading(fragment,view, 0, 0);
    }
    
    public static void showFragmentReload(BaseFragment fragment) {
        showFragmentReload(fragment, 0, 0);
    }

    public static void showFragmentNoData(BaseFragment fragment) {
        showFragmentNoData(fragment, 0, 0);
    }

    /**
     * Uses the fragment's root view as the search scope. fragment must be non-null, because
     * getView is called before checkFragmentValid runs.
     */
    public static void showFragmentLoading(BaseFragment fragment, int drawableResId, int msgResId) {
    	showFragmentLoading(fragment,fragment.getView(), drawableResId, msgResId);
    }
    
    /**
     * A null view or a non-positive id ends the call without a log. The view must contain
     * status_layout, since the lookup result is used without a null check. The child fragment
     * manager keeps the status fragment nested in the host fragment.
     */
    public static void showFragmentLoading(BaseFragment fragment,View view,	int drawableResId, int msgResId) {
        if (checkFragmentValid(fragment)) {
            if (view != null) {                		
                View v = view.findViewById(R.id.status_layout);
                if(v.getId() > 0) {
                    LoadingFragment s = LoadingFragment.newInstance(drawableResId, msgResId);
                    FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                    ft.replace(v.getId(),  s, STATUS_TAG).commitAllowingStateLoss();
                }
            }
        }
    }

    public static void showFragmentReload(BaseFragment fragment,int drawableResId, int msgResId) {
    	showFragmentReload(fragment, fragment.getView(), drawableResId, msgResId);
    }
    
    /**
     * Logs and returns on a null view or a non-positive status_layout id; status_layout must exist
     * in the view, because its id is read directly. Otherwise a ReloadFragment wired to the
     * fragment's load listener replaces the current status fragment.
     */
    public static void showFragmentReload(BaseFragment fragment,	View view, int drawableResId, int msgResId) {
        if (checkFragmentValid(fragment)) {
            if (view == null) {
                LogFacade.error(fragment.toString(), "devlog, showReload view is NULL");
                return;
            }
            View v = view.findViewById(R.id.status_layout);
            if(v.getId() <= 0) {
                LogFacade.error(fragment.toString(), "devlog, had not set layout id ");
                return;
            }
            ReloadFragment reload = ReloadFragment.newInstance(drawableResId, msgResId);
            reload.setClickListener(fragment.getLoadListener());
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.replace(v.getId(), reload, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    public static void showFragmentNoData(BaseFragment fragment, int drawableResId, int msgResId) {
    	showFragmentNoData(fragment, fragment.getView(), drawableResId, msgResId);
    }
    
    public static void showFragmentNoData(BaseFragment fragment,	View view,int drawableResId, int msgResId) {
        if (checkFragmentValid(fragment)) {
            if (view == null) {
                LogFacade.error(fragment.toString(), "devlog, showNoData view is NULL");
                return;
            }
            View v = view.findViewById(R.id.status_layout);
            if(v.getId() <= 0) {
                LogFacade.error(fragment.toString(), "devlog, had not set layout id ");
                return;
            }
            // As in the activity version, the message id is turned into text through CoreManager's
            // context before the fragment is built.
            NoDataFragment2 noData = NoDataFragment2.newInstance(drawableResId, CoreManager.getContext().getString(msgResId));
            noData.setClickListener(fragment.getLoadListener());
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.replace(v.getId(), noData, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Searches the fragment's own root view rather than a caller-given view, then replaces the
     * current status fragment with a network error screen.
     */
    public static void showFragmentNetworkErr(BaseFragment fragment) {
        if (checkFragmentValid(fragment)) {
            if (fragment.getView() == null) {
                LogFacade.error(fragment.toString(), "devlog, showNetworkErr view is NULL");
                return;
            }

            View v = fragment.getView().findViewById(R.id.status_layout);
            if(v.getId() <= 0) {
                LogFacade.error(fragment.toString(), "devlog, had not set layout id ");
                return;
            }

            NetworkErrorFragment networkErr = NetworkErrorFragment.newInstance();
            networkErr.setClickListener(fragment.getLoadListener());
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.replace(v.getId(), networkErr, STATUS_TAG).commitAllowingStateLoss();
        }
    }
    
    /**
     * Unlike hideActivityStatus, a missing status fragment is logged as a warning.
     */
    public static void hideFragmentStatus(BaseFragment fragment) {
        Fragment loading = fragment.getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (loading != null){
            fragment.getChildFragmentManager().beginTransaction().remove(loading).commitAllowingStateLoss();
        } else {
            LogFacade.warn(fragment.toString(), "devlog, status fragment is NULL");
        }
    }

    public static void showFragmentPageError(BaseFragment fragment,int msgResId) {
    	showFragmentPageError(fragment, fragment.getView(), msgResId);
    }
    
    /**
     * Works like the activity page error, but loading_more is searched within view and the
     * fragment's load-more listener is handed to the StatusLayout.
     */
    public static void showFragmentPageError(BaseFragment fragment,View view,int msgResId) {
        if (checkFragmentValid(fragment)) {
            if (view == null) {
                LogFacade.error(fragment.toString(), "devlog, showReload view is NULL");
                return;
            }

            View infoMore = view.findViewById(R.id.loading_more);
            if(infoMore == null) {
                LogFacade.error(fragment.toString(), "devlog, showReload more is NULL");
                return;
            }

            StatusLayout sl  = (StatusLayout) infoMore.getParent();
            sl.showPageError(msgResId, fragment.getLoadMoreListener());
        }
    }

    /**
     * Uses the fragment's root view to reach the StatusLayout around loading_more and shows its
     * page loading state.
     */
    public static void showFragmentPageLoading(BaseFragment fragment) {
        if (checkFragmentValid(fragment)) {
            if (fragment.getView() == null) {
                LogFacade.error(fragment.toString(), "devlog, showReload view is NULL");
                return;
            }

            View infoMore = fragment.getView().findViewById(R.id.loading_more);
            if(infoMore == null) {
                LogFacade.error(fragment.toString(), "devlog, showReload more is NULL");
                return;
            }

            StatusLayout sl  = (StatusLayout) infoMore.getParent();
            sl.showPageLoading();
        }
    }

    /**
     * Validity comes only from the host activity. A null fragment gives false, and so does one
     * whose getActivity returns null.
     */
    public static boolean checkFragmentValid(BaseFragment fragment) {
        if (fragment == null) {
            return false;
        }
        return checkActivityValid(fragment.getActivity());
    }
}
