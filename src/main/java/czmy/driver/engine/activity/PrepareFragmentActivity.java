package czmy.driver.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import czmy.driver.engine.constanse.Constance;
import czmy.driver.engine.manager.ActivityManager;

/**
 * Screen that hosts the single fragment returned by addFragment, joins ActivityManager's stack
 * while alive and passes activity results on to that fragment.
 */
public abstract class PrepareFragmentActivity extends LifeFragmentActivity {

    /**
     * Set once in onCreate from addFragment; the result and permission forwarders hand results to
     * it.
     */
    protected Fragment mFragment;
    /**
     * The extra ActivityManager puts on each start; NORMAL closes with the opposite slide.
     */
    private String animMode;

    /**
     * Called once in each onCreate; the returned fragment is added to the generated container and
     * kept in mFragment.
     */
    protected abstract Fragment addFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joined before the content is built; onDestroy takes it out again.
        ActivityManager.getInstance().add(this);
        // Null when the starter set no extra; finish then plays no custom transition.
        animMode = getIntent().getStringExtra(Constance.ACTIVITY_START_ANIM_MODE);
        // The container is made in code; its id is generated because no layout names one.
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        mFragment = addFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), mFragment).commit();
    }

    /**
     * Activities here start others with the activity's own startActivityForResult, so the result
     * lands on the activity and is handed to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish, because the pending transition applies to the finish just
        // requested.
        if (Constance.ACTIVITY_START_ANIM_MODE_NORMAL.equals(animMode)) {
            // Opposite of the slide_in_right / slide_out_left used when ActivityManager starts it.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the stack; finish(Activity) skips the finish call when already finishing.
        ActivityManager.getInstance().finish(this);
        super.onDestroy();
    }
}
