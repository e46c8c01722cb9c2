package com.galroto.hotpairsfx.Fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;

public class Performers extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
