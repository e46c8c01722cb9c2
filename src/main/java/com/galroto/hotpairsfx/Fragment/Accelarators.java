package com.galroto.hotpairsfx.Fragment;

import androidx.fragment.app.Fragment;

public class Accelarators extends Fragment {
}
