/*
 * Fragment that shows an expandable category as its own tab strip over a nested ViewPager.
 * newInstance stores the tab id and the category's enum name in the arguments, and onCreate reads
 * them back. onCreateView then builds the pager with a flat-mode SoundPagerAdapter before linking
 * the tab layout to it.
 */
package sounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.torleno.BeezySoundsApplication;
import app.torleno.R;

public class SoundTabFragment extends Fragment {
    private int tabId;
    private BeezySoundsApplication app;
    private SoundCategory category;
    private View rootView;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String categoryName;
    private SoundPagerAdapter pagerAdapter;

    /**
     * The framework recreates fragments through this empty constructor, so state travels in the
     * arguments instead.
     */
    public SoundTabFragment() {
    }

    public static SoundTabFragment newInstance(int tabId, SoundCategory category) {
        SoundTabFragment fragment = new SoundTabFragment();
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);
        args.putString("category", category.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabId = getArguments().getInt("tabId", 0);
        categoryName = getArguments().getString("category");
        // valueOf throws if the stored name matches no constant; the name comes from
        // category.name() in newInstance.
        category = SoundCategory.valueOf(getArguments().getString("category"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.tab_sub, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.sub_viewpager);
        setupViewPager();
        tabLayout = (TabLayout) rootView.findViewById(R.id.sub_tablayout);
        // Runs after setupViewPager, so the tab layout takes its page titles from an adapter that
        // is already attached.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    private void setupViewPager() {
        // The child manager ties the nested pages to this fragment rather than to the activity.
        FragmentManager manager = getChildFragmentManager();
        pagerAdapter = new SoundPagerAdapter(manager, getContext(), getApp().getSettings(), true, category);
        viewPager.setAdapter(pagerAdapter);
    }

    private BeezySoundsApplication getApp() {
        if (app == null) {
            // Cached on first use; getContext must be non-null, so this works only while the
            // fragment is attached.
            app = (BeezySoundsApplication) getContext().getApplicationContext();
        }

        return app;
    }


}
