/*
 * Runs a full-screen, three-page introduction. Each page is inflated from its own layout and shown
 * in a ViewPager, three radio buttons act as the page indicator, and a button on the last page
 * leads to the main screen. initViews sizes the indicators and builds the pages. initData then
 * wires up the button and the indicator updates, and it relies on the nextButton that initViews
 * looked up.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;

import com.welvivo.base.BaseVPVAdapter;
import com.welvivo.utility.CustomUtility;

import java.util.ArrayList;

public class GuidePageActivity extends GroupActivity {
    @Bind(R.id.vpGuide)
    ViewPager vpGuide;
    @Bind(R.id.rbGuid1)
    RadioButton rbGuid1;
    @Bind(R.id.rbGuid2)
    RadioButton rbGuid2;
    @Bind(R.id.rbGuid3)
    RadioButton rbGuid3;
    @Bind(R.id.rg)
    RadioGroup rg;
    ArrayList<View> pageViews;
    View guidePage1;
    View guidePage2;
    View guidePage3;
    LayoutInflater inflater;
    Button nextButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This hides the status bar for this window while the guide is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_page);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams lp1=rbGuid1.getLayoutParams();
        ViewGroup.LayoutParams lp2=rbGuid2.getLayoutParams();
        ViewGroup.LayoutParams lp3=rbGuid3.getLayoutParams();
        // Each indicator becomes a square one-sixtieth of the screen width, using integer
        // division. For example, a 1080-pixel-wide screen gives 18 by 18.
        int widthTemp= CustomUtility.getScreenWidth(mContext)/60;
        lp1.width=widthTemp;
        lp1.height=widthTemp;
        lp2.width=widthTemp;
        lp2.height=widthTemp;
        lp3.width=widthTemp;
        lp3.height=widthTemp;
        pageViews=new ArrayList<>();
        inflater=LayoutInflater.from(mContext);
        // Because the parent is null, the layout_ attributes on each page's root element are not
        // turned into layout params at inflation time.
        guidePage1=inflater.inflate(R.layout.view_guid1,null);
        guidePage2=inflater.inflate(R.layout.view_guid2,null);
        guidePage3=inflater.inflate(R.layout.view_guid3,null);
        pageViews.add(guidePage1);
        pageViews.add(guidePage2);
        pageViews.add(guidePage3);
        vpGuide = findViewById(R.id.vpGuide);
        BaseVPVAdapter guidPageAdapter=new BaseVPVAdapter(pageViews);
        vpGuide.setAdapter(guidPageAdapter);
        // Index 2 is the third page. Its layout must contain a Button with id vNext, or the click
        // listener set in initData has no button to attach to.
        nextButton = pageViews.get(2).findViewById(R.id.vNext);
    }

    @Override
    protected void initData() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.MAIN_SOURCE, false);
                // Finishing after the switch removes the guide, so Back from the main screen does
                // not return here.
                finish();
            }
        });
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The indicator is synced only when a swipe starts settling, and it reads the
                // target page from getCurrentItem. Any index other than 0 or 1 selects the third
                // button.
                if (state == ViewPager.SCROLL_STATE_SETTLING) { // 滑动进入定位（SETTLING）状态
                    int index = vpGuide.getCurrentItem();  // 取得当前的 item index
                    if (index == 0) {
                        rg.check(rbGuid1.getId());
                    } else if (index == 1) {
                        rg.check(rbGuid2.getId());
                    } else {
                        rg.check(rbGuid3.getId());
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }
}
