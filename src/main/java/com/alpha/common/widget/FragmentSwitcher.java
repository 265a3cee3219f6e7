/*
 * Keeps a fixed list of fragments inside one container and switches between them by showing one
 * and hiding the rest, so none are removed or recreated. The constructor adds them all hidden,
 * then shows the first.
 */
package com.alpha.common.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        addAllFragments();
    }

    /**
     * Each add runs in its own transaction; with an empty list showFragment(0) loops over nothing.
     */
    private void addAllFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commitAllowingStateLoss();
        }

        showFragment(0);
    }

    /**
     * An index outside the list hides all fragments. commitAllowingStateLoss lets this run after
     * state is saved, at the risk of the change being lost on restore.
     */
    public void showFragment(int index) {
        for (int i = 0; i < fragments.size(); ++i) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }

            transaction.commitAllowingStateLoss();
        }

    }
}
