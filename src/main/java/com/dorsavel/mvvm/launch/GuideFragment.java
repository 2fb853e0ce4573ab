/*
 * Shows one page of the launch guide, chosen by the "pageNo" argument. Pages 0 to 2 each get their
 * own background image, and only page 2 shows the finish button. A click handler bound to the
 * layout calls back through the listener set by the host. A slow scale animation is prepared for
 * the image and cleared when the view goes away.
 */
package com.dorsavel.mvvm.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.databinding.PageGuideBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.launch.handler.GuideClickHandler;
import com.dorsavel.mvvm.model.form.GuideModel;

import java.util.concurrent.TimeUnit;

public class GuideFragment extends KuaixinFragment {

    /**
     * 5 seconds, which is 5000 ms, used as the scale animation's duration.
     */
    private static final long DISPLAY_DURATION = TimeUnit.SECONDS.toMillis(5);

    public PageGuideBinding binding;

    /**
     * Stays 0 when no arguments are set, so a bare instance shows the first page.
     */
    private int pageNo = 0;
    protected ScaleAnimation scaleAnimation;

    /**
     * Called by the click handler when the user finishes the guide; LaunchFragment sets it only on
     * page 2.
     */
    public OnFinishListener listener;

    protected void stopImageAnimation() {
        binding.image.clearAnimation();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = PageGuideBinding.inflate(inflater, parent, false);
        binding.setPresenter(new GuideClickHandler(this, binding));

        if (getArguments() != null) {
            pageNo = getArguments().getInt("pageNo");
        }

        // Built once per fragment instance, so a recreated view reuses the same animation.
        if (scaleAnimation == null) {
            // scale编辑图片
            scaleAnimation = new ScaleAnimation(1F, 1.2F, 1F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            // With the values above, the image grows from 100% to 120% about its centre and eases
            // in and out. Fill-after holds the 120% size once the 5000 ms run ends.
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(DISPLAY_DURATION); // 动画持续时间，单位是毫秒。
            scaleAnimation.setFillAfter(true);
        }
        GuideModel guide = new GuideModel();
        switch (pageNo) {
            case 0:
                guide.imageResourceId = R.drawable.guide_bg_1;
                // Page 0 also hides the button directly on the view, besides setting showButton
                // false in the model.
                binding.button.setVisibility(View.GONE);
                guide.showButton = false;
                break;
            case 1:
                guide.imageResourceId = R.drawable.guide_bg_2;
                guide.showButton = false;
                break;
            case 2:
                guide.imageResourceId = R.drawable.guide_bg_3;
                guide.showButton = true;
                break;
            // Any other page number leaves the model at its defaults.
            default:
                break;

        }
        binding.setGuide(guide);

        return binding.getRoot();
    }

    @Override
    protected boolean usesNaviBarInset() {
        return false;
    }

    @Override
    public boolean showDivider(){
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, through the binding that still holds the image view.
        stopImageAnimation();
    }

    /**
     * Callback from the guide to its host when the user taps finish.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
