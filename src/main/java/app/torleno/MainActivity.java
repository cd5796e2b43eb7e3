/*
 * Main screen: it starts App Center analytics and crash reporting, installs the toolbar, and shows
 * sound pages in a ViewPager linked to a TabLayout. SoundPagerAdapter receives the fragment
 * manager and the shared settings from the application. The options menu offers a search item that
 * opens SearchActivity.
 */
package app.torleno;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import sounds.SoundPagerAdapter;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements TabLayout.OnTabSelectedListener {
    /**
     * The {@link FragmentPagerAdapter} that will provide
     * fragments for each of the main sections.
     */
    private FragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SettingsStore settings;
    private BeezySoundsApplication app;

    private void setTabIcons() {
        // Assumes the adapter produced at least two tabs; getTabAt returns null for a missing
        // position, and the call on it would then fail.
        tabLayout.getTabAt(0).setIcon(R.drawable.baseline_home_24);
        tabLayout.getTabAt(1).setIcon(R.drawable.baseline_star_24);
    };

    private void openSearch() {
        // Open the SearchActivity when the Search-Button has been pressed:
        Intent i = new Intent(this, SearchActivity.class);
        startActivity(i);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the same page as the tab that was picked.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = (BeezySoundsApplication)getApplicationContext();
        settings = app.getSettings();

        // The App Center secret comes from a string resource; Analytics and Crashes are the
        // modules started with it.
        AppCenter.start(this.getApplication(), getString(R.string.appCenterAppSecret), Analytics.class, Crashes.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // setupWithViewPager builds the tabs from the pager's adapter, which is attached just
        // below.
        tabLayout.setupWithViewPager(viewPager);

        pagerAdapter = new SoundPagerAdapter(this.getSupportFragmentManager(), this, settings, false, null);
        viewPager.setAdapter(pagerAdapter);

        // Runs after the adapter is attached, because only then do tabs 0 and 1 exist to take
        // icons.
        setTabIcons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.search) {
            openSearch();
            return true;
        }

        // Any item other than search goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
