/*
 * Tracks whether a fragment is really visible to the user and pushes that state down through
 * nested child fragments. onCreateView runs perCreate, builds the view from getJavaLayout or by
 * inflating getLayout, then hands it to initView. Once the view exists, setUserVisibleHint calls
 * userVisible or userInvisible. These flip isUserVisible, recurse into child fragments and then
 * fire onUserVisible or onUserInvisible.
 */
package com.lormetix.voicecalculator.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class FoundationBaseFragment extends Fragment {
    /**
     * Starts true and is reset to true in onDestroy. userVisible returns at once while it is true
     * and userInvisible while it is false, so each callback fires once per change.
     */
    private boolean isUserVisible = true;
    private boolean isViewCreated = false;
    /**
     * True from onResume until onPause or onStop; isRealVisible reads it.
     */
    private boolean mResume = false;
    private Activity mActivity;
    //屏幕loading
    private Dialog mLoadingDialog;
    private boolean isjava;
    FrameLayout layout_2;
    protected Activity activity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        perCreate();
        // After setIsjava(true) the view comes from getJavaLayout; otherwise getLayout is inflated
        // without attaching to container.
        View layout = isjava ? getJavaLayout() : inflater.inflate(getLayout(), container, false);
        mActivity = getActivity();
        initView(layout);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isUserVisible = true;
    }

    public boolean isRealVisible() {
        return getUserVisibleHint() && mResume;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mResume = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mResume = false;
    }

    public boolean isUserVisible() {
        // Combines attachment, the hint, the isUserVisible flag and the visibility of every
        // ancestor.
        return isAdded() && getUserVisibleHint() && isUserVisible && parentUserVisible(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated only the flag is stored, so no callback reaches a fragment whose
        // views initView has not set up.
        if (!isViewCreated) {
            isUserVisible = isVisibleToUser;
            return;
        }
        if (isVisibleToUser) {
            userVisible(false);
        } else {
            userInvisible(false);
        }
        Log.d("BaseFragment",this.getClass().getName());
    }

    private static boolean parentUserVisible(Fragment fragment) {
        // A FoundationBaseFragment parent answers for its whole chain through its own
        // isUserVisible. For other parents, each ancestor must be visible and hinted, and a
        // fragment with no parent counts as visible.
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof FoundationBaseFragment) {
            return ((FoundationBaseFragment) parent).isUserVisible();
        }
        while (parent != null) {
            if (!parent.isVisible() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    void userVisible(boolean check) {
        // With check true, the fragment also stays hidden unless its own hint and its parents are
        // visible. For example, a hinted child under an unhinted parent is not shown.
        if (isUserVisible || (check && !(getUserVisibleHint() && parentUserVisible(this)))) {
            return;
        }
        isUserVisible = true;
        FragmentManager childFragmentManager;
        try {
            childFragmentManager = getChildFragmentManager();
        } catch (Exception e) {
            // getChildFragmentManager throws when the fragment has no host. Then only this
            // fragment's callback runs.
            onUserVisible(check);
            return;
        }
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            onUserVisible(check);
            return;
        }
        // Children are updated before this fragment's own onUserVisible. Plain fragments get the
        // hint only if they already had it or, under check, their parents are visible; base
        // fragments without the hint are skipped.
        for (Fragment child : fragments) {
            if (!(child instanceof FoundationBaseFragment)) {
                if (child.getUserVisibleHint() || (check && parentUserVisible(child))) {
                    child.setUserVisibleHint(true);
                }
                continue;
            }
            FoundationBaseFragment baseFragment = (FoundationBaseFragment) child;
            if (!baseFragment.getUserVisibleHint()) {
                continue;
            }
            baseFragment.userVisible(check);
        }
        onUserVisible(check);
    }

    void userInvisible(boolean check) {
        if (!isUserVisible) {
            return;
        }
        isUserVisible = false;
        FragmentManager childFragmentManager;
        try {
            childFragmentManager = getChildFragmentManager();
        } catch (Exception e) {
            onUserInvisible(getUserVisibleHint(), check);
            return;
        }
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            onUserInvisible(getUserVisibleHint(), check);
            return;
        }
        for (Fragment child : fragments) {
            if (!(child instanceof FoundationBaseFragment)) {
                // Plain children always lose their hint, while the visible path only re-sends a
                // hint that is true.
                child.setUserVisibleHint(false);
                continue;
            }
            FoundationBaseFragment baseFragment = (FoundationBaseFragment) child;
            if (!baseFragment.getUserVisibleHint()) {
                continue;
            }
            baseFragment.userInvisible(check);
        }
        // Passing the current hint lets an override tell its own hint being cleared (false) from
        // being hidden through a parent (true).
        onUserInvisible(getUserVisibleHint(), check);
    }

    protected void onUserVisible(boolean check) {
        getLogTag();
    }

    protected void onUserInvisible(boolean isVisibleHint, boolean check) {
        getLogTag();
    }




    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * 重写父类 onAttach 方法
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // activity is set only when the host context is an Activity; otherwise it keeps its
            // previous value.
            this.activity = (Activity) context;
        }
    }
    public void setIsjava(boolean isjava) {
        this.isjava = isjava;
    }

    /**
     * 当前页面的布局文件
     */
    protected abstract int getLayout();

    /**
     * 获取当前页面的log标志
     */
    protected abstract String getLogTag();

    /**
     * 子类实现此方法进行初始化数据、findview等
     */
    protected abstract void initView(View rootView);

    protected View getJavaLayout() {
        return null;
    }

    /**
     * 在onCreateView中创建布局之前执行
     */
    protected void perCreate() {
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onUserLeaveHint() {

    }
}
