/*
 * Shows four onboarding slides in a ViewPager the first time the app runs, with a tab indicator,
 * back and next arrows, and a confirm button. PrefManager's first-launch flag decides whether the
 * slides are shown; launchHomeScreen clears that flag and moves on to
 * InstallationComponentActivity. Each page change plays the selected slide's animation and calls
 * manageArrowButtons to set which controls are visible. The adapter tags each inflated slide
 * "View" plus its position, and the page listener uses that tag to find the slide again.
 */
package eu.zensarel.nfcniceticket.ui.home.welcomeSlides;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.android.material.tabs.TabLayout;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Declared as a field initializer, but its body reads viewPager only when a page is selected,
     * which happens after onCreate has assigned it.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener =
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Matches the tag set in instantiateItem, for example "View2" for the
                        // third slide. ViewPager keeps neighbouring pages instantiated, so the
                        // selected page is normally found; if it is not found, the null view
                        // throws, the catch takes it, and manageArrowButtons is skipped.
                        View pagerView = viewPager.findViewWithTag("View" + position);

                        // The Lottie animation with id img_gif is started only for positions above
                        // 0.
                        if(position > 0){
                            ((LottieAnimationView) pagerView.findViewById(R.id.img_gif)).playAnimation();
                            ((LottieAnimationView) pagerView.findViewById(R.id.img_gif)).setRepeatMode(LottieDrawable.RESTART);
                        }
                        manageArrowButtons();

                    }catch (Exception e){ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            };

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private ImageView btnSkip, btnNext;
    private int[] layouts;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Checking for first time launch - before calling setContentView()
            prefManager = new PrefManager(this);
            // Returning users go straight on, because launchHomeScreen clears nothing further and
            // starts the next screen.
            if (!prefManager.isFirstTimeLaunch()) {
                launchHomeScreen();
                finish();
            }

            // Making notification bar transparent
            if (Build.VERSION.SDK_INT >= 21) {
                // Lets the layout extend under the status bar; changeStatusBarColor then makes
                // that bar transparent.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            setContentView(R.layout.activity_welcome);

            viewPager = (ViewPager) findViewById(R.id.view_pager);

            btnSkip = (ImageView) findViewById(R.id.btn_back);
            btnNext = (ImageView) findViewById(R.id.btn_next);

            // layouts of all welcome sliders
            // add few more layouts if you want
            layouts = new int[]{
                    R.layout.welcome_slide1,
                    R.layout.welcome_slide2,
                    R.layout.welcome_slide3,
                    R.layout.welcome_slide4
            };

            // making notification bar transparent
            changeStatusBarColor();

            // The adapter reads the layouts array, so the array must be assigned before this
            // point.
            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            TabLayout tabLayout = findViewById(R.id.tab_layout);
            // The tab layout mirrors the pager's pages as indicator dots, and tapping a dot can
            // jump to any page.
            tabLayout.setupWithViewPager(viewPager, true);

            // The confirm button ends onboarding from the last slide, the only place where
            // manageArrowButtons makes it visible.
            findViewById(R.id.i_understand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        launchHomeScreen();
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });

            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On page 0 this button is hidden; ViewPager clamps an index of -1 to 0 in
                        // any case.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // checking for last page
                        // if last page home screen will be launched
                        int current = getItem(+1);
                        // With four slides, a current page of 2 gives 3, which is less than 4, so
                        // the pager moves on; page 3 gives 4, so the home screen opens instead.
                        if (current < layouts.length) {
                            // move to next screen
                            viewPager.setCurrentItem(current);
                        } else {
                            launchHomeScreen();
                        }
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });

            manageArrowButtons();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    // manage arrow buttons and the confirmation button
    void manageArrowButtons() {
        try {
            // Page 0 hides the back arrow and the confirm button but does not change the next
            // arrow.
            if (viewPager.getCurrentItem() == 0) {
                btnSkip.setVisibility(View.GONE);
                (findViewById(R.id.i_understand)).setVisibility(View.GONE);
            } else {
                btnSkip.setVisibility(View.VISIBLE);
                // The last page (index 3 with four layouts) hides both arrows and shows only the
                // confirm button; the middle pages show both arrows and hide the confirm button.
                if (viewPager.getCurrentItem() == layouts.length - 1) {
                    btnNext.setVisibility(View.GONE);
                    btnSkip.setVisibility(View.GONE);
                    (findViewById(R.id.i_understand)).setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    (findViewById(R.id.i_understand)).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    /**
     * Returns the current index plus i, for example 1 + 1 = 2; it returns 0 if the pager is not
     * set.
     */
    private int getItem(int i) {
        try {
            return viewPager.getCurrentItem() + i;
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        return  0;
    }

    /**
     * Clears the first-launch flag before leaving, so the next onCreate takes the early exit.
     * finish() removes this screen from the back stack.
     */
    private void launchHomeScreen() {
        try {
            prefManager.setFirstTimeLaunch(false);
            startActivity(new Intent(WelcomeActivity.this, InstallationComponentActivity.class));
            finish();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    /**
     * Making notification bar transparent
     */
    private void changeStatusBarColor() {
        try {
            // setStatusBarColor needs API level 21, hence the version check; on older versions the
            // status bar keeps its color.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // The inflater is fetched from the activity each time a page is created.
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(layouts[position], container, false);

                // This tag is how onPageSelected finds the page's view again.
                view.setTag("View" + position);
                container.addView(view);

                return view;
            } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
            // The fallback object is never equal to a View, so isViewFromObject never matches it
            // to any page.
            return  new Object();
        }

        @Override
        public int getCount() {
            try {
                return layouts.length;
            } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                View view = (View) object;
                container.removeView(view);
            } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page when
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }
}
