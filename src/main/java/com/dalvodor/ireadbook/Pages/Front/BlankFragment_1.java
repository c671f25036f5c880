/*
 * Fragment that only shows a fixed layout, with no state or logic.
 */
package com.dalvodor.ireadbook.Pages.Front;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.ireadbook.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class BlankFragment_1 extends Fragment {


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank_fragment_1, container, false);
    }

}
