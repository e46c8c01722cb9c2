/*
 * Runs the home screen: a toolbar, a content frame and a bottom bar of six tabs, each tab a
 * container plus an icon that both route to onClick. A tap swaps the tab's fragment into the frame
 * through replaceFragment, picking a forward or backward animation from where the shown fragment
 * sits in the tab order, and moves the highlight with clickButton, which pairs with
 * unclickPreviousButton through selectedButton. The shown fragment and tab index live in the
 * static Utils.Currentfragment and Utils.CurrentITEM_SELECTED, which REFRESHFRAGMENT reads to
 * rebuild the shown fragment when Settings or NotificationScreen returns RESULT_OK. onCreate must
 * run initialize before the first clickButton, since the highlight methods write to the views it
 * binds.
 */
package com.galroto.hotpairsfx.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.galroto.hotpairsfx.Adapters.ViewPagerAdapter;
import com.galroto.hotpairsfx.Fragment.Accelarators;
import com.galroto.hotpairsfx.Fragment.Comparision;
import com.galroto.hotpairsfx.Fragment.Correlation;
import com.galroto.hotpairsfx.Fragment.Extrapolation;
import com.galroto.hotpairsfx.Fragment.Performers;
import com.galroto.hotpairsfx.Fragment.Trenders;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;

/**
 * Implements each fragment's interaction listener with an empty onFragmentInteraction, and
 * View.OnClickListener so that one onClick serves every tab and both toolbar icons.
 */
