package com.cyrerio.statusstorysaver.ui.base;

import androidx.fragment.app.Fragment;

/**
 * The fragment every screen of the app extends.
 */
public class BaseFragment extends Fragment {
}
