/*
 * Drives a home screen's shared top bar and four-slot bottom indicator from one activity layout.
 * The constructor finds all views once from the activity's window and registers itself as click
 * listener for rate, share and search. setSelection switches both the indicator and the bar: slot
 * 1 shows the search bar, any other slot the title bar, and each switch closes and clears the
 * search box. isSearchBoxOpen carries the search toggle state between clicks.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import letest.ncertbooks.R;

public class HomeDesignUtil implements View.OnClickListener {

    private final Context context;
    private final View ivDrawer;
    private final View commonView;
    private final View searchView;
    private final TextView tvTitle;
    private final SearchView etSearch;
    private final ImageView ivSearch;
    private final ImageView[] indicators = new ImageView[4];
    private boolean isSearchBoxOpen = false;


    /**
     * Must run after the activity's content view is set, since views are looked up from its decor
     * view. iv_rate, iv_share, iv_search and the four indicators are used without null checks,
     * while the drawer, title and search box may be absent.
     */
    public HomeDesignUtil(Activity context){
        this.context = context;
        View rootView = context.getWindow().getDecorView().getRootView();
        indicators[0] = rootView.findViewById(R.id.home);
        indicators[1] = rootView.findViewById(R.id.current);
        indicators[2] = rootView.findViewById(R.id.star);
        indicators[3] = rootView.findViewById(R.id.notification);
        ivDrawer = rootView.findViewById(R.id.iv_drawer);
        commonView = rootView.findViewById(R.id.common_view);
        searchView = rootView.findViewById(R.id.search_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        etSearch = rootView.findViewById(R.id.et_search);
        ivSearch = rootView.findViewById(R.id.iv_search);
        rootView.findViewById(R.id.iv_rate).setOnClickListener(this);
        rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * position indexes indicators (0 home, 1 current, 2 star, 3 notification); a value outside
     * 0..3 hides all four indicators and shows the common bar.
     */
    public void setSelection(int position){
        updateActionBar(position);
        for(int i=0;i<indicators.length;i++){
            indicators[i].setVisibility( i==position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateActionBar(int position) {
        if(position==1){
            commonView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        }
        else{
            searchView.setVisibility(View.GONE);
            commonView.setVisibility(View.VISIBLE);
        }
        resetViews();

    }

    /**
     * Clears the query without submitting it, and puts the icon and flag back to the closed state
     * so the next search click opens the box.
     */
    private void resetViews(){
        if(etSearch!=null){
            etSearch.setQuery("",false);
            etSearch.setVisibility(View.GONE);
        }
        ivSearch.setImageResource(R.drawable.ad_icon_search);
        isSearchBoxOpen = false;
    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_rate){
            SupportUtil.rateUs(context);
        }
        else if(view.getId()==R.id.iv_share){
            SupportUtil.share("", context);
        }
        else if(view.getId()==R.id.iv_search && etSearch!=null){
            // When the open box holds text, a click only clears the text and leaves the box open;
            // the next click closes it.
            if(isSearchBoxOpen && etSearch.getQuery().length()>0){
                etSearch.setQuery("", true);
            }
            else {
                // Flipping the flag before the branch makes the same click open a closed box or
                // close an open one.
                isSearchBoxOpen = !isSearchBoxOpen;
                if (isSearchBoxOpen) {
                    AnimationUtil.slideLeftToRight(etSearch);
                    ivSearch.setImageResource(R.drawable.ad_icon_search_cancel);
                    etSearch.requestFocus();
                    KeyboardUtils.toggleKeyboardVisibility(context);
                } else {
                    AnimationUtil.slideRightToLeft(etSearch);
                    ivSearch.setImageResource(R.drawable.ad_icon_search);
                    KeyboardUtils.forceCloseKeyboard(etSearch);
                }
            }
        }
    }

    public void setTitle(String title){
        if(tvTitle!=null){
            tvTitle.setText(title);
        }
    }

    public void setDrawerClickListener(View.OnClickListener listener){
        if(ivDrawer!=null) {
            ivDrawer.setOnClickListener(listener);
        }
    }

    public SearchView getEtSearch() {return etSearch;}

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener){
        if(etSearch!=null){
            etSearch.setOnQueryTextListener(listener);
        }
    }

}