public class HomeScreen extends AppCompatActivity implements
        Trenders.OnFragmentInteractionListener,
        Comparision.OnFragmentInteractionListener,
        Correlation.OnFragmentInteractionListener,
        Extrapolation.OnFragmentInteractionListener,
        Performers.OnFragmentInteractionListener,  View.OnClickListener{
    /**
     * Bar holding the tabs; its height after the first layout is published as
     * Utils.BottomBarHeight.
     */
    LinearLayout linearLayout;
    Toolbar toolbarTop;
    /**
     * img_settings and img_notification open other screens and carry no selected state; the other
     * six are the tab icons swapped between their selected and plain images by clickButton and
     * unclickPreviousButton.
     */
    ImageView img_home, img_Accelarators, img_comparision, img_notification, img_settings, img_performers, img_correlation, img_extrapolation;
    TextView txt_Accelarators, txt_home, txt_comparison, txt_top10, txt_correlation, txt_extrapolation;
    /**
     * Each tab's container and icon lead to the same branch in onClick, so a tap anywhere on the
     * tab selects it.
     */
    ConstraintLayout cnt_Accelarators, cnt_home, cnt_comparision, cnt_correlation, cnt_performers, cnt_extrapolation;
    /**
     * Starts at the comparison tab so the first clickButton in onCreate also resets its icon and
     * text to their unselected look.
     */
    private int selectedButton=ITEM_COMPARISION;


    /**
     * Gives true only when an active network exists and reports itself connected; a null active
     * network gives false, and any exception raised on the way, for instance from a null
     * ConnectivityManager, is printed and also gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            } else return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Created once in onCreate and kept for the activity's life; onClick and REFRESHFRAGMENT
     * compare Utils.Currentfragment with these exact instances by reference, so a newly made
     * instance would match none of them.
     */
    Fragment Accelaratorsfragment, Trendersfragment, Comparisionfragment, Correlationfragment, Performersfragment, Extrapolationfragment;
    /**
     * The tab indices run 0 to 5 in the order onClick treats as forward for animations; they are
     * the values switched on in clickButton and unclickPreviousButton and stored in
     * Utils.CurrentITEM_SELECTED.
     */
    public static final int NUM_ITEMS = 6;
    public static final int ITEM_ACCELARATORS = 0;
    public static final int ITEM_HOME = 1;
    public static final int ITEM_COMPARISION = 2;
    public static final int ITEM_CORRELATION = 3;
    public static final int ITEM_PERFORMERS = 4;
    public static final int ITEM_EXTRAPOLATION = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        try {
            // The dark-mode flag is read from the private "AppData" preferences, false when unset,
            // and stored in Utils.DarkMode before any fragment is created.
            Utils.DarkMode = getSharedPreferences("AppData", MODE_PRIVATE).getBoolean(Utils.DarkModeValue, false);
            toolbarTop = findViewById(R.id.toolbar);
            setSupportActionBar(toolbarTop);
            // Clears both the action bar title and the custom toolbar_title text, so the toolbar
            // shows no title at all.
            getSupportActionBar().setTitle("");
            ((TextView) toolbarTop.findViewById(R.id.toolbar_title)).setText("");
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            ViewPager pager = findViewById(R.id.viewpager);
            pager.setAdapter(adapter);
            // Returning false leaves every touch unconsumed, so the pager still handles it in its
            // usual way.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            linearLayout = findViewById(R.id.linearLayout);

            // The bars are measured only by the first layout pass, so the heights are read after it.
            toolbarTop.post(new Runnable() {
                @Override
                public void run() {
                    Utils.ToolBarHeight = toolbarTop.getMeasuredHeight();
                    Utils.BottomBarHeight = linearLayout.getMeasuredHeight();
                }
            });
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            Accelaratorsfragment = new Accelarators();
            Trendersfragment = new Trenders();
            Comparisionfragment = new Comparision();
            Correlationfragment = new Correlation();
            Performersfragment = new Performers();
            Extrapolationfragment = new Extrapolation();
            // initialize binds the tab views that clickButton writes to, so it has to come before
            // the clickButton call below; run after it, the highlight would hit null fields and
            // the catch below would end onCreate before Utils.CurrentITEM_SELECTED is set.
            initialize();
            // The Accelarators tab is shown first, so the visual highlight, Utils.Currentfragment
            // and Utils.CurrentITEM_SELECTED are all set to ITEM_ACCELARATORS to match.
            replaceFragment(Accelaratorsfragment, true,true);
            Utils.Currentfragment=Accelaratorsfragment;
            clickButton(ITEM_ACCELARATORS);
            Utils.CurrentITEM_SELECTED=ITEM_ACCELARATORS;

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFragmentInteraction(Uri uri) {


    }

    /**
     * Looks up all tab and toolbar views and registers the activity as their click listener; if a
     * lookup returns null, the first setOnClickListener on it throws, the exception is printed,
     * and every listener after it stays unset.
     */
    private void initialize() {
        try {
            img_Accelarators = findViewById(R.id.img_Accelarators);
            img_home = findViewById(R.id.img_home);
            img_comparision = findViewById(R.id.img_comparision);
            img_correlation = findViewById(R.id.img_correlation);
            img_performers = findViewById(R.id.img_performers);
            img_extrapolation = findViewById(R.id.img_extrapolation);
            img_settings = findViewById(R.id.img_settings);
            img_notification = findViewById(R.id.img_notification);
            cnt_Accelarators = findViewById(R.id.cnt_Accelarators);
            cnt_home = findViewById(R.id.cnt_home);
            cnt_comparision = findViewById(R.id.cnt_comparision);
            cnt_correlation = findViewById(R.id.cnt_correlation);
            cnt_performers = findViewById(R.id.cnt_performers);
            cnt_extrapolation = findViewById(R.id.cnt_extrapolation);
            txt_Accelarators = findViewById(R.id.txt_Accelarators);
            txt_home = findViewById(R.id.txt_home);
            txt_comparison = findViewById(R.id.txt_comparison);
            txt_correlation = findViewById(R.id.txt_correlation);
            txt_top10 = findViewById(R.id.txt_top10);
            txt_extrapolation = findViewById(R.id.txt_extrapolation);
            img_Accelarators.setOnClickListener(HomeScreen.this);
            img_settings.setOnClickListener(HomeScreen.this);
            img_notification.setOnClickListener(HomeScreen.this);
            img_home.setOnClickListener(HomeScreen.this);
            img_comparision.setOnClickListener(HomeScreen.this);
            img_correlation.setOnClickListener(HomeScreen.this);
            img_performers.setOnClickListener(HomeScreen.this);
            img_extrapolation.setOnClickListener(HomeScreen.this);
            cnt_Accelarators.setOnClickListener(HomeScreen.this);
            cnt_home.setOnClickListener(HomeScreen.this);
            cnt_comparision.setOnClickListener(HomeScreen.this);
            cnt_correlation.setOnClickListener(HomeScreen.this);
            cnt_performers.setOnClickListener(HomeScreen.this);
            cnt_extrapolation.setOnClickListener(HomeScreen.this);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Highlights the tab at position with its selected icon and white text, then lets
     * unclickPreviousButton restore the tab held in selectedButton, and finally records position
     * there. A position outside 0 to 5 highlights nothing, still resets the old tab, and leaves
     * selectedButton matching no tab, so the next call resets nothing.
     */
    private void clickButton(int position) {

        switch (position) {
            case ITEM_ACCELARATORS:
                img_Accelarators.setImageResource(R.drawable.accelaratorselecteds);
                txt_Accelarators.setTextColor(getResources().getColor(R.color.white));

                break;
            case ITEM_HOME:
                img_home.setImageResource(R.drawable.home_select);
                txt_home.setTextColor(getResources().getColor(R.color.white));

                break;
            case ITEM_COMPARISION:
                img_comparision.setImageResource(R.drawable.comparision_select);
                txt_comparison.setTextColor(getResources().getColor(R.color.white));

                break;
            case ITEM_CORRELATION:

                img_correlation.setImageResource(R.drawable.correlation_select);
                txt_correlation.setTextColor(getResources().getColor(R.color.white));

                break;
                case ITEM_PERFORMERS:
                img_performers.setImageResource(R.drawable.performers_select);
                txt_top10.setTextColor(getResources().getColor(R.color.white));

                break;
                case ITEM_EXTRAPOLATION:
                img_extrapolation.setImageResource(R.drawable.extrapolation_select);
                txt_extrapolation.setTextColor(getResources().getColor(R.color.white));
                break;

        }
        // The reset reads selectedButton before the next line overwrites it, so it has to stay
        // between the highlight and the assignment. If position equals selectedButton the reset
        // undoes the highlight just set; onClick calls this only when Utils.CurrentITEM_SELECTED
        // differs from the tab, so that case does not arise there.
        unclickPreviousButton();
        selectedButton = position;
    }

    /**
     * Puts fragment1 into frame_container in place of whatever is there; a null fragment does
     * nothing. The commit is queued rather than run at once, and any exception raised while
     * building or committing is printed and swallowed.
     */
    public void replaceFragment(Fragment fragment1, Boolean animation, Boolean replace) {
        if (fragment1 != null) {
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                // With replace false no custom animation is set; with it true, animation picks the
                // forward pair activity_in/activity_out or the backward pair
                // activity_back_in/activity_back_out. A null Boolean throws on unboxing here and
                // is caught below.
                if (replace) {
                    if (animation) {
                        fragmentTransaction.setCustomAnimations(R.anim.activity_in, R.anim.activity_out);
                    } else {
                        fragmentTransaction.setCustomAnimations(R.anim.activity_back_in, R.anim.activity_back_out);
                    }
                }
                fragmentTransaction.replace(R.id.frame_container, fragment1);
                fragmentTransaction.commit();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the plain icon and hometext colour of the tab held in selectedButton; a value
     * outside 0 to 5 matches no case and changes nothing.
     */
    private void unclickPreviousButton() {

        switch (selectedButton) {
            case ITEM_ACCELARATORS:
                img_Accelarators.setImageResource(R.drawable.accelarator);
                txt_Accelarators.setTextColor(getResources().getColor(R.color.hometext));


                break;
            case ITEM_HOME:
                img_home.setImageResource(R.drawable.home);
                txt_home.setTextColor(getResources().getColor(R.color.hometext));

                break;
            case ITEM_COMPARISION:

                img_comparision.setImageResource(R.drawable.comparision);
                txt_comparison.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case ITEM_CORRELATION:

                img_correlation.setImageResource(R.drawable.correlation);
                txt_correlation.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case ITEM_PERFORMERS:

                img_performers.setImageResource(R.drawable.performers);
                txt_top10.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case ITEM_EXTRAPOLATION:
                img_extrapolation.setImageResource(R.drawable.extrapolation);
                txt_extrapolation.setTextColor(getResources().getColor(R.color.hometext));
                break;
        }

    }

    /**
     * Highlights the tab whose index equals the newly selected page, so page indices are taken to
     * match the ITEM constants; the scroll callbacks do nothing.
     */
    private void addPagerListener(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(final int position) {

                clickButton(position);
                getSupportFragmentManager();


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Routes a tap by the view it came from. For a tab, Utils.Currentfragment is updated and the
     * tab is highlighted only if Utils.CurrentITEM_SELECTED differs, while the fragment is
     * replaced even when it is already shown. The settings and notification icons start another
     * screen with request code 100 and the forward animation.
     */
    @Override
    public void onClick(View v) {
        try {
              // Accelerators is first in the order, so moving to it plays the backward animation
              // from any tab, itself included.
              if(v==cnt_Accelarators||v==img_Accelarators){
                Utils.Currentfragment=Accelaratorsfragment;
                if(Utils.CurrentITEM_SELECTED!=ITEM_ACCELARATORS){
                Utils.CurrentITEM_SELECTED=ITEM_ACCELARATORS;
                clickButton(ITEM_ACCELARATORS);}
                replaceFragment(Accelaratorsfragment, false,true);
            }else if(v==cnt_home||v==img_home){
                  // The forward animation is used only when the current fragment lies earlier in
                  // the order Accelerators, Trenders, Comparison, Correlation, Performers,
                  // Extrapolation. For example, on Correlation a tap on Comparison finds neither
                  // Trenders nor Accelerators current and plays the backward pair; tapping Home
                  // while on Home also plays it.
                  if(Utils.Currentfragment==Accelaratorsfragment){
                      replaceFragment(Trendersfragment, true,true);
                  }else{
                      replaceFragment(Trendersfragment, false,true);
                  }
                  // Utils.Currentfragment is overwritten only after replaceFragment, because the
                  // animation choice above reads its old value; the same order holds in the next
                  // three branches.
                  Utils.Currentfragment=Trendersfragment;
                  if(Utils.CurrentITEM_SELECTED!=ITEM_HOME){
                      Utils.CurrentITEM_SELECTED=ITEM_HOME;
                      clickButton(ITEM_HOME);
                  }
            }else if(v==cnt_comparision||v==img_comparision){
                  if((Utils.Currentfragment==Trendersfragment)||(Utils.Currentfragment==Accelaratorsfragment)){
                      replaceFragment(Comparisionfragment,true,true);
                  }else{
                      replaceFragment(Comparisionfragment,false,true);
                  }
                  Utils.Currentfragment=Comparisionfragment;
                  if(Utils.CurrentITEM_SELECTED!=ITEM_COMPARISION){
                      Utils.CurrentITEM_SELECTED=ITEM_COMPARISION;
                      clickButton(ITEM_COMPARISION);
                  }
              }else if(v==cnt_correlation||v==img_correlation){
                  if((Utils.Currentfragment==Trendersfragment)||(Utils.Currentfragment==Comparisionfragment)||(Utils.Currentfragment==Accelaratorsfragment)){
                      replaceFragment(Correlationfragment,true,true);
                  }else{
                      replaceFragment(Correlationfragment,false,true);
                  }
                  Utils.Currentfragment=Correlationfragment;
                  if(Utils.CurrentITEM_SELECTED!=ITEM_CORRELATION){
                      Utils.CurrentITEM_SELECTED=ITEM_CORRELATION;
                      clickButton(ITEM_CORRELATION);
                  }
            } else if(v==cnt_performers||v==img_performers){
                  if((Utils.Currentfragment==Trendersfragment)||(Utils.Currentfragment==Comparisionfragment)||(Utils.Currentfragment==Accelaratorsfragment)||(Utils.Currentfragment==Correlationfragment)){
                      replaceFragment(Performersfragment,true,true);
                  }else{
                      replaceFragment(Performersfragment,false,true);
                  }
                  Utils.Currentfragment=Performersfragment;
                  if(Utils.CurrentITEM_SELECTED!=ITEM_PERFORMERS){
                      Utils.CurrentITEM_SELECTED=ITEM_PERFORMERS;
                      clickButton(ITEM_PERFORMERS);
                  }
              }else if(v==cnt_extrapolation||v==img_extrapolation){
                  // Extrapolation is last in the order, so it plays the forward animation from
                  // every tab, itself included; its choice needs no old value of
                  // Utils.Currentfragment, so that is set first here.
                  Utils.Currentfragment=Extrapolationfragment;
                  if(Utils.CurrentITEM_SELECTED!=ITEM_EXTRAPOLATION){
                      Utils.CurrentITEM_SELECTED=ITEM_EXTRAPOLATION;
                      clickButton(ITEM_EXTRAPOLATION);
                  }
                  replaceFragment(Extrapolationfragment, true,true);
            }else  if (v == img_settings) {
                  Intent i = new Intent(HomeScreen.this, Settings.class);
                  startActivityForResult(i, 100);
                  overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else if (v==img_notification){
                  // The connectivity result is stored in Utils.Network before NotificationScreen
                  // starts.
                  Utils.Network =isNetworkAvailable(this);
                  Intent i = new Intent(HomeScreen.this, NotificationScreen.class);
                  startActivityForResult(i, 100);
                  overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both codes are logged at error level under the tag "not"; only request 100 with RESULT_OK
     * triggers REFRESHFRAGMENT, and any other result leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Log.e("not", "result :" + resultCode);
            Log.e("not", "requset :" + requestCode);
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    REFRESHFRAGMENT();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Detaching and then reattaching the same fragment rebuilds its view, which reloads what it
     * shows; they take two transactions, since AndroidX cancels the pair out in one. When
     * Utils.Currentfragment matches none of the six fragments, no transaction is committed.
     */
    private void REFRESHFRAGMENT(){
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
             Fragment frg=null;
            if(Utils.Currentfragment==Trendersfragment){
                frg=Trendersfragment;

            }else if(Utils.Currentfragment==Comparisionfragment){
                frg=Comparisionfragment;
            }
            else if(Utils.Currentfragment==Correlationfragment){
                frg=Correlationfragment;

            }else if(Utils.Currentfragment==Performersfragment){
                frg=Performersfragment;

            }
            else if(Utils.Currentfragment==Extrapolationfragment){
                 frg=Extrapolationfragment;

            }else if(Utils.Currentfragment==Accelaratorsfragment){
                 frg=Accelaratorsfragment;

            }
            if(frg!=null){
                fragmentTransaction.detach(frg);
                // commitNow applies the detach at once, so it has taken effect before the attach
                // transaction is even queued.
                fragmentTransaction.commitNow();
                getSupportFragmentManager().beginTransaction().attach(frg).commit();
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
