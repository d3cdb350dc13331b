package com.mcq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mcq.bean.MCQCategoryProperty;

/**
 * Stand-in for the MCQ engine's play-option panel: it shows the category's title.
 */
public class MCQPlayOptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        MCQCategoryProperty property = (MCQCategoryProperty) requireArguments().getSerializable("cat_property");
        view.setText(property.getTitle());
        return view;
    }
}
